// Stand-in for the Bukkit API: a few materials.
package org.bukkit;

public enum Material {
	DIRT,
	BOW;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
