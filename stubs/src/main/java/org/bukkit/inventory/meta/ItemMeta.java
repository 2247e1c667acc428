// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

public class ItemMeta {
  private String displayName;

  public String getDisplayName() { return displayName; }
  public void setDisplayName(String displayName) { this.displayName = displayName; }
  @Override
  public ItemMeta clone() {
    ItemMeta copy = new ItemMeta();
    copy.displayName = displayName;
    return copy;
  }

  @Override
  public boolean equals(Object other) {
    // Only the display name is compared, unlike Bukkit meta.
    return other instanceof ItemMeta && java.util.Objects.equals(displayName, ((ItemMeta) other).displayName);
  }
}
