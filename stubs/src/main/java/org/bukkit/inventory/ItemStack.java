// Stand-in for the Bukkit API: a stack of one material.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta = new ItemMeta();
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * Returns the stored meta itself, where Bukkit's ItemStack hands out a copy that must be set
	 * back.
	 */
	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public void addEnchantment(Enchantment enchantment, int level) {
		if (!enchantment.canEnchantItem(this) || level < 1 || level > enchantment.getMaxLevel()) throw new IllegalArgumentException();
		enchantments.put(enchantment, level);
	}

	public String toString() {
		return type + " x" + amount + " " + meta + " " + enchantments;
	}
}
