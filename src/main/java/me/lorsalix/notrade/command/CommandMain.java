/*
 * Provides the reload subcommand. It reloads the configuration through Config, then replies to the
 * sender with a message looked up by a stored key. The static setup fills the constants before the
 * key table, since the array size and decrypt read them.
 */
package me.lorsalix.notrade.command;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import me.lorsalix.lib.anntation.command.CommandPart;
import me.lorsalix.lib.command.common.SubCommand;
import me.lorsalix.lib.util.SimpleLogger;
import me.lorsalix.notrade.unit.Config;

public class CommandMain extends SubCommand {

    private static int[] constants;

    private static String[] messages;

    static {
        CommandMain.initConstants();
        CommandMain.initMessages();
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 0;
        constants[1] = 1;
    }

    /**
     * The annotation limits this subcommand to admins and lets it run from the console.
     */
    @CommandPart(
            describe = "\u91cd\u8f7d\u914d\u7f6e\u6587\u4ef6",
            needAdmin = true,
            canConsole = true)
    public void reload() {
        // Reloading before the lookup means the reply is fetched once the new configuration is in
        // place.
        Config.LoadConfig();
        SimpleLogger.sendDef(sender, Config.getMessage(CommandMain.messages[constants[0]]));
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
        messages = new String[constants[1]];
        CommandMain.messages[constants[0]] = decrypt("", "");
    }
}
