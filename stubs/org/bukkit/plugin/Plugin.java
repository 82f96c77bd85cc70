// Stand-in for the Bukkit API (see README), not the real server.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
