/*
 * Checks on item stacks: isItemStack rejects null and air, and isLore needs a non-null stack whose
 * meta carries lore.
 */
package me.lorsalix.lib.util.item;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {

    public static boolean isItemStack(ItemStack item) {
        return item != null && item.getType() != Material.AIR;
    }

    public static boolean isLore(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        return meta != null && meta.hasLore();
    }
}
