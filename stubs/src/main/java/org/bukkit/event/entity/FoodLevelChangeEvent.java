// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * No food level, unlike Bukkit's event.
 */
public class FoodLevelChangeEvent extends Event{
	final Entity entity;
	public FoodLevelChangeEvent(Entity entity){
		this.entity = entity;
	}
	public Entity getEntity(){
		return entity;
	}
}
