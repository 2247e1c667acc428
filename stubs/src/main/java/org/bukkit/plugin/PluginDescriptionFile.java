// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
  private final Map<String, Object> yaml;

  /**
   * A missing name, version or main is not rejected here, unlike in Bukkit.
   */
  public PluginDescriptionFile(InputStream in) { yaml = new Yaml().load(in); }
  public String getName() { return (String) yaml.get("name"); }
  public String getVersion() { return (String) yaml.get("version"); }
  public String getMain() { return (String) yaml.get("main"); }

  public Map<String, Map<String, String>> getCommands() { return (Map<String, Map<String, String>>) yaml.get("commands"); }
}
