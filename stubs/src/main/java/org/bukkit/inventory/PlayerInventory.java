// Stand-in for the Bukkit API: a player's 36 slots.
package org.bukkit.inventory;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];

	public int firstEmpty() {
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] == null) return i;
		}
		return -1;
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item;
	}

	/**
	 * Hands out the live array; Bukkit returns a copy.
	 */
	public ItemStack[] getContents() {
		return contents;
	}
}
