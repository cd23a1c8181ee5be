// Stand-in for the server's plugin manager: loads plugins and hands events to them.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager{
	public final List<JavaPlugin> plugins = new ArrayList<>();
	final Map<Method, Listener> handlers = new LinkedHashMap<>();
	public void loadPlugin(ClassLoader loader) throws Exception{
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(description, new File("plugins", description.getName()));
		plugins.add(plugin);
		plugin.onEnable();
	}
	/**
	 * The plugin argument is ignored, and there are no priorities or ignoreCancelled, unlike
	 * Bukkit's registerEvents.
	 */
	public void registerEvents(Listener listener, Plugin plugin){
		for(Method m : listener.getClass().getMethods())
			if(m.isAnnotationPresent(EventHandler.class))
				handlers.put(m, listener);
	}
	public void callEvent(Event event) throws ReflectiveOperationException{
		for(Map.Entry<Method, Listener> h : handlers.entrySet())
			if(h.getKey().getParameterTypes()[0] == event.getClass())
				h.getKey().invoke(h.getValue(), event);
	}
}
