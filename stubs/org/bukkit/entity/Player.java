// Stand-in for the Bukkit API (see README), not the real server.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends HumanEntity, CommandSender {
    PlayerInventory getInventory();
}
