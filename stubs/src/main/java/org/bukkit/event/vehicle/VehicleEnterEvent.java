// Stand-in for the Bukkit API.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Vehicle is any Entity; Bukkit types it Vehicle.
 */
public class VehicleEnterEvent extends Event{
	final Entity vehicle, entered;
	public VehicleEnterEvent(Entity vehicle, Entity entered){
		this.vehicle = vehicle;
		this.entered = entered;
	}
	public Entity getVehicle(){
		return vehicle;
	}
	public Entity getEntered(){
		return entered;
	}
}
