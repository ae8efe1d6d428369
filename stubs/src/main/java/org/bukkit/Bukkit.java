// Stand-in for the Bukkit API: the online players and the typed commands.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
	private static final List<Player> players = new ArrayList<>();
	public static final Map<String, Command> commands = new HashMap<>();

	/**
	 * Returns the mutable list itself, where Bukkit gives a view that can't be changed.
	 */
	public static List<Player> getOnlinePlayers() {
		return players;
	}

	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" +");
		Command command = commands.get(words[0]);
		if (command == null) return false;
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
