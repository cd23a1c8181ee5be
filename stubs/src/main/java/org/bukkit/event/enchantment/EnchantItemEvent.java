// Stand-in for the Bukkit API.
package org.bukkit.event.enchantment;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Takes only enchanter and cost; Bukkit's event carries more.
 */
public class EnchantItemEvent extends Event{
	final Player enchanter;
	final int cost;
	public EnchantItemEvent(Player enchanter, int cost){
		this.enchanter = enchanter;
		this.cost = cost;
	}
	public Player getEnchanter(){
		return enchanter;
	}
	public int getExpLevelCost(){
		return cost;
	}
}
