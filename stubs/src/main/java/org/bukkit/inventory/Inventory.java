// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public record Inventory(Object holder){
	public Object getHolder(){
		return holder;
	}
}
