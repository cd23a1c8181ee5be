// Stand-in for the Bukkit API: a plugin's config.yml over the defaults in its jar.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{
	final Map<String, Object> defaults, values = new LinkedHashMap<>();
	final File file;
	public FileConfiguration(InputStream defaults, File file) throws IOException{
		this.defaults = new Yaml().load(defaults);
		this.file = file;
		if(file.exists())
			try(Reader in = new FileReader(file)){
				values.putAll(new Yaml().load(in));
			}
	}
	public Options options(){
		return new Options();
	}
	/**
	 * Keys are read only at the top level; Bukkit treats a dot in a key as a path into nested
	 * sections.
	 */
	Object get(String key){
		return values.getOrDefault(key, defaults.get(key));
	}
	public String getString(String key){
		return Objects.toString(get(key), null);
	}
	public boolean getBoolean(String key){
		return Boolean.TRUE.equals(get(key));
	}
	public void save() throws IOException{
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = new FileWriter(file)){
			new Yaml(options).dump(values, out);
		}
	}
	public class Options{
		public Options copyDefaults(boolean copy){
			if(copy)
				defaults.forEach(values::putIfAbsent);
			return this;
		}
	}
}
