/*
 * Cancels item pickups by players when a configuration toggle is on and BindAPI reports the
 * picked-up stack as no-trade, then sends that player a configured message. A static initializer
 * first fills an index table and then a two-slot table of configuration keys produced by the
 * decode helpers. The event handler reads both keys from that table at run time, one for the
 * toggle and one for the message.
 */
package me.lorsalix.notrade.listeners;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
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
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerPickupListener implements Listener {
    /**
     * Holds the toggle key at slot disableInteger[0] and the message key at slot
     * disableInteger[1]; a slot is null if its decode failed.
     */
    private static String[] strings;
    private static int[] disableInteger;

    static {
        // initInts must run first because initStrings takes its array size and slot indexes from
        // disableInteger.
        initInts();
        initStrings();
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String xorDecode(String encoded,String key){
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        int index = 0;
        // The key index wraps by modulo, so a 3-char key over 5 chars uses key chars 0, 1, 2, 0,
        // 1.
        while (isLessThan(index, length)) {
            char current = encodedChars[index];
            result.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
        }
        return String.valueOf(result);
    }

    private static void initStrings() {
        // Array length is disableInteger[2], which is 2.
        strings = new String[disableInteger[2]];
        strings[disableInteger[0]] = desDecrypt("", "");
        strings[disableInteger[1]] = xorDecode("","");
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initInts() {
        disableInteger = new int[4];
        disableInteger[0] = (0x5b ^ 7 ^ (0x83 ^ 0x96)) & (0x95 ^ 0x88 ^ (0x54 ^ 0) ^ -" ".length());
        disableInteger[1] = " ".length();
        disableInteger[2] = "  ".length();
        // Value 8 is the DES key length in bytes that desDecrypt truncates its digest to.
        disableInteger[3] = 8 * (0 ^ 1);
    }

    /**
     * HIGHEST runs after lower priorities, so this cancellation is decided late and is not undone
     * by them.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void PlayerPickupItem(EntityPickupItemEvent event) {
        // Pickups by non-player entities pass through untouched.
        if (isZero(event.getEntity() instanceof Player ? 1 : 0)) {
            return;
        }
        // getBoolean yields false for an absent key, so a missing toggle turns the check off.
        if (isZero(Config.config.getBoolean(strings[disableInteger[0]]) ? 1 : 0)) {
            return;
        }
        // The cast cannot fail because of the instanceof check above.
        Player player = (Player) event.getEntity();
        ItemStack item = event.getItem().getItemStack();
        if (isNonZero(BindAPI.isNoTrade(player, item) ? 1 : 0)) {
            // disableInteger[1] is 1, so this always passes true.
            event.setCancelled(disableInteger[1] != 0);
            // Config.getMessage adds its own prefix to this key before lookup.
            SimpleLogger.sendDef(player, Config.getMessage(strings[disableInteger[1]]));
        }
    }

    private static String desDecrypt(String encoded, String key) {
        try {
            // The digest is cut to disableInteger[3] bytes (8) because a DES key takes 8 bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), disableInteger[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // disableInteger[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(disableInteger[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
