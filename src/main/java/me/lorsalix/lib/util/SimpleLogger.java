/*
 * Colours the message's & codes, then fills {0}, {1} and so on with args, which stay uncoloured,
 * and sends the result; a null message sends nothing.
 */
package me.lorsalix.lib.util;

import me.lorsalix.lib.util.handle.ColorUtil;

import org.bukkit.command.CommandSender;

public class SimpleLogger {

    public static void sendDef(CommandSender sender, String message, String... args) {
        if (message == null) {
            return;
        }
        message = ColorUtil.replaceColor(message);
        for (int i = 0; i < args.length; i++) {
            message = message.replace("{" + i + "}", args[i]);
        }
        sender.sendMessage(message);
    }
}
