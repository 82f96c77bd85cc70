// Stand-in for the Bukkit API (see README), not the real server.
package org.bukkit.event.inventory;

public enum InventoryAction {
    PICKUP_ALL
}
