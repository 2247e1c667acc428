// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {
  private final ItemStack[] slots = new ItemStack[36];
  private int held;

  public void clear() { Arrays.fill(slots, null); }
  public ItemStack[] getContents() { return slots.clone(); }
  public void setItem(int slot, ItemStack item) { slots[slot] = item; }

  /**
   * Never merges stacks and throws when full; Bukkit merges and returns the leftovers.
   */
  public void addItem(ItemStack item) { slots[Arrays.asList(slots).indexOf(null)] = item; }

  public int getHeldItemSlot() { return held; }
  public void setHeldItemSlot(int slot) { held = slot; }
  public ItemStack getItemInHand() { return slots[held] == null ? new ItemStack(Material.AIR, 0) : slots[held]; }
}
