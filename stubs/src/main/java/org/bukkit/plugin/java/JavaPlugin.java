// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin{
	PluginDescriptionFile description;
	FileConfiguration config;
	public void init(PluginDescriptionFile description, File dataFolder) throws IOException{
		this.description = description;
		config = new FileConfiguration(getClass().getClassLoader().getResourceAsStream("config.yml"), new File(dataFolder, "config.yml"));
	}
	public void onEnable(){
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
	public PluginDescriptionFile getDescription(){
		return description;
	}
	/**
	 * A plain logger by plugin name; Bukkit returns a PluginLogger that prefixes each message with
	 * the plugin's name.
	 */
	public Logger getLogger(){
		return Logger.getLogger(description.getName());
	}
	public FileConfiguration getConfig(){
		return config;
	}
	public void saveConfig(){
		try{
			config.save();
		}
		catch(IOException e){
			getLogger().severe("Could not save " + e.getMessage());
		}
	}
}
