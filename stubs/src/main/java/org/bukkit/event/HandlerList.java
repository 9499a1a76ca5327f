// Stand-in for Bukkit 1.12's org.bukkit.event.HandlerList: the registered @EventHandler methods,
// found by reflection, kept with their plugin and called by priority.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public final class HandlerList {

    private static final List<Object[]> HANDLERS = new ArrayList<Object[]>();

    private HandlerList() {
    }

    public static void register(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                HANDLERS.add(new Object[] { listener, method, handler.priority(), plugin });
            }
        }
        HANDLERS.sort(Comparator.comparing(entry -> (EventPriority) entry[2]));
    }

    public static void unregisterAll() {
        HANDLERS.clear();
    }

    public static void unregisterAll(Plugin plugin) {
        HANDLERS.removeIf(entry -> entry[3] == plugin);
    }

    public static void call(Event event) {
        for (Object[] entry : new ArrayList<Object[]>(HANDLERS)) {
            Method method = (Method) entry[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(entry[0], event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    // Rethrows the failure and skips later handlers; Bukkit instead logs a
                    // handler's exception and passes the event on.
                    throw new RuntimeException("Could not pass " + event.getClass().getSimpleName() + " to "
                            + entry[0].getClass().getName(), e.getCause());
                }
            }
        }
    }
}
