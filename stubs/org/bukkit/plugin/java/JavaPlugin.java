// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private final FileConfiguration config = new FileConfiguration();
    private Server server;
    private File file;

    public void init(Server server, File folder) throws IOException {
        this.server = server;
        file = new File(folder, "config.yml");
        folder.mkdirs();
        file.createNewFile();
        try (Reader reader = new FileReader(file)) {
            config.load(reader);
        }
    }

    public void onEnable() { }
    public Server getServer() { return server; }
    public Logger getLogger() { return Logger.getLogger(file.getParentFile().getName()); }
    public FileConfiguration getConfig() { return config; }

    /**
     * Writes flat path: value lines and throws on failure; Bukkit nests dotted paths in YAML and
     * logs errors.
     */
    public void saveConfig() {
        try (PrintWriter writer = new PrintWriter(file)) {
            config.forEach((path, value) -> writer.println(path + ": " + value));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
