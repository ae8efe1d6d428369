// Stand-in for the Bukkit API: an enchantment fitting one material.
package org.bukkit.enchantments;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Only ARROW_DAMAGE exists here, so getByName gives null for other names Bukkit knows.
 */
public enum Enchantment {
	ARROW_DAMAGE(Material.BOW, 5);

	private final Material fits;
	private final int maxLevel;

	Enchantment(Material fits, int maxLevel) {
		this.fits = fits;
		this.maxLevel = maxLevel;
	}

	public int getMaxLevel() {
		return maxLevel;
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
