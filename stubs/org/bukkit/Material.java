// Stand-in for the Bukkit API (see README), not the real server.
package org.bukkit;

public enum Material {
    AIR,
    DIAMOND_SWORD
}
