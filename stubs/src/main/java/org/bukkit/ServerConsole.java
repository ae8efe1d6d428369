// Stand-in for a Bukkit server's console: enables the jars in plugins/, then runs the lines typed (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ServerConsole {
	public static void main(String[] args) throws Exception {
		// Plug-ins are enabled straight away in listing order, with no onLoad call or dependency
		// ordering as a Bukkit server does.
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, ServerConsole.class.getClassLoader());
			Map<?, ?> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
			((JavaPlugin) loader.loadClass((String) description.get("main")).newInstance()).onEnable();
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] words = (line + "  ").split(" ", 3);
			Player player = new Player(words[1]);
			for (Player online : Bukkit.getOnlinePlayers()) {
				if (online.getName().equals(words[1])) player = online;
			}
			if (words[0].equals("join")) {
				Bukkit.getOnlinePlayers().add(player);
			} else if (words[0].equals("op")) {
				player.setOp(true);
			} else if (words[0].equals("as")) {
				Bukkit.dispatchCommand(player, words[2]);
			} else if (words[0].equals("inv")) {
				for (ItemStack item : player.getInventory().getContents()) {
					if (item != null) System.out.println(item);
				}
			} else if (!Bukkit.dispatchCommand(System.out::println, line)) {
				System.out.println("Unknown command");
			}
		}
	}
}
