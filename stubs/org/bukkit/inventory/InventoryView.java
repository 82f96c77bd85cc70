// Stand-in for the Bukkit API (see README), not the real server.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {
    private final HumanEntity player;
    private final String title;
    private final ItemStack[] slots;

    public InventoryView(HumanEntity player, String title, ItemStack... slots) {
        this.player = player;
        this.title = title;
        this.slots = slots;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        // Slot -999 throws here; Bukkit returns null for it.
        return slots[slot];
    }
}
