// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Only these ten constants exist, so Material.valueOf throws for any other Bukkit material name.
 */
public enum Material{
	AIR(0), STONE(1), DIRT(3), JUKEBOX(84), DIAMOND_SWORD(276), DIAMOND_PICKAXE(278),
	WATER_BUCKET(326), LAVA_BUCKET(327), GOLD_RECORD(2256), GREEN_RECORD(2257);
	final int id;
	Material(int id){
		this.id = id;
	}
	public int getId(){
		return id;
	}
}
