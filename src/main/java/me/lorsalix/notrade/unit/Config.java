/*
 * Loads the plugin's YAML configuration into the shared static config field and looks up messages
 * under a key prefix. Its static initializer builds an index table, then two strings from the
 * decode helpers: a path suffix for the config file and the message-key prefix. LoadConfig must
 * run before getMessage or any other reader of config, since config stays null until then.
 */
package me.lorsalix.notrade.unit;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.lorsalix.notrade.Main;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
    private static String[] strings;
    public static YamlConfiguration config;
    private static int[] messageInt;

    static {
        initInts();
        initStrings();
    }

    public static void LoadConfig() {
        // Writes the default file if absent, so the load below finds one.
        Main.instance.saveDefaultConfig();
        Main.instance.reloadConfig();
        // The suffix is appended with no separator, so it has to supply its own.
        File configFile = new File(Main.instance.getDataFolder()+ strings[messageInt[0]]);
        // Each call replaces config with a fresh object read from disk.
        config = YamlConfiguration.loadConfiguration(configFile);
    }

    private static String blowfishDecrypt(String encoded,  String key) {
        try {
            // The full digest is used as the Blowfish key, unlike desDecrypt, which truncates it.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(messageInt[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initInts() {
        messageInt = new int[4];
        messageInt[0] = (0x84 ^ 0xbe ^ (0xa7 ^ 0xb7)) & (0x40 ^ 0xc ^ (0x53 ^ 0x35) ^ -" ".length());
        messageInt[1] = " ".length();
        messageInt[2] = "  ".length();
        messageInt[3] = 8 * (0 ^ 1);
    }

    public static String getMessage(String key) {
        // Prefix and key are joined directly; an absent path yields null.
        return config.getString(strings[messageInt[1]] + key);
    }

    private static void initStrings() {
        strings = new String[messageInt[2]];
        strings[messageInt[0]] = desDecrypt("", "");
        strings[messageInt[1]] = blowfishDecrypt("", "");
    }

    private static String desDecrypt(String encoded,  String key) {
        try {
            // Truncated to messageInt[3] bytes (8) to fit the DES key size.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), messageInt[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(messageInt[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
