// Stand-in for the Bukkit API (see README), not the real server.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT,
    NUMBER_KEY
}
