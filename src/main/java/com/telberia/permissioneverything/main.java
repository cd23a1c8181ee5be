/*
 * A Bukkit plugin that blocks player actions when the player holds a matching "event.*"
 * permission, so granting a node denies the action rather than allowing it. onEnable registers the
 * class as its own listener and reads the denial message and debug flag from the config. Each
 * handler builds node names from event data such as block, entity or vehicle type, held item,
 * enchantment level or level cost, then cancels the event on a match and usually sends the message
 * in red. A per-player "whatis" mode, toggled by /eventme whatis and kept as player metadata,
 * makes the interact handlers report type names instead.
 */
package com.telberia.permissioneverything;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener{
	/**
	 * Sent after a red colour prefix on each denial; stays null until onEnable has run.
	 */
	String noPermMessage;
	/**
	 * When true, block breaks, item uses and cancelled chat lines are written to the log.
	 */
	boolean debug;
	ArrayList<Player> whatis;
	public void onEnable(){
		Bukkit.getPluginManager().registerEvents(this, this);
		// Copies the default values into the loaded config before saving, so No_Perm_Message and
		// debug exist in the file on disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// Both values are read only here, so edits to the file take effect only after the plugin
		// is enabled again.
		noPermMessage = getConfig().getString("No_Perm_Message");
		debug = getConfig().getBoolean("debug");
	}
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e){
		if(debug)
			getLogger().info(e.getPlayer().getName() + " destroyed " + e.getBlock().getType().toString());
		// event.break.none denies every break; otherwise the node is named after the block type,
		// e.g. breaking stone checks event.break.STONE.
		if (e.getPlayer().hasPermission("event.break.none")){
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);
		}
		else if (e.getPlayer().hasPermission("event.break." + e.getBlock().getType().toString())){
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);
		}
	}
	// Returns this plugin's value for the key, or the whole value list when it has none
	public Object getMetadata(Player p, String key, Plugin plugin) {
		List<MetadataValue> values = p.getMetadata(key);
		for(MetadataValue value : values) {
			// Matches the owner by plugin name from its description, not by instance.
			if(value.getOwningPlugin().getDescription().getName().equals(plugin.getDescription().getName())) {
				return value.value();
				}
			}
		// Without a matching value the List itself comes back, and it never equals "true", so
		// callers treat the player as not in whatis mode.
		return values;
		}
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e){
		if (e.getDamager() instanceof Player){
			Player p = (Player) e.getDamager();
			// The three checks are separate ifs and any match cancels; this handler sends no
			// message. For example, event.playerdamage.ZOMBIE stops hits on zombies only, because
			// the type node is checked just for non-player targets.
			if (p.hasPermission("event.playerdamage.all")){
				e.setCancelled(true);
			}
			if (p.hasPermission("event.playerdamage." + e.getEntity().getType().toString()) && !(e.getEntity() instanceof Player)){
				e.setCancelled(true);
			}
			if (p.hasPermission("event.playerdamage.player") && e.getEntity() instanceof Player){
				e.setCancelled(true);
			}
		}
		else if (e.getEntity() instanceof Player){
			Player p = (Player) e.getEntity();
			if (p.hasPermission("event.mobdamage.PLAYER")){
				e.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void onBucketFilled(PlayerBucketFillEvent e){
		// event.bucketfill.any wins; otherwise the filled bucket's material picks the lava or
		// water node, and other bucket contents are never blocked here.
		if(e.getPlayer().hasPermission("event.bucketfill.any")){
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);
		}
		else if(e.getItemStack().getType() == Material.LAVA_BUCKET){
			if(e.getPlayer().hasPermission("event.bucketfill.lava")){
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);
			}
		}
		else if(e.getItemStack().getType() == Material.WATER_BUCKET){
			if(e.getPlayer().hasPermission("event.bucketfill.water")){
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);
			}
		}
	}
	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e){
		Player p = e.getPlayer();
		// Preprocess runs before any command is dispatched, so this node blocks every command,
		// /eventme included.
		if(p.hasPermission("event.command")){
			p.sendMessage(ChatColor.RED + noPermMessage);
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		// In whatis mode, a held item of type id 0 reports the right-clicked block's type; any
		// other held item reports its own type and cancels the use. The permission checks below
		// still run afterwards.
		if (getMetadata(e.getPlayer(), "whatis", this) == "true"){
			if (e.getPlayer().getItemInHand().getTypeId() == 0){
				if (e.getAction() == Action.RIGHT_CLICK_BLOCK){
					e.getPlayer().sendMessage(ChatColor.GREEN + e.getClickedBlock().getType().toString());
				}
			}
			else{
				e.getPlayer().sendMessage(ChatColor.GREEN + e.getPlayer().getItemInHand().getType().toString());
				e.setCancelled(true);
			}
		}
		if (debug)
			getLogger().info(e.getPlayer().getName()+" used "+e.getPlayer().getItemInHand().getType().toString());
		// Every check below is a separate if, so several matching nodes send the message several
		// times.
		if (e.getPlayer().hasPermission("event.use.none")) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);	
		}
		// The node joins the held item type, an enchantment name and that enchantment's level on
		// the item. A sword with level 3 of the enchantment fetched by id 16 checks
		// event.use.DIAMOND_SWORD.sharpness.3, and an item without it has level 0, so a
		// ".sharpness.0" node matches unenchanted items of that type.
		if (e.getPlayer().hasPermission("event.use." + e.getPlayer().getItemInHand().getType().toString() + ".sharpness." + e.getPlayer().getItemInHand().getEnchantmentLevel(Enchantment.getById(16)))) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);	
		}
		if (e.getPlayer().hasPermission("event.use." + e.getPlayer().getItemInHand().getType().toString() + ".smite." + e.getPlayer().getItemInHand().getEnchantmentLevel(Enchantment.getById(17)))) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);	
		}
		if (e.getPlayer().hasPermission("event.use." + e.getPlayer().getItemInHand().getType().toString() + ".baneofarthropods." + e.getPlayer().getItemInHand().getEnchantmentLevel(Enchantment.getById(18)))) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);	
		}
		if (e.getPlayer().hasPermission("event.use." + e.getPlayer().getItemInHand().getType().toString() + ".knockback." + e.getPlayer().getItemInHand().getEnchantmentLevel(Enchantment.getById(19)))) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);	
		}
		if (e.getPlayer().hasPermission("event.use." + e.getPlayer().getItemInHand().getType().toString() + ".fireaspect." + e.getPlayer().getItemInHand().getEnchantmentLevel(Enchantment.getById(20)))) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);	
		}
		if (e.getPlayer().hasPermission("event.use." + e.getPlayer().getItemInHand().getType().toString() + ".looting." + e.getPlayer().getItemInHand().getEnchantmentLevel(Enchantment.getById(21)))) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);	
		}
		if (e.getPlayer().hasPermission("event.use." + e.getPlayer().getItemInHand().getType().toString() + ".efficiency." + e.getPlayer().getItemInHand().getEnchantmentLevel(Enchantment.getById(32)))) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);	
		}
		if (e.getPlayer().hasPermission("event.use." + e.getPlayer().getItemInHand().getType().toString() + ".silktouch." + e.getPlayer().getItemInHand().getEnchantmentLevel(Enchantment.getById(33)))) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);	
		}
		if (e.getPlayer().hasPermission("event.use." + e.getPlayer().getItemInHand().getType().toString() + ".unbreaking." + e.getPlayer().getItemInHand().getEnchantmentLevel(Enchantment.getById(34)))) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);	
		}
		if (e.getPlayer().hasPermission("event.use." + e.getPlayer().getItemInHand().getType().toString() + ".fortune." + e.getPlayer().getItemInHand().getEnchantmentLevel(Enchantment.getById(35)))) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);	
		}
		// The bare item-type node blocks any use of that item, e.g. event.use.FLINT_AND_STEEL.
		if (e.getPlayer().hasPermission("event.use." + e.getPlayer().getItemInHand().getType().toString())) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);	
		}
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK){
			Player p = e.getPlayer();
			// Only right-clicks on a jukebox check event.record.<held item type>, so particular
			// records can be refused.
			if (e.getClickedBlock().getType() == Material.JUKEBOX){
				if (p.hasPermission("event.record." + p.getItemInHand().getType())){
					e.setCancelled(true);
					e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);	
				}
			}
		}

	}
	@EventHandler
	public void onInventoryOpenEvent(InventoryOpenEvent e){
		Player p = (Player) e.getPlayer();
		// A double chest's holder is a DoubleChest rather than a Chest, so the single and double
		// nodes are checked separately.
		if (e.getInventory().getHolder() instanceof Chest){
			if(e.getPlayer().hasPermission("event.openchest.singlechest")){
				e.setCancelled(true);
				p.sendMessage(ChatColor.RED + noPermMessage);
			}
		}
		if (e.getInventory().getHolder() instanceof DoubleChest){
			if(e.getPlayer().hasPermission("event.openchest.doublechest")){
				e.setCancelled(true);
				p.sendMessage(ChatColor.RED + noPermMessage);
			}
		}
	}
	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent e){
		if (e.getEntity() instanceof Player){
			Player p = (Player) e.getEntity();
			// Cancelling keeps the food level unchanged, and the message is sent each time the
			// level would have changed.
			if (p.hasPermission("event.hunger")){
				e.setCancelled(true);
				p.sendMessage(ChatColor.RED + noPermMessage);
			}
		}
	}
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
		// In whatis mode a right-clicked entity reports its type, and the interaction is cancelled
		// so it has no other effect.
		if (getMetadata(e.getPlayer(), "whatis", this) == "true"){
			e.getPlayer().sendMessage(ChatColor.GREEN + e.getRightClicked().getType().toString());
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onPlayerChat(PlayerChatEvent e){
		// With debug on, the log line holds the display name and the full text of the cancelled
		// message.
		if (e.getPlayer().hasPermission("event.chat")){
			if (debug)
				getLogger().info(ChatColor.RED + "Chat has been cancelled: '" + e.getPlayer().getDisplayName() + ": " + e.getMessage() + "'");
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + noPermMessage);
		}
	}
	@EventHandler
	public void onVehicleEnter(VehicleEnterEvent e){
		if(e.getEntered() instanceof Player){
			Player p = (Player) e.getEntered();
			// The node uses the vehicle entity's type, e.g. entering a boat checks
			// event.vehicle.BOAT.
			if(p.hasPermission("event.vehicle." + e.getVehicle().getType())){
				e.setCancelled(true);
				p.sendMessage(ChatColor.RED + noPermMessage);
			}
		}
	}
	@EventHandler
	public void onEnchantItem(EnchantItemEvent e){
		if (e.getEnchanter().hasPermission("event.enchant")){
			e.setCancelled(true);
			e.getEnchanter().sendMessage(ChatColor.RED + noPermMessage);
		}
		// Checks a node for the level cost, e.g. a 30-level enchant checks event.enchant.30; when
		// both this and event.enchant match, two messages are sent.
		if (e.getEnchanter().hasPermission("event.enchant." + e.getExpLevelCost())){
			e.setCancelled(true);
			e.getEnchanter().sendMessage(ChatColor.RED + noPermMessage);
		}
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// A console sender, or a player without event.eventme, gets false back.
		if (cmd.getName().equalsIgnoreCase("eventme") && sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("event.eventme")) {
				// Returns true even when no argument or an unknown one is given, so no usage text
				// is shown. Only a missing event.eventme or a non-player sender returns false.
				if (args.length > 0 && args[0].equalsIgnoreCase("whatis")){
					// Flips the stored value: "true" becomes "false", and anything else, including
					// no metadata from this plugin, becomes "true".
					if (getMetadata(p, "whatis", this) == "true"){
						p.setMetadata("whatis", new FixedMetadataValue(this, "false"));
						p.sendMessage(ChatColor.GREEN + "Whatis Deactive");
					}
					else{
						p.setMetadata("whatis", new FixedMetadataValue(this, "true"));
						p.sendMessage(ChatColor.GREEN + "Whatis Active");
					}
				}
				return true;
			} else
				return false;
		} else
			return false;
	}
}
