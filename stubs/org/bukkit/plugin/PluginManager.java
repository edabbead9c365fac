// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager extends ArrayList<Listener> {

    public void registerEvents(Listener listener, JavaPlugin plugin) { add(listener); }

    /**
     * Handler exceptions propagate, unlike Bukkit, which logs them and goes on.
     */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : this) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
