// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.*;

public record Sign(Block block, String[] getLines) implements BlockState {

    public void setLine(int index, String line) { getLines[index] = line; }
    /**
     * Returns nothing, unlike Bukkit's boolean update.
     */
    public void update() { System.arraycopy(getLines, 0, block.lines(), 0, getLines.length); }
    public Chunk getChunk() { return block.chunk(); }
    public Location getLocation() { return block.location(); }
}
