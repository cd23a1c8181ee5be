// Stand-in for a Minecraft server: loads the plugin jar named on its command line, plays what players type.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.*;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server{
	public static final Map<String, Player> players = new HashMap<>();
	public static void main(String[] args) throws Exception{
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		// Loads only the one jar named by args[0]; a real Bukkit server loads every jar in its
		// plugins folder.
		Bukkit.getPluginManager().loadPlugin(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			try{
				play(line);
			}
			catch(Exception e){
				System.out.println("Not understood: " + line + " (" + e + ")");
			}
		}
	}
	// <player> <action> <argument>; an action that starts with / is a typed command. True when the event is cancelled.
	public static boolean play(String line) throws Exception{
		String[] w = line.trim().split(" ", 3);
		// Players come into being on first mention and are never removed, and no join or quit
		// event fires as it would on a real server.
		Player p = players.computeIfAbsent(w[0], Player::new);
		String arg = w.length > 2 ? w[2] : "";
		if(w[1].startsWith("/"))
			return command(p, (w[1] + " " + arg).trim());
		return switch(w[1]){
		case "perm" -> {
			p.permissions.add(arg);
			yield false;
		}
		case "hold" -> {
			String[] item = (arg + " 0 0").split(" ");
			p.hand = new ItemStack(Material.valueOf(item[0]), Integer.parseInt(item[1]), Integer.parseInt(item[2]));
			yield false;
		}
		case "break" -> call(new BlockBreakEvent(new Block(Material.valueOf(arg)), p));
		case "click" -> call(new PlayerInteractEvent(p, arg.equals("AIR") ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, new Block(Material.valueOf(arg))));
		case "hit" -> call(new EntityDamageByEntityEvent(p, entity(arg)));
		case "hurtby" -> call(new EntityDamageByEntityEvent(entity(arg), p));
		case "interact" -> call(new PlayerInteractEntityEvent(p, entity(arg)));
		case "fill" -> call(new PlayerBucketFillEvent(p, new ItemStack(Material.valueOf(arg + "_BUCKET"), 0, 0)));
		case "open" -> call(new InventoryOpenEvent(p, new Inventory(arg.equals("doublechest") ? new DoubleChest() : new Chest())));
		case "hunger" -> call(new FoodLevelChangeEvent(p));
		case "enter" -> call(new VehicleEnterEvent(entity(arg), p));
		case "enchant" -> call(new EnchantItemEvent(p, Integer.parseInt(arg)));
		case "chat" -> call(new PlayerChatEvent(p, arg));
		default -> throw new IllegalArgumentException("no such action");
		};
	}
	// A player's name, or an entity type in capitals.
	static Entity entity(String name){
		return Character.isLowerCase(name.charAt(0)) ? players.computeIfAbsent(name, Player::new) : new Entity(EntityType.valueOf(name));
	}
	static boolean call(Event e) throws Exception{
		Bukkit.getPluginManager().callEvent(e);
		System.out.println(e.getClass().getSimpleName() + (e.isCancelled() ? " cancelled" : " passed"));
		return e.isCancelled();
	}
	// The preprocess event first, then the plugin that declares the command; on false its usage.
	static boolean command(Player p, String line) throws Exception{
		if(call(new PlayerCommandPreprocessEvent(p)))
			return true;
		String[] w = line.substring(1).split(" ");
		for(JavaPlugin plugin : Bukkit.getPluginManager().plugins){
			Map<String, Object> declared = plugin.getDescription().getCommands().get(w[0]);
			if(declared != null){
				if(!plugin.onCommand(p, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length)))
					p.sendMessage(String.valueOf(declared.get("usage")).replace("<command>", w[0]));
				return false;
			}
		}
		p.sendMessage("Unknown command.");
		return false;
	}
}
