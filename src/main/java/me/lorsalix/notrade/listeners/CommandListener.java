/*
 * Blocks configured commands while the player holds a bound item in the main hand. On each
 * command, at HIGHEST priority, it checks a config toggle and lowercases the typed line. For every
 * configured entry found in that line it asks BindAPI about the held item, and the first bound
 * result cancels the command and sends a configured message. Static setup fills the constants
 * first, then three keys: one through DES and two through another JCE cipher.
 */
package me.lorsalix.notrade.listeners;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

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
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;

public class CommandListener implements Listener {

    private static int[] constants;

    /**
     * Index 0 is the toggle key, index 1 the command-list key and index 2 the message key; the
     * array length comes from constants[3].
     */
    private static String[] messages;

    private static boolean isZero(int value) {
        return value == 0;
    }

    static {
        CommandListener.initConstants();
        CommandListener.initMessages();
    }

    private static void initMessages() {
        messages = new String[constants[3]];
        messages[constants[0]] = decryptDes("", "");
        messages[constants[1]] = decryptWithCipher("", "");
        messages[constants[2]] = decryptWithCipher("", "");
    }

    // DES key is the first 8 bytes of the hashed key
    private static String decryptDes(String text, String key) {
        try {
            // constants[4] is 8 and DES takes an 8-byte key, so the digest is cut to its first 8
            // bytes; a shorter digest would be zero-padded by Arrays.copyOf.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    @EventHandler(
            priority = EventPriority.HIGHEST)
    public void onCommand(PlayerCommandPreprocessEvent event) {
        YamlConfiguration config = Config.config;
        if (isZero(config.getBoolean(CommandListener.messages[constants[0]]) ? 1 : 0)) {
            return;
        }
        Player player = event.getPlayer();
        // Matching is a substring test on this lowercased line, so an entry like /pay also matches
        // /payall, and an entry containing capital letters never matches.
        String message = event.getMessage().toLowerCase(Locale.ROOT);
        List<String> commands = config.getStringList(CommandListener.messages[constants[1]]);
        // Only the main-hand item is checked, once, before the loop.
        ItemStack item = event.getPlayer().getInventory().getItemInMainHand();
        Iterator<String> iterator = commands.iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            if (isZero(message.contains(iterator.next()) ? 1 : 0)) {
                continue;
            }
            if (isNonZero(BindAPI.isNoTrade(player, item) ? 1 : 0)) {
                event.setCancelled(constants[1] != 0);
                SimpleLogger.sendDef(player, Config.getMessage(CommandListener.messages[constants[2]]));
                // Returning after the first bound hit gives exactly one cancel and one message per
                // command.
                return;
            }
        }
    }

    // Decrypts Base64 text with a key derived from the hash of the given key
    private static String decryptWithCipher(String text, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE; any exception is printed and the method returns null.
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        // 8 is the DES key length in bytes used by decryptDes.
        constants[4] = 8;
    }
}
