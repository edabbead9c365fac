// Bukkit API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * No isCancelled or setLine, unlike Bukkit.
 */
public record SignChangeEvent(Block getBlock, String[] getLines, boolean[] cancelled) {

    public void setCancelled(boolean cancel) { cancelled[0] = cancel; }
}
