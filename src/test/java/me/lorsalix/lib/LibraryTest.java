/*
 * Tests SimpleLogger's colouring and placeholder filling and ItemUtil's item and lore checks, with
 * a sender that records every message it receives.
 */
package me.lorsalix.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import host.HostSender;
import me.lorsalix.lib.util.SimpleLogger;
import me.lorsalix.lib.util.item.ItemUtil;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class LibraryTest {

    @Test
    void sendDefColoursFillsArgumentsAndSkipsMissingMessages() {
        HostSender sender = new HostSender("CONSOLE", true);
        SimpleLogger.sendDef(sender, "&a{0} & {1}&Z", "&b", "x");
        // A null message sends nothing, so exactly one message is expected.
        SimpleLogger.sendDef(sender, null, "y");
        assertEquals(Collections.singletonList("\u00a7a&b & x&Z"), sender.messages);
    }

    @Test
    void itemUtilTellsItemsAndLore() {
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        assertFalse(ItemUtil.isItemStack(null));
        assertFalse(ItemUtil.isItemStack(new ItemStack(Material.AIR)));
        assertTrue(ItemUtil.isItemStack(sword));
        assertFalse(ItemUtil.isLore(sword));
        // The lore sticks to the sword because this getItemMeta hands back the stack's own meta.
        sword.getItemMeta().setLore(Arrays.asList("bound"));
        assertTrue(ItemUtil.isLore(sword));
    }
}
