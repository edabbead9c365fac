// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.*;

public record Block(Chunk chunk, Location location, String[] lines) {

    public Block { chunk.blocks.add(this); }
    /**
     * Always a Sign copy, unlike Bukkit's type-matched state.
     */
    public BlockState getState() { return new Sign(this, lines.clone()); }
}
