// Stand-in for the Bukkit API (see README), not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private String name;
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private YamlConfiguration config;

    /** Host: the name and commands that the plug-in's plugin.yml gives, and its folder under the server's. */
    public final void init(String name, File serverFolder, Iterable<String> commandNames) {
        this.name = name;
        dataFolder = new File(serverFolder, "plugins/" + name);
        for (String command : commandNames) {
            commands.put(command, new PluginCommand());
        }
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    public Logger getLogger() {
        // Bukkit returns a PluginLogger that prefixes messages with the plug-in name, but this
        // stub gives a plain named logger.
        return Logger.getLogger(name);
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found in " + name);
            }
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new IllegalStateException("Could not save config.yml", e);
        }
    }

    public void reloadConfig() {
        // Bukkit also sets the embedded config.yml as defaults, but this stub only reads the file.
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }
}
