// Bukkit API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.*;

public class Chunk {

    public final List<Block> blocks = new ArrayList<>();
    public boolean loaded = true;

    /**
     * Every block counts, unlike Bukkit, which returns only tile entities.
     */
    public BlockState[] getTileEntities() { return blocks.stream().map(Block::getState).toArray(BlockState[]::new); }
    public boolean isLoaded() { return loaded; }
}
