// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.*;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
  private final Material type;
  private final int amount;
  private final short damage;
  private ItemMeta meta = new ItemMeta();

  private ItemStack() { this(Material.AIR, 0); }
  public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

  public ItemStack(Material type, int amount, short damage) {
    this.type = type;
    this.amount = amount;
    this.damage = damage;
  }

  /**
   * Never null here, even for AIR, for which Bukkit returns null.
   */
  public ItemMeta getItemMeta() { return meta.clone(); }
  public void setItemMeta(ItemMeta meta) { this.meta = meta.clone(); }

  public boolean isSimilar(ItemStack other) {
    return other != null && type == other.type && damage == other.damage && meta.equals(other.meta);
  }

  @Override
  public String toString() {
    return amount + " " + type + (damage == 0 ? "" : ":" + damage) + (meta.getDisplayName() == null ? "" : " " + ChatColor.stripColor(meta.getDisplayName()));
  }
}
