/*
 * Guards inventory clicks so that items BindAPI flags as no-trade cannot be moved inside
 * configured inventories or while a TradeMe trade is open. The static block first fills intTable
 * with the integers used as indexes, sizes and cipher settings, then fills strings with the config
 * and message keys the handler reads, so initIntArray has to run before initStringArray.
 * PlayerClickInv reads config on every click and can log the click. It then checks the view title
 * against each configured inventory name and finally checks the TradeMe trade state, cancelling
 * the event and messaging the player when a check matches.
 */
package me.lorsalix.notrade.listeners;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.Zrips.TradeMe.TradeMe;
import me.lorsalix.lib.util.SimpleLogger;
import me.lorsalix.lib.util.handle.ColorUtil;
import me.lorsalix.notrade.Main;
import me.lorsalix.notrade.api.BindAPI;
import me.lorsalix.notrade.unit.Config;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryListener implements Listener {
    /**
     * Holds 0 through 10 at the matching index; for example intTable[10] = 10 sizes strings and
     * intTable[8] = 8 sets the DES key length.
     */
    private static int[] intTable;

    /**
     * Config and message keys that PlayerClickInv reads by fixed index; an entry is null if
     * decoding it threw.
     */
    private static String[] strings;

    static {
        initIntArray();
        initStringArray();
    }

    /**
     * LOWEST priority makes this handler run before other listeners of the event, so later
     * handlers see any cancellation it sets.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void PlayerClickInv(InventoryClickEvent event) {
        Player player = (Player)event.getWhoClicked();
        // A raw slot below zero means the click hit no slot of the view, so there is no item to
        // look up and the handler exits.
        if (isNegative(event.getRawSlot()))
            return;
        // The flag at strings[0] gates everything below; when it is false, no click is cancelled
        // here.
        if (isZero(Config.config.getBoolean(strings[0]) ? 1 : 0)) {
            return;
        }
        String title = event.getView().getTitle();
        ItemStack item = event.getView().getItem(event.getRawSlot());
        List<String> inventories = Config.config.getStringList(strings[1]);
        // With the debug flag at strings[2] set, the title, click type and action go to the server
        // log, and the title is also sent to the clicking player.
        if (isNonZero(Config.config.getBoolean(strings[2]) ? 1 : 0)) {
            Main.instance.getLogger().info(strings[3] + event.getView().getTitle());
            Main.instance.getLogger().info(strings[4] + event.getClick());
            Main.instance.getLogger().info(strings[5] + event.getAction());
            SimpleLogger.sendDef(player, Config.getMessage(strings[6]), event.getView().getTitle());
        }
        // Each configured name is colour-translated and lower-cased, then matched as a substring
        // of the lower-cased title, so "Shop" matches a view titled "Item Shop 2".
        for (String inventory : inventories) {
            inventory = ColorUtil.replaceColor(inventory).toLowerCase();
            if (!isNonZero(title.toLowerCase().contains(inventory) ? 1 : 0))
                continue;
            // A number-key click is cancelled without looking at the item, because it swaps the
            // clicked slot with a hotbar slot and so can move a stack other than the clicked one.
            if (isSameObject(event.getClick(), ClickType.NUMBER_KEY)) {
                // intTable[1] is 1, so setCancelled receives true.
                event.setCancelled((intTable[1] != 0));
                return;
            }
            // If the title matches but neither check applies, the loop goes on, so a later entry
            // can still match the same title.
            if (isNonZero(BindAPI.isNoTrade(player, item) ? 1 : 0)) {
                event.setCancelled((intTable[1] != 0));
                SimpleLogger.sendDef(player, Config.getMessage(strings[7]));
                return;
            }
        }
        // The && chain short-circuits, so TradeMe.getInstance() is reached only after the plugin
        // named at strings[8] is reported enabled; this check also runs when no configured name
        // matched.
        if (isNonZero(Bukkit.getPluginManager().isPluginEnabled(strings[8]) ? 1 : 0) && isNonZero(TradeMe.getInstance().getUtil().isTrading(player) ? 1 : 0) &&
                isNonZero(BindAPI.isNoTrade(player, item) ? 1 : 0)) {
            event.setCancelled((intTable[1] != 0));
            SimpleLogger.sendDef(player, Config.getMessage(strings[9]));
        }
    }

    private static void initIntArray() {
        intTable = new int[11];
        intTable[0] = 0;
        intTable[1] = 1;
        intTable[2] = 2;
        intTable[3] = 3;
        intTable[4] = 4;
        intTable[5] = 5;
        intTable[6] = 6;
        intTable[7] = 7;
        intTable[8] = 8;
        intTable[9] = 9;
        intTable[10] = 10;
    }

    private static boolean isNegative(int value) {
        return (value < 0);
    }

    private static boolean isNonZero(int value) {
        return (value != 0);
    }

    private static boolean isZero(int value) {
        return (value == 0);
    }

    private static boolean isSameObject(Object first, Object second) {
        return (first == second);
    }

    /**
     * Reads intTable for both the array size (10) and each slot index, which is why the static
     * block calls initIntArray first.
     */
    private static void initStringArray() {
        strings = new String[intTable[10]];
        strings[intTable[0]] = decryptDes("", "");
        strings[intTable[1]] = decryptDes("", "");
        strings[intTable[2]] = decryptDes("", "");
        strings[intTable[3]] = decryptDes("", "");
        strings[intTable[4]] = decryptDes("", "");
        strings[intTable[5]] = decodeXor("", "");
        strings[intTable[6]] = decryptAes("", "");
        strings[intTable[7]] = decodeXor("", "");
        strings[intTable[8]] = decryptDes("", "");
        strings[intTable[9]] = decryptAes("", "");
    }

    // Decrypts Base64 text with a key derived from the digest of the given key string.
    private static String decryptAes(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key
                    .getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // intTable[2] = 2 is the value of Cipher.DECRYPT_MODE.
            cipher.init(intTable[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Any failure prints the stack trace and yields null, leaving that strings entry null.
            exception.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 text with DES, using the first bytes of the key string's digest as the key.
    private static String decryptDes(String encoded, String key) {
        try {
            // Arrays.copyOf cuts the digest to intTable[8] = 8 bytes, the key length DES requires.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), intTable[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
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
        // The key index i wraps with modulo, so with a 3-char key the text chars 0,1,2,3,4 are
        // XORed with key chars 0,1,2,0,1.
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
