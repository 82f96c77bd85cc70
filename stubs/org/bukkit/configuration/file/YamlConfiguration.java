// Stand-in for the Bukkit API (see README), not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration {
    private final Map<?, ?> root;

    private YamlConfiguration(Map<?, ?> root) {
        this.root = root;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        Map<?, ?> root = Collections.emptyMap();
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Object loaded = new Yaml().load(reader);
                if (loaded instanceof Map) {
                    root = (Map<?, ?>) loaded;
                }
            } catch (IOException | YAMLException e) {
                Logger.getLogger(YamlConfiguration.class.getName()).log(Level.SEVERE, "Cannot load " + file, e);
            }
        }
        return new YamlConfiguration(root);
    }

    private Object get(String path) {
        if (path == null) {
            throw new IllegalArgumentException("Path cannot be null");
        }
        Object value = root;
        // Keys match only as SnakeYAML loaded them, so a numeric key is not found by its digits,
        // and an empty path yields null; Bukkit stringifies keys and returns the section itself.
        for (String key : path.split("\\.", -1)) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                if (element instanceof String || element instanceof Number || element instanceof Boolean) {
                    result.add(String.valueOf(element));
                }
            }
        }
        return result;
    }
}
