/*
 * Guards a Bukkit server against oversized sign text. On enable it saves default options, then
 * registers this listener and an item checker only when their flags are set. Chunk loads schedule
 * a main-thread rewrite for signs whose joined text exceeds 300 characters. Sign edits over 100
 * characters are cancelled and rewritten at once.
 */
package com.obnonex.samistinesignfix;

import java.util.Arrays;
import java.util.logging.Level;

import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ObnonexSignFix extends JavaPlugin implements Listener {

    public static ObnonexSignFix plugin;

    @Override
    public void onEnable() {
        plugin = this;
        // Must follow the assignment above, since loadConfiguration reads the static field.
        loadConfiguration();


        if (getConfig().getBoolean("Options.SignExploit")) {
            getServer().getPluginManager().registerEvents(this, this);
        }
        if (getConfig().getBoolean("Options.ItemStackAntiCrash")) {
            getServer().getPluginManager().registerEvents(new ObnonexItemCheck(), this);
        }
    }

    public void loadConfiguration() {
        plugin.getConfig().addDefault("Options.SignExploit", true);
        plugin.getConfig().addDefault("Options.ItemStackAntiCrash", false);
        // Makes saveConfig write the defaults into the file.
        plugin.getConfig().options().copyDefaults(true);
        plugin.saveConfig();
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.LOWEST)
    public void onChunkLoad(final ChunkLoadEvent e) {
        for (BlockState state : e.getChunk().getTileEntities()) {
            if (state instanceof Sign) {
                final Sign sign = (Sign) state;
                // The joined string counts brackets and ", " separators, so four empty lines
                // already give "[, , , ]", length 8.
                String texts = Arrays.toString(sign.getLines());
                if (texts.length() > 300) {
                    //Sign has invalid data. Log it and fix it.

                    getServer().getScheduler().scheduleSyncDelayedTask(ObnonexSignFix.this, new Runnable() {
                        @Override
                        public void run() {

                            editSign(sign);
                        }
                    });

                }
            }
        }

    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.LOWEST)
    public void onSignChangeEvent(SignChangeEvent e) {

        String text = Arrays.toString(e.getLines());
        if (text.length() > 100) {
            //Sign created with invalid data. Log it and fix this sign.
            e.setCancelled(true);
            // Rewrites the block's current state with the warning text; the cast assumes the
            // changed block is a sign.
            editSign((Sign) e.getBlock().getState());

        }
    }

    public void editSign(Sign sign) {
        // The delayed task may run after the chunk unloads, so such signs are skipped.
        if (sign == null || !sign.getChunk().isLoaded()) {
            return;
        }
        getLogger().log(Level.WARNING, "Invalid signs at {0} :", sign.getLocation().toString());

        sign.setLine(0, "YOU CAN'T DO THAT");
        sign.setLine(1, "Protected By");
        sign.setLine(2, "ObnonexSignFix");
        sign.setLine(3, "Have a nice day");

        // Pushes the changed lines from the state snapshot back to the block.
        sign.update();
    }
}
