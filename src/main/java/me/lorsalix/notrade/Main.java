/*
 * Plugin entry point: its static block fills a small int table and then a one-slot message table.
 * On load it runs the base plugin's load step, then asks NativeLoader to load native code, and it
 * logs the stored message if that throws an IOException.
 */
package me.lorsalix.notrade;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import me.lorsalix.lib.BasePlugin;
import me.lorsalix.notrade.unit.NativeLoader;

import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends BasePlugin {

    /**
     * Sized from constants[1], so it has exactly one slot, read at index constants[0] when the
     * native load fails.
     */
    private static String[] messages;

    private static int[] constants;

    public static JavaPlugin instance;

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

    @Override
    public void onDisable() {
    }

    static {
        // initConstants must run first, because initMessages sizes its array and decrypt reads
        // constants.
        Main.initConstants();
        Main.initMessages();
    }

    private static void initConstants() {
        constants = new int[2];
        // 0x61 ^ 0x68 is 0x09 and 0x81 ^ 0x8a is 0x0b; 0x09 & ~0x0b is 0, so constants[0] is 0.
        constants[0] = (0x61 ^ 0x68) & ~(0x81 ^ 0x8a);
        constants[1] = 1;
    }

    private static void initMessages() {
        messages = new String[constants[1]];
        messages[constants[0]] = decrypt("", "");
    }

    public native void init();

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        try {
            NativeLoader.loadNatives();
        } catch (IOException e) {
            this.getLogger().info(Main.messages[constants[0]]);
        }
    }
}
