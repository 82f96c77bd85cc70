/*
 * Enables the plugin on a fresh server and checks that Main.instance is that plugin, Config.config
 * is loaded, config.yml is written under plugins/NoTrade in the server folder, and the notrade
 * command runs through CommandMain.
 */
package me.lorsalix.notrade;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.lorsalix.notrade.command.CommandMain;
import me.lorsalix.notrade.unit.Config;

import org.bukkit.Bukkit;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @Test
    void enablingRunsTheNativeStart(@TempDir File folder) throws Exception {
        // Replaces the static server, so commands and events in this test reach only this one.
        SimplePluginManager server = Bukkit.startServer(folder);
        JavaPlugin plugin = server.loadPlugin();
        server.enablePlugin(plugin);

        assertSame(plugin, Main.instance);
        assertNotNull(Config.config);
        assertTrue(new File(folder, "plugins/NoTrade/config.yml").isFile());
        assertInstanceOf(CommandMain.class, plugin.getCommand("notrade").getExecutor());
    }
}
