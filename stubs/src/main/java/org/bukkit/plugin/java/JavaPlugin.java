// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
  private Server server;
  private PluginDescriptionFile description;
  private File dataFolder;

  public void init(Server server, PluginDescriptionFile description, File dataFolder) {
    this.server = server;
    this.description = description;
    this.dataFolder = dataFolder;
  }

  public Server getServer() { return server; }
  public PluginDescriptionFile getDescription() { return description; }
  public File getDataFolder() { return dataFolder; }

  public void saveDefaultConfig() {
    dataFolder.mkdirs();
    try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
      // An existing file makes this throw; Bukkit leaves it in place.
      Files.copy(in, new File(dataFolder, "config.yml").toPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Rereads the file on every call; Bukkit caches the config until reloadConfig.
   */
  public YamlConfiguration getConfig() { return YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

  public void onEnable() {}
  public void onDisable() {}
}
