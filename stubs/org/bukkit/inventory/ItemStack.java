// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public record ItemStack(Material getType, ItemMeta getItemMeta) {

    public boolean hasItemMeta() { return getItemMeta != null; }

    @Override
    public ItemStack clone() { return new ItemStack(getType, getItemMeta); }

    /**
     * Prints only the type; Bukkit adds amount and meta.
     */
    @Override
    public String toString() { return getType.name(); }
}
