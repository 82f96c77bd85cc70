/*
 * Starts the subclass's own setup by calling init when Bukkit enables the plugin.
 */
package me.lorsalix.lib;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BasePlugin extends JavaPlugin {

    @Override
    public void onEnable() {
        init();
    }

    public abstract void init();
}
