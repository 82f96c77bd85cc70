// Stand-in for the Bukkit API (see README), not the real server.
package org.bukkit;

import java.io.File;
import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.SimplePluginManager;

public final class Bukkit {
    private static SimplePluginManager server;

    private Bukkit() {
    }

    /** Host: a new server whose plug-ins keep their folders under the given one. */
    public static SimplePluginManager startServer(File folder) {
        server = new SimplePluginManager(folder);
        return server;
    }

    public static PluginManager getPluginManager() {
        return server;
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = server.getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
