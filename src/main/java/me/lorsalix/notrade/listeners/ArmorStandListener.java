/*
 * Stops a player from using a bound item on an armor stand. At HIGHEST priority it checks a config
 * toggle, then asks BindAPI whether the event's player item is bound. If it is, the handler sends
 * a configured message and cancels the event. Both keys are filled once in static setup: one
 * through Base64 plus a repeating-key XOR, the other through a JCE Cipher.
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

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.inventory.ItemStack;

public class ArmorStandListener implements Listener {

    /**
     * Two keys: index 0 is the boolean toggle and index 1 is the message key.
     */
    private static String[] messages;

    private static int[] constants;

    // Decrypts Base64 text with a key derived from the hash of the given key
    private static String decryptWithCipher(String text, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    static {
        ArmorStandListener.initConstants();
        ArmorStandListener.initMessages();
    }

    private static void initMessages() {
        messages = new String[constants[2]];
        messages[constants[0]] = decrypt("", "");
        messages[constants[1]] = decryptWithCipher("", "");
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

    @EventHandler(
            priority = EventPriority.HIGHEST)
    public void PlayerArmorStandManipulate(PlayerArmorStandManipulateEvent event) {
        YamlConfiguration config = Config.config;
        // If the toggle is false or absent, getBoolean returns false and the event passes through
        // untouched.
        if (isZero(config.getBoolean(ArmorStandListener.messages[constants[0]]) ? 1 : 0)) {
            return;
        }
        Player player = event.getPlayer();
        ItemStack item = event.getPlayerItem();
        if (isNonZero(BindAPI.isNoTrade(player, item) ? 1 : 0)) {
            SimpleLogger.sendDef(player, Config.getMessage(ArmorStandListener.messages[constants[1]]));
            // Cancels with true, since constants[1] is 1. An unbound item leaves the event as
            // other handlers set it.
            event.setCancelled(constants[1] != 0);
        }
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initConstants() {
        constants = new int[3];
        // 0x11 ^ 0x1b and 0x1 ^ 0xb are both 0x0a, so the AND with the complement gives 0.
        constants[0] = (0x11 ^ 0x1b) & ~(0x1 ^ 0xb);
        constants[1] = 1;
        constants[2] = 2;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }
}
