// Stand-in for the Bukkit API (see README), not the real server.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class SimplePluginManager implements PluginManager {
    private static final Logger LOGGER = Logger.getLogger("Server");
    private final File serverFolder;
    private final Map<String, JavaPlugin> enabled = new HashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public SimplePluginManager(File serverFolder) {
        this.serverFolder = serverFolder;
    }

    /** Loads the plug-in that the plugin.yml on the class path describes, and calls its onLoad. */
    public JavaPlugin loadPlugin() throws IOException, ReflectiveOperationException {
        // Bukkit reads plugin.yml from a plugin jar; this reads it from the class path.
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init((String) description.get("name"), serverFolder, ((Map<String, ?>) description.get("commands")).keySet());
        plugin.onLoad();
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin) {
        enabled.put(plugin.getName(), plugin);
        try {
            plugin.onEnable();
        } catch (Throwable e) {
            LOGGER.log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), e);
            enabled.remove(plugin.getName());
        }
    }

    @Override
    public boolean isPluginEnabled(String name) {
        return enabled.containsKey(name);
    }

    public PluginCommand getPluginCommand(String name) {
        for (JavaPlugin plugin : enabled.values()) {
            if (plugin.getCommand(name) != null) {
                return plugin.getCommand(name);
            }
        }
        return null;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored here, whereas Bukkit files each handler under its plugin.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
    }

    @Override
    public void callEvent(Event event) {
        // Any handler whose parameter type the event is an instance of runs, so a handler for a
        // supertype sees subclass events; Bukkit dispatches through the event class's handler
        // list.
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (!handler.getValue().getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch (InvocationTargetException e) {
                LOGGER.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to "
                        + handler.getKey().getClass().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
