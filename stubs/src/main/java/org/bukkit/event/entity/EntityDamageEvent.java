// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
  public EntityDamageEvent(Player player) { super(player); }
  public Player getEntity() { return getPlayer(); }
  /**
   * Always PLAYER here; in Bukkit the damaged entity can be of any type.
   */
  public EntityType getEntityType() { return EntityType.PLAYER; }
}
