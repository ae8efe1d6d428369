/*
 * Loads the LuckyDip YAML configuration into a static FileConfiguration that the command class
 * reads directly. On enable it ensures the file exists and writes a sample entry when needed, then
 * registers the command executor.
 */
package at.talvitor.luckydip;

import java.io.File;
import java.io.IOException;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	private static File cfg_file = new File("plugins/LuckyDip", "config.yml");
	/**
	 * This is loaded when the class initializes, before onEnable runs checkConfig.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(cfg_file);
	
	public void checkFile(File file) {
		if (file.exists()) return;
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public boolean checkConfig() {
		checkFile(cfg_file);
		try {
			// Defaults are written on first run, when reset is absent, and whenever reset is true.
			// Writing them sets reset back to false and overwrites entry 1.
			if (cfg.get("reset") == null) {
				setDefaultConfig();
			} else if (cfg.getBoolean("reset")) {
				setDefaultConfig();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public void setDefaultConfig() throws IOException {
		cfg.set("reset", false);
		cfg.set("randomitems.1.material", Material.DIRT.toString());
		cfg.set("randomitems.1.name", "Mysterious Dirt");
		cfg.set("randomitems.1.randomamount.min", 1);
		cfg.set("randomitems.1.randomamount.max", 64);
		cfg.set("randomitems.1.fixamount", 3);
		cfg.set("randomitems.1.useamount", "RANDOM");
		cfg.set("randomitems.1.lore", "This is the first line%br%This is the secound line");
		cfg.set("randomitems.1.enchant.1.name", "ARROW_DAMAGE");
		cfg.set("randomitems.1.enchant.1.value", 3);
		cfg.save(cfg_file);
	}
	
	public void onEnable() {
		checkConfig();
		getCommand("luckydip").setExecutor(new LuckyDipCommand());
	}
	
	public void onDisable() {}
}
