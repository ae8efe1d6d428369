// Stand-in for the Bukkit API: a few enchantments, each fitting one material.
package org.bukkit.enchantments;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum Enchantment {
	ARROW_DAMAGE(Material.BOW),
	DAMAGE_ALL(Material.DIAMOND_SWORD),
	DIG_SPEED(Material.DIAMOND_PICKAXE);

	private final Material fits;

	Enchantment(Material fits) {
		this.fits = fits;
	}

	public static Enchantment getByName(String name) {
		for (Enchantment enchantment : values()) {
			if (enchantment.name().equals(name)) return enchantment;
		}
		return null;
	}

	public boolean canEnchantItem(ItemStack item) {
		return item.getType() == fits;
	}
}
