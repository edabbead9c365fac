// Bukkit API stand-in; its main plays the server.
package org.bukkit;

import java.io.File;
import java.util.*;
import java.util.function.Consumer;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.*;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<UUID, Player> online = new HashMap<>();

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public Player getPlayer(UUID uuid) { return online.get(uuid); }

    /**
     * Reads plugin.yml as Properties, unlike Bukkit's YAML, so only flat key: value lines load.
     */
    public void enable(File plugins) throws Exception {
        Properties description = new Properties();
        description.load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getConstructor().newInstance();
        plugin.init(this, new File(plugins, description.getProperty("name")));
        plugin.onEnable();
    }

    /**
     * Not in Bukkit: plays one sign write, one chunk load, then a join, quit and rejoin, passing
     * out the sign lines after each of the first two ticks and the inventory after each of the
     * last three.
     */
    public void play(String[] lines, Material kind, Consumer<String> out) throws Exception {
        Block written = new Block(new Chunk(), new Location(0, 64, 0), new String[4]);
        SignChangeEvent change = new SignChangeEvent(written, lines.clone(), new boolean[1]);
        pluginManager.callEvent(change);
        if (!change.cancelled()[0]) {
            System.arraycopy(change.getLines(), 0, written.lines(), 0, lines.length);
        }
        tick(out, Arrays.asList(written.lines()));
        Block loaded = new Block(new Chunk(), new Location(16, 64, 0), lines.clone());
        pluginManager.callEvent(new ChunkLoadEvent(loaded.chunk()));
        tick(out, Arrays.asList(loaded.lines()));
        Player player = new Player(this, UUID.randomUUID(), new PlayerInventory());
        ItemStack chest = new ItemStack(kind, new ItemMeta(List.of(lines)));
        player.getInventory().add(chest);
        join(player, out);
        player.getInventory().add(chest);
        pluginManager.callEvent(new PlayerQuitEvent(player));
        online.remove(player.getUniqueId());
        tick(out, player.getInventory());
        join(player, out);
    }

    private void join(Player player, Consumer<String> out) throws Exception {
        online.put(player.getUniqueId(), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        tick(out, player.getInventory());
    }

    private void tick(Consumer<String> out, Object left) {
        scheduler.tick();
        out.accept(left.toString());
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.out.println("Usage: java -cp target/classes org.bukkit.Server TEXT");
            return;
        }
        Server server = new Server();
        server.enable(new File("plugins"));
        server.play(new String[] {args[0], args[0], args[0], args[0]}, Material.CHEST, System.out::println);
    }
}
