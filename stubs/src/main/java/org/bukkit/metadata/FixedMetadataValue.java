// Stand-in for the Bukkit API.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public record FixedMetadataValue(Plugin plugin, Object value) implements MetadataValue{
	public Plugin getOwningPlugin(){
		return plugin;
	}
}
