// Stand-in for the Bukkit API: an item with at most one enchantment.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public record ItemStack(Material type, int enchantment, int level){
	public Material getType(){
		return type;
	}
	public int getTypeId(){
		return type.getId();
	}
	public int getEnchantmentLevel(Enchantment e){
		return e.id() == enchantment ? level : 0;
	}
}
