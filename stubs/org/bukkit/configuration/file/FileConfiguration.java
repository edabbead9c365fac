// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.Properties;

public class FileConfiguration extends Properties {

    public FileConfiguration() { super(new Properties()); }
    public void addDefault(String path, Object value) { defaults.put(path, value.toString()); }
    public boolean getBoolean(String path) { return Boolean.parseBoolean(getProperty(path)); }
    public FileConfiguration options() { return this; }

    /**
     * Copies at once, unlike Bukkit's flag, so later defaults are missed.
     */
    public void copyDefaults(boolean copy) {
        if (copy) {
            defaults.forEach(this::putIfAbsent);
        }
    }
}
