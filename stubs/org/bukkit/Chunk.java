// Bukkit API stand-in.
package org.bukkit;

import java.util.ArrayList;

import org.bukkit.block.*;

public class Chunk extends ArrayList<Block> {

    public boolean loaded = true;

    public BlockState[] getTileEntities() { return stream().map(Block::getState).toArray(BlockState[]::new); }
    public boolean isLoaded() { return loaded; }
}
