// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

/**
 * Only the action is kept; Bukkit's event also carries the item and the clicked block.
 */
public class PlayerInteractEvent extends Event {
  private final Action action;

  public PlayerInteractEvent(Player player, Action action) {
    super(player);
    this.action = action;
  }

  public Action getAction() { return action; }
}
