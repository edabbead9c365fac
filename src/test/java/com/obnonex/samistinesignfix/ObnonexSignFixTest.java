/*
 * Enables the plugin through the stub Server with a given config.yml, then replays sign writes,
 * chunk loads, joins and quits and checks the printed sign lines and inventories. Line lengths put
 * Arrays.toString of the lines, or of the item meta, just either side of each limit.
 */
package com.obnonex.samistinesignfix;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.event.world.ChunkLoadEvent;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ObnonexSignFixTest {

    private static final String FIXED = "[YOU CAN'T DO THAT, Protected By, ObnonexSignFix, Have a nice day]";

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    private final Server server = new Server();

    private void start(String config) throws Exception {
        // Written before enable because init loads it at once.
        Files.writeString(plugins.newFolder("ObnonexSignFix").toPath().resolve("config.yml"), config);
        server.enable(plugins.getRoot());
    }

    /** Lines whose Arrays.toString is this long; as lore, their meta's is 15 longer. */
    private static String[] lines(int length) {
        return new String[] {"x".repeat(length - 8), "", "", ""};
    }

    /**
     * Five outputs: written sign, loaded sign, then the inventory after join, quit and rejoin.
     */
    private List<String> play(int length, Material kind) throws Exception {
        List<String> left = new ArrayList<>();
        server.play(lines(length), kind, left::add);
        return left;
    }

    @Test
    public void defaultsFixSignsOver100WhenWrittenAndOver300WhenTheirChunkLoadsUnlessItUnloads() throws Exception {
        start("");
        assertEquals("Options.ItemStackAntiCrash: false\nOptions.SignExploit: true\n",
                Files.readString(plugins.getRoot().toPath().resolve("ObnonexSignFix/config.yml")));
        // Meta is 2001 long, yet the chest stays while ItemStackAntiCrash is off.
        assertEquals("[CHEST]", play(1986, Material.CHEST).get(2));
        // 100 survives a write and 300 a chunk load; 301 is fixed on both.
        assertEquals(Collections.nCopies(2, Arrays.toString(lines(100))), play(100, Material.CHEST).subList(0, 2));
        assertEquals(List.of(FIXED, Arrays.toString(lines(300))), play(300, Material.CHEST).subList(0, 2));
        assertEquals(List.of(FIXED, FIXED), play(301, Material.CHEST).subList(0, 2));
        Chunk chunk = new Chunk();
        Block sign = new Block(chunk, new Location(0, 0, 0), lines(301));
        server.getPluginManager().callEvent(new ChunkLoadEvent(chunk));
        // Unloaded before the tick, this 301 sign keeps its text.
        chunk.loaded = false;
        server.getScheduler().tick();
        assertEquals(lines(301)[0], sign.lines()[0]);
    }

    @Test
    public void chestsWithMetaOver2000AreClearedOnJoinAndQuitWithTheOptionsTurned() throws Exception {
        start("Options.SignExploit: false\nOptions.ItemStackAntiCrash: true");
        String kept = Arrays.toString(lines(1986));
        // The chest is gone after join, present after the quit tick, and gone again after rejoin.
        assertEquals(List.of(kept, kept, "[]", "[CHEST]", "[]"), play(1986, Material.CHEST));
        assertEquals("[]", play(1986, Material.TRAPPED_CHEST).get(2));
        assertEquals("[]", play(1986, Material.ENDER_CHEST).get(2));
        assertEquals("[STONE]", play(3000, Material.STONE).get(2));
        // Meta of exactly 2000 is kept, as is STONE at 3000.
        assertEquals("[CHEST]", play(1985, Material.CHEST).get(2));
    }
}
