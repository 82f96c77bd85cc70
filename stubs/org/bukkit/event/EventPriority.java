// Stand-in for the Bukkit API (see README), not the real server.
package org.bukkit.event;

/** Handlers run in this order. */
public enum EventPriority {
    /**
     * Bukkit also has LOW, NORMAL, HIGH and MONITOR.
     */
    LOWEST,
    HIGHEST
}
