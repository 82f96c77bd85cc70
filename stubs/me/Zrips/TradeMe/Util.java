// Stand-in for the TradeMe plug-in (see README), not the real one.
package me.Zrips.TradeMe;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Util {
    private final Set<Player> trading = new HashSet<>();

    public boolean isTrading(Player player) {
        return trading.contains(player);
    }

    /** Host: a trade opens between two players. */
    public void startTrade(Player first, Player second) {
        trading.add(first);
        trading.add(second);
    }
}
