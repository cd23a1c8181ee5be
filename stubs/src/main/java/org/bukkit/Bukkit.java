// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Bukkit{
	static final PluginManager pluginManager = new PluginManager();
	public static PluginManager getPluginManager(){
		return pluginManager;
	}
}
