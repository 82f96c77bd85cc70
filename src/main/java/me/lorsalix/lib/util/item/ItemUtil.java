package me.lorsalix.lib.util.item;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemUtil {

    public static boolean isItemStack(ItemStack item) {
        return item != null && item.getType() != Material.AIR;
    }

    public static boolean isLore(ItemStack item) {
        return item.getItemMeta() != null && item.getItemMeta().hasLore();
    }
}
