// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
  AQUA('b'), BLUE('9'), GREEN('a'), RED('c'), YELLOW('e');

  private final char code;

  ChatColor(char code) { this.code = code; }

  /**
   * A null argument throws here, unlike Bukkit, which returns null.
   */
  public static String stripColor(String text) { return text.replaceAll("\u00a7.", ""); }
  @Override
  public String toString() { return "\u00a7" + code; }
}
