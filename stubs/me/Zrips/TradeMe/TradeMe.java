// Stand-in for the TradeMe plug-in (see README), not the real one.
package me.Zrips.TradeMe;

import org.bukkit.plugin.java.JavaPlugin;

public class TradeMe extends JavaPlugin {
    private static TradeMe instance;
    private final Util util = new Util();

    public TradeMe() {
        instance = this;
    }

    public static TradeMe getInstance() {
        return instance;
    }

    public Util getUtil() {
        return util;
    }
}
