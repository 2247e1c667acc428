// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;

public class Player implements CommandSender {
  private final String name;
  private String place;
  private boolean allowFlight;
  private final PlayerInventory inventory = new PlayerInventory();
  private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);

  public Player(String name, String place) {
    this.name = name;
    this.place = place;
  }

  public String getDisplayName() { return name; }
  public void teleport(Player target) { place = target.place; }
  @Override
  public void sendMessage(String message) { System.out.println("[to " + name + "] " + ChatColor.stripColor(message)); }
  public boolean getAllowFlight() { return allowFlight; }
  /**
   * Only the flag changes; Bukkit also stops a player who is flying when this is set to false.
   */
  public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }
  public PlayerInventory getInventory() { return inventory; }
  public ItemStack getItemInHand() { return inventory.getItemInHand(); }
  public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }
  public void addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); }
  public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
  @Override
  public String toString() { return name + " at " + place + ", flight " + allowFlight + ", effects " + effects.values(); }
}
