// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
  AIR, CARPET, COMPASS, DIAMOND_SWORD, STONE
}
