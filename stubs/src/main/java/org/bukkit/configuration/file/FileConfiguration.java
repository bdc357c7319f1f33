// Stand-in for the Bukkit server API, written from what MineProfile calls; not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Flat keys and their values, read from and written to a file.
 */
public abstract class FileConfiguration {

    protected final Map<String, Object> values = new LinkedHashMap<>();

    public abstract void load(File file) throws IOException;

    public abstract void save(File file) throws IOException;

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void createSection(String path) {
        values.put(path, new LinkedHashMap<String, Object>());
    }
}
