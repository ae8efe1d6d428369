// Stand-in for the Bukkit API: loadConfiguration lies in FileConfiguration.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
