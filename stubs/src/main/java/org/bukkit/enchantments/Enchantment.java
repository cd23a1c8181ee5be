// Stand-in for the Bukkit API.
package org.bukkit.enchantments;

public record Enchantment(int id){
	public static Enchantment getById(int id){
		return new Enchantment(id);
	}
}
