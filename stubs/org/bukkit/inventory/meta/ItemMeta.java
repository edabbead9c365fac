// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.List;

public record ItemMeta(List<String> lore) {
}
