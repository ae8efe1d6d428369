/*
 * Drives the luckydip command end to end on the stub server. Each test writes config.yml, loads it
 * into Main.cfg and enables the plug-in, then dispatches a command line and checks the captured
 * standard output and Steve's slots. setUp redirects System.out because the stub senders print
 * their messages, which turns every message into searchable text. Steve is the only online player
 * at the start of each test, and slots is his live inventory array, so tests read and clear it
 * directly.
 */
package at.talvitor.luckydip;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LuckyDipTest {
	final File file = new File("plugins/LuckyDip/config.yml");
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * The console prints messages with no name prefix, while Player lines start with "Name: ",
	 * which is how the asserts tell recipients apart.
	 */
	final CommandSender console = message -> System.out.println(message);
	final Player steve = new Player("Steve");
	final ItemStack[] slots = steve.getInventory().getContents();

	@BeforeEach
	void setUp() throws Exception {
		// Using UTF-8 both here and in run keeps the § colour codes intact through the byte
		// buffer.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.getOnlinePlayers().clear();
		Bukkit.getOnlinePlayers().add(steve);
		file.getParentFile().mkdirs();
	}

	// Edits (null: deletes) config.yml and enables the plug-in as a restart would.
	void enable(String yaml) throws Exception {
		if (yaml == null) file.delete();
		else Files.write(file.toPath(), yaml.getBytes("UTF-8"));
		// Main.cfg is loaded before onEnable because onEnable works on it; with reset: true it
		// replaces the items with the DIRT defaults.
		Main.cfg = YamlConfiguration.loadConfiguration(file);
		new Main().onEnable();
	}

	String run(CommandSender sender, String line) throws Exception {
		out.reset();
		Bukkit.dispatchCommand(sender, line);
		return out.toString("UTF-8");
	}

	String give(String items) throws Exception {
		enable("reset: false\nrandomitems: {" + items + "}");
		return run(console, "luckydip steve");
	}

	@Test
	void enableWritesDefaultsWhenNewOrReset() throws Exception {
		// With no command registered, the dispatch below prints nothing unless onEnable registers
		// luckydip again.
		Bukkit.commands.clear();
		enable(null);
		assertEquals(false, YamlConfiguration.loadConfiguration(file).get("reset"));
		assertTrue(run(console, "luckydip Steve").contains("SERVER §2gave you §6Mysterious Dirt"));
		enable("reset: true\nrandomitems: {1: {material: BOW}}");
		assertEquals("DIRT", Main.cfg.getString("randomitems.1.material"));
		enable("reset: false\nrandomitems: {1: {material: BOW}}");
		assertEquals("BOW", Main.cfg.getString("randomitems.1.material"));
	}

	@Test
	void givesFromConsoleAndOp() throws Exception {
		String said = give("1: {material: BOW, useamount: FIX, fixamount: 5, name: Bow, lore: 'a%br%b', enchant: {1: {name: ARROW_DAMAGE, value: 2}, 2: {name: ARROW_DAMAGE, value: 6}, 3: {name: ARROW_DAMAGE, value: -1}}}");
		// Levels 6 and -1 fall outside ARROW_DAMAGE's range of 1 to 5, so only level 2 is applied
		// and the other two are reported by path.
		assertEquals("BOW x5 Bow [a, b] {ARROW_DAMAGE=2}", slots[0].toString());
		assertTrue(said.contains("Steve: §6SERVER §2gave you") && said.contains("§2You gave §6Steve") && said.contains("2.value") && said.contains("3.value"));
	}

	@Test
	void randomAmountReachesBothEnds() throws Exception {
		int seen = 0;
		for (int i = 0; i < 50; i++) {
			give("1: {material: DIRT, useamount: RANDOM, randomamount: {min: 1, max: 2}}");
			// Amount 1 sets bit 1 and amount 2 sets bit 2, so 0b110 means both ends appeared and
			// no other amount did.
			seen |= 1 << slots[0].getAmount();
			slots[0] = null;
		}
		assertEquals(0b110, seen);
	}

	@Test
	void checksUsageTargetSenderAndRoom() throws Exception {
		give("1: {material: DIRT, useamount: FIX}");
		assertTrue(run(console, "luckydip").contains("Wrong usage"));
		assertTrue(run(console, "luckydip Steve Alex").contains("Wrong usage"));
		assertTrue(run(console, "luckydip Alex").contains("won't exist"));
		Player bob = new Player("Bob");
		assertTrue(run(bob, "luckydip Steve").contains("Bob: §4You don't have"));
		bob.setOp(true);
		String said = run(bob, "luckydip Steve");
		assertTrue(said.contains("Steve: §6Bob §2gave you") && said.contains("Bob: §2You gave") && slots[1] != null);
		// Filling all 36 slots makes firstEmpty return -1, the full-inventory case.
		Arrays.fill(slots, slots[0]);
		said = run(console, "luckydip Steve");
		assertTrue(said.contains("Inventory that you want") && said.contains("Steve: §6SERVER §4wanted"));
	}

	@Test
	void refusesWrongConfigAndSkipsBadEnchantments() throws Exception {
		assertTrue(give("").contains("no Item is saved"));
		assertTrue(give("1: {material: NOPE}").contains("1.material"));
		assertTrue(give("1: {material: DIRT, useamount: SOME}").contains("1.useamount"));
		String said = give("1: {material: DIRT, useamount: FIX, fixamount: 1, enchant: {1: {name: NOPE, value: 1}, 2: {name: ARROW_DAMAGE}, 3: {name: ARROW_DAMAGE, value: 1}}}");
		assertTrue(said.contains("enchant.1.name") && said.contains("enchant.2.value") && said.contains("enchant.3.name"));
		// All three enchantments were refused, the third because DIRT can't take ARROW_DAMAGE, and
		// no name or lore was set.
		assertEquals("DIRT x1 null null {}", slots[0].toString());
		// The refused configurations above placed nothing, so this give went to slot 0 and slot 1
		// stays empty.
		assertNull(slots[1]);
	}
}
