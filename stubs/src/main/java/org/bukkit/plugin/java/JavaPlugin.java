// Stand-in for the Bukkit API: the base class of a plug-in.
package org.bukkit.plugin.java;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public void onEnable() {}

	public Command getCommand(String name) {
		Map<?, ?> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		if (commands == null || !commands.containsKey(name)) return null;
		// Registered only on first request, unlike Bukkit, which registers it at enable.
		return Bukkit.commands.computeIfAbsent(name, key -> new Command());
	}
}
