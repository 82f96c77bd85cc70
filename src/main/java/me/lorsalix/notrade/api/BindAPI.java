/*
 * Decides whether an item counts as bound for a player, reading the current Config.config on every
 * call. Operators are never bound. For everyone else, the item is bound if the player holds any
 * configured permission, or if its display name or any lore line contains a configured keyword,
 * checked in that order. The static block fills constants before the key table, since the array
 * size and decrypt both read it.
 */
package me.lorsalix.notrade.api;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import me.lorsalix.lib.util.handle.ColorUtil;
import me.lorsalix.lib.util.item.ItemUtil;
import me.lorsalix.notrade.unit.Config;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BindAPI {

    private static int[] constants;

    /**
     * Three config keys: index 0 holds name keywords, 1 holds lore keywords and 2 holds the
     * permission list.
     */
    private static String[] messages;

    static private boolean isNotNull(Object value) {
        return value != null;
    }

    static private boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Returns false for ops, non-items and items without meta before looking at permissions. Both
     * keyword lists are read and colour-converted before those checks, so they are built even when
     * an early return fires.
     */
    public static boolean isNoTrade(Player player, ItemStack item) {
        if (isNonZero(player.isOp() ? 1 : 0)) {
            return constants[0] != 0;
        }
        YamlConfiguration config = Config.config;
        List<String> nameKeywords = ColorUtil.replaceColor(config.getStringList(BindAPI.messages[constants[0]]));
        List<String> loreKeywords = ColorUtil.replaceColor(config.getStringList(BindAPI.messages[constants[1]]));
        if (isZero(ItemUtil.isItemStack(item) ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isNull(item.getItemMeta())) {
            return constants[0] != 0;
        }
        // Example: a non-op holding a permission listed under the third key gets true here,
        // without any name or lore test.
        Iterator<String> permissions = config.getStringList(BindAPI.messages[constants[2]]).iterator();
        while (isNonZero(permissions.hasNext() ? 1 : 0)) {
            if (isNonZero(player.hasPermission(permissions.next()) ? 1 : 0)) {
                return constants[1] != 0;
            }
        }
        // bound if the display name contains any configured keyword
        if (isNotNull(item.getItemMeta().getDisplayName())) {
            Iterator<String> names = nameKeywords.iterator();
            while (isNonZero(names.hasNext() ? 1 : 0)) {
                String keyword = names.next();
                if (isNonZero(item.getItemMeta().getDisplayName().contains(keyword) ? 1 : 0)) {
                    return constants[1] != 0;
                }
            }
        }
        // bound if any lore line contains any configured keyword
        if (isNonZero(ItemUtil.isLore(item) ? 1 : 0)) {
            Iterator<String> lores = loreKeywords.iterator();
            while (isNonZero(lores.hasNext() ? 1 : 0)) {
                String keyword = lores.next();
                // The lore is fetched again for each keyword, so two keywords and three lore lines
                // can cost six contains tests before the method falls through to false.
                Iterator<String> lore = item.getItemMeta().getLore().iterator();
                while (isNonZero(lore.hasNext() ? 1 : 0)) {
                    if (isNonZero(lore.next().contains(keyword) ? 1 : 0)) {
                        return constants[1] != 0;
                    }
                }
            }
        }
        // constants[0] is 0 and constants[1] is 1, so comparing them with zero yields false and
        // true in the returns.
        return constants[0] != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    static {
        BindAPI.initConstants();
        BindAPI.initMessages();
    }

    private static void initConstants() {
        constants = new int[4];
        // 0x42 ^ 0x5a is 0x18 and 0x4a ^ 0x72 is 0x38; 0x18 & ~0x38 is 0.
        constants[0] = (0x42 ^ 0x5a) & ~(0x4a ^ 0x72);
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
    }

    // Base64-decodes the text, then XORs each char with the repeating key
    private static String decrypt(String text, String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = constants[0];
             isLess(i, length);) {
            result.append((char) (chars[i] ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(result);
    }

    private static void initMessages() {
        messages = new String[constants[3]];
        messages[constants[0]] = decrypt("", "");
        messages[constants[1]] = decrypt("", "");
        messages[constants[2]] = decrypt("", "");
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }
}
