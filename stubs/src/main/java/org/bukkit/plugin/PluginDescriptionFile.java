// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile{
	final Map<String, Object> yaml;
	/**
	 * Nothing is checked here; Bukkit rejects a plugin.yml lacking name, version or main.
	 */
	public PluginDescriptionFile(InputStream in){
		yaml = new Yaml().load(in);
	}
	public String getName(){
		return (String) yaml.get("name");
	}
	public String getMain(){
		return (String) yaml.get("main");
	}
	public Map<String, Map<String, Object>> getCommands(){
		return (Map<String, Map<String, Object>>) yaml.getOrDefault("commands", Map.of());
	}
}
