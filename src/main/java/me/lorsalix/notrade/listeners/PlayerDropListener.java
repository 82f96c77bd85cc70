/*
 * Stops a player from dropping an item that BindAPI flags as no-trade, as long as the feature flag
 * read from config is on. The static block fills intTable with 0, 1 and 2 before it builds
 * strings, because initStringArray sizes and indexes strings through intTable.
 */
package me.lorsalix.notrade.listeners;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.lorsalix.lib.util.SimpleLogger;
import me.lorsalix.notrade.api.BindAPI;
import me.lorsalix.notrade.unit.Config;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerDropListener implements Listener {
    /**
     * Holds 0, 1 and 2, the last two taken from the lengths of one- and two-space literals.
     */
    private static int[] intTable;
    /**
     * Two entries: the config flag key at index 0 and the message key at index 1.
     */
    private static String[] strings;

    static {
        initIntArray();
        initStringArray();
    }

    /**
     * HIGHEST priority runs after lower-priority listeners, so this decision is applied late in
     * the event's handling.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void PlayerDropItem(PlayerDropItemEvent event) {
        if (isZero(Config.config.getBoolean(strings[0]) ? 1 : 0))
            return;
        Player player = event.getPlayer();
        // The stack is read from the dropped Item entity, which is the stack about to leave the
        // player.
        ItemStack itemStack = event.getItemDrop().getItemStack();
        if (isNonZero(BindAPI.isNoTrade(player, itemStack) ? 1 : 0)) {
            // intTable[1] is 1, so setCancelled receives true.
            event.setCancelled((intTable[1] != 0));
            SimpleLogger.sendDef(player, Config.getMessage(strings[1]));
        }
    }

    private static void initIntArray() {
        intTable = new int[3];
        intTable[0] = 0;
        intTable[1] = " "
                .length();
        intTable[2] = "  "
                .length();
    }

    private static boolean isZero(int value) {
        return (value == 0);
    }

    private static boolean isNonZero(int value) {
        return (value != 0);
    }

    private static void initStringArray() {
        strings = new String[intTable[2]];
        strings[intTable[0]] = decryptAes("", "");
        strings[intTable[1]] = decodeXor("", "");
    }

    // Decrypts Base64 text with a key derived from the digest of the given key string.
    private static String decryptAes(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key
                    .getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // intTable[2] = 2 is the value of Cipher.DECRYPT_MODE; any failure prints a trace and
            // returns null.
            cipher.init(intTable[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text and XORs it with the repeating key.
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int i = intTable[0];
        char[] chars = encoded.toCharArray();
        int j = chars.length;
        // Each decoded char is XORed with key char i % key length, so a 2-char key is applied as
        // 0,1,0,1 over a 4-char text.
        for (int k = intTable[0]; isLessThan(k, j); k++) {
            char c = chars[k];
            stringBuilder.append((char)(c ^ keyChars[i % keyChars.length]));
            i++;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isLessThan(int value, int bound) {
        return (value < bound);
    }
}
