/*
 * Drives the plugin end to end through the stub server: load reads plugin.yml from the test
 * classpath and enables the plugin once, then each test types lines at Server.play and checks
 * whether the last event was cancelled and what the player was told. Server.players is static and
 * shared by all tests, so each test uses its own player name to keep granted nodes and messages
 * apart, and nodes only accumulate within a test. Throughout, the tests expect that holding a
 * matching event.* node gets the action cancelled.
 */
package com.telberia.permissioneverything;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MainTest{
	/**
	 * Relative to the working directory; the stub PluginManager places each data folder under
	 * plugins/, named by plugin.yml's name.
	 */
	static final File CONFIG = new File("plugins/PermissionEverything/config.yml");
	static final String DENIED = "\u00a7cYou do not have permission to do that.";

	@BeforeAll
	static void load() throws Exception{
		// Deleting first makes startWritesConfig see a file written by this run, not one left over
		// from an earlier run.
		CONFIG.delete();
		Bukkit.getPluginManager().loadPlugin(MainTest.class.getClassLoader());
	}
	// Plays the lines as typed at the server; true when the last one's event is cancelled.
	static boolean play(String... lines) throws Exception{
		boolean cancelled = false;
		for(String line : lines)
			cancelled = Server.play(line);
		return cancelled;
	}
	static List<String> told(String player){
		return Server.players.get(player).messages;
	}

	@Test
	void startWritesConfig() throws Exception{
		assertEquals("No_Perm_Message: You do not have permission to do that.\ndebug: false\n", Files.readString(CONFIG.toPath()));
	}
	@Test
	void blockBreak() throws Exception{
		assertTrue(play("ann perm event.break.STONE", "ann break STONE"));
		assertEquals(List.of(DENIED), told("ann"));
		assertFalse(play("ann break DIRT"));
		assertTrue(play("ann perm event.break.none", "ann break DIRT"));
	}
	@Test
	void damage() throws Exception{
		assertTrue(play("bea perm event.playerdamage.COW", "bea hit COW"));
		assertFalse(play("bea hit ZOMBIE"));
		// After event.playerdamage.player a PIG still passes, but hitting cid, which Server.entity
		// turns into a Player, is cancelled.
		assertFalse(play("bea perm event.playerdamage.player", "bea hit PIG"));
		assertTrue(play("bea hit cid"));
		assertTrue(play("bea perm event.mobdamage.PLAYER", "bea hurtby ZOMBIE"));
		assertTrue(play("bea perm event.playerdamage.all", "bea hit ZOMBIE"));
	}
	@Test
	void bucketFill() throws Exception{
		assertTrue(play("dee perm event.bucketfill.lava", "dee fill LAVA"));
		assertFalse(play("dee fill WATER"));
		assertTrue(play("dee perm event.bucketfill.any", "dee fill WATER"));
	}
	@Test
	void commandsAndChat() throws Exception{
		// Holding event.command cancels the preprocess event, so the command never reaches the
		// plugin despite event.eventme.
		assertTrue(play("eve perm event.eventme", "eve perm event.command", "eve /eventme whatis"));
		assertTrue(play("eve perm event.chat", "eve chat hi"));
		assertEquals(List.of(DENIED, DENIED), told("eve"));
	}
	@Test
	void itemUseByTypeAndEnchantmentLevel() throws Exception{
		// Server's hold reads this as enchantment id 16 at level 2; level 3 is expected to pass,
		// so the test expects an exact level match.
		assertTrue(play("fay perm event.use.DIAMOND_SWORD.sharpness.2", "fay hold DIAMOND_SWORD 16 2", "fay click AIR"));
		assertFalse(play("fay hold DIAMOND_SWORD 16 3", "fay click AIR"));
		assertTrue(play("fay perm event.use.DIAMOND_PICKAXE.unbreaking.0", "fay hold DIAMOND_PICKAXE", "fay click AIR"));
		assertEquals(List.of(DENIED, DENIED), told("fay"));
		assertTrue(play("fay perm event.use.DIAMOND_SWORD", "fay hold DIAMOND_SWORD", "fay click AIR"));
	}
	@Test
	void recordInJukebox() throws Exception{
		assertTrue(play("gus perm event.record.GOLD_RECORD", "gus hold GOLD_RECORD", "gus click JUKEBOX"));
		assertFalse(play("gus click STONE"));
		assertFalse(play("gus hold GREEN_RECORD", "gus click JUKEBOX"));
	}
	@Test
	void chests() throws Exception{
		assertTrue(play("hal perm event.openchest.doublechest", "hal open doublechest"));
		assertFalse(play("hal open chest"));
		assertTrue(play("hal perm event.openchest.singlechest", "hal open chest"));
	}
	@Test
	void hunger() throws Exception{
		assertFalse(play("ida hunger"));
		assertTrue(play("ida perm event.hunger", "ida hunger"));
	}
	@Test
	void vehicles() throws Exception{
		assertTrue(play("jon perm event.vehicle.MINECART", "jon enter MINECART"));
		assertFalse(play("jon enter BOAT"));
	}
	@Test
	void enchanting() throws Exception{
		assertTrue(play("kim perm event.enchant.30", "kim enchant 30"));
		assertFalse(play("kim enchant 5"));
		assertTrue(play("kim perm event.enchant", "kim enchant 5"));
	}
	@Test
	void whatisNamesWhatIsClicked() throws Exception{
		play("lea perm event.eventme", "lea /eventme whatis");
		// With whatis on, each click or interaction is named to the player; the expected list
		// holds the named block, item or entity between the on and off notices.
		assertFalse(play("lea click JUKEBOX"));
		assertTrue(play("lea hold DIAMOND_PICKAXE", "lea click AIR"));
		assertTrue(play("lea interact COW"));
		play("lea /eventme whatis");
		assertFalse(play("lea click AIR"));
		assertEquals(List.of("\u00a7aWhatis Active", "\u00a7aJUKEBOX", "\u00a7aDIAMOND_PICKAXE", "\u00a7aCOW", "\u00a7aWhatis Deactive"), told("lea"));
	}
	@Test
	void eventmeWithoutNodeAnswersUsage() throws Exception{
		play("max /eventme whatis");
		assertEquals(List.of("/eventme whatis"), told("max"));
	}
}
