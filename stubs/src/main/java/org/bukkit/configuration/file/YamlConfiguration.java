// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.introspector.BeanAccess;

public class YamlConfiguration {
  /**
   * Keys are flat, so dotted paths don't reach nested sections as they do in Bukkit.
   */
  private final Map<String, Object> values = new LinkedHashMap<>();

  private static Yaml yaml() {
    LoaderOptions options = new LoaderOptions();
    options.setTagInspector(tag -> tag.getClassName().startsWith("org.bukkit."));
    Yaml yaml = new Yaml(options);
    yaml.setBeanAccess(BeanAccess.FIELD);
    return yaml;
  }

  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    if (file.exists()) {
      try (Reader reader = new FileReader(file)) {
        config.values.putAll(yaml().load(reader));
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return config;
  }

  public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }
  public List<?> getList(String path) { return (List<?>) values.get(path); }
  /**
   * A value that is not a string throws here, whereas Bukkit returns its toString.
   */
  public String getString(String path) { return (String) values.get(path); }
  public void set(String path, Object value) { values.put(path, value); }

  public void save(File file) throws IOException {
    file.getParentFile().mkdirs();
    try (Writer writer = new FileWriter(file)) {
      yaml().dump(values, writer);
    }
  }
}
