// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * No block, face or bucket, unlike Bukkit.
 */
public class PlayerBucketFillEvent extends PlayerEvent{
	final ItemStack item;
	public PlayerBucketFillEvent(Player player, ItemStack item){
		super(player);
		this.item = item;
	}
	public ItemStack getItemStack(){
		return item;
	}
}
