// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;

public class Player extends Entity implements CommandSender{
	final String name;
	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	public ItemStack hand = new ItemStack(Material.AIR, 0, 0);
	final Map<String, List<MetadataValue>> metadata = new HashMap<>();
	public Player(String name){
		super(EntityType.PLAYER);
		this.name = name;
	}
	public String getName(){
		return name;
	}
	public String getDisplayName(){
		return name;
	}
	/**
	 * Only nodes added exactly count; Bukkit also grants unset nodes to operators and by their
	 * plugin.yml defaults.
	 */
	public boolean hasPermission(String node){
		return permissions.contains(node);
	}
	public void sendMessage(String message){
		messages.add(message);
		System.out.println(name + " is told: " + message);
	}
	public ItemStack getItemInHand(){
		return hand;
	}
	public List<MetadataValue> getMetadata(String key){
		return metadata.getOrDefault(key, List.of());
	}
	public void setMetadata(String key, MetadataValue value){
		List<MetadataValue> values = metadata.computeIfAbsent(key, k -> new ArrayList<>());
		values.removeIf(v -> v.getOwningPlugin() == value.getOwningPlugin());
		values.add(value);
	}
}
