// Stand-in for the Bukkit API (see README), not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** Reaches only its own handlers, as on a server, so it does not extend PlayerInteractEntityEvent here. */
public class PlayerArmorStandManipulateEvent extends PlayerEvent {
    private final ItemStack playerItem;

    public PlayerArmorStandManipulateEvent(Player who, ItemStack playerItem) {
        super(who);
        this.playerItem = playerItem;
    }

    public ItemStack getPlayerItem() {
        return playerItem;
    }
}
