// Stand-in for the Bukkit server and its console.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
  private final File root;
  private final PluginManager pluginManager = new PluginManager();
  private final CommandSender console = message -> System.out.println(ChatColor.stripColor(message));
  private final Map<String, Command> commands = new HashMap<>();
  private final Map<String, Player> players = new HashMap<>();
  private final Map<String, Player> online = new LinkedHashMap<>();

  public Server(File root) { this.root = root; }
  public Command getPluginCommand(String name) { return commands.get(name); }
  public PluginManager getPluginManager() { return pluginManager; }
  public CommandSender getConsoleSender() { return console; }
  public Collection<Player> getOnlinePlayers() { return online.values(); }
  /**
   * Only exact names match, unlike Bukkit's getPlayer, which also accepts a partial name and
   * ignores case.
   */
  public Player getPlayer(String name) { return online.get(name); }

  public static void main(String[] args) throws Exception {
    Server server = new Server(new File("."));
    List<JavaPlugin> plugins = new ArrayList<>();
    for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
      plugins.add(server.enable(jar));
    }
    Scanner in = new Scanner(System.in);
    for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop");) {
      try {
        server.run(line);
      } catch (RuntimeException e) {
        System.out.println(e);
      }
    }
    plugins.forEach(JavaPlugin::onDisable);
    System.exit(0);
  }

  public JavaPlugin enable(File jarOrFolder) throws Exception {
    URLClassLoader loader = new URLClassLoader(new URL[] {jarOrFolder.toURI().toURL()}, getClass().getClassLoader());
    PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
    JavaPlugin plugin = loader.loadClass(description.getMain()).asSubclass(JavaPlugin.class).newInstance();
    plugin.init(this, description, new File(root, "plugins/" + description.getName()));
    description.getCommands().forEach((name, keys) -> commands.put(name, new Command(keys.get("usage"))));
    plugin.onEnable();
    return plugin;
  }

  public void run(String line) {
    String[] words = line.split(" +");
    if (line.startsWith("/")) {
      dispatch(console, line);
      return;
    }
    if (words[1].equals("join")) {
      online.put(words[0], players.computeIfAbsent(words[0], name -> new Player(name, players.size() * 16 + " 64 0")));
    }
    Player player = online.get(words[0]);
    PlayerInventory inventory = player.getInventory();
    Event event = null;
    switch (words[1]) {
      case "join": event = new PlayerJoinEvent(player); break;
      // No PlayerQuitEvent is fired here, unlike Bukkit on a real quit.
      case "quit": online.remove(words[0]); break;
      case "give": inventory.addItem(new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1)); break;
      case "hold": inventory.setHeldItemSlot(Integer.parseInt(words[2])); break;
      case "use": event = new PlayerInteractEvent(player, words.length > 2 ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR); break;
      case "drop": event = new PlayerDropItemEvent(player); break;
      case "hurt": event = new EntityDamageEvent(player); break;
      case "show":
        System.out.println(player);
        ItemStack[] slots = inventory.getContents();
        for (int i = 0; i < slots.length; i++) {
          if (slots[i] != null) {
            System.out.println("  slot " + i + ": " + slots[i]);
          }
        }
        break;
      default:
        dispatch(player, line);
    }
    if (event != null) {
      pluginManager.callEvent(event);
      System.out.println(line + (event.isCancelled() ? ": cancelled" : ": done"));
      if (event instanceof PlayerDropItemEvent && !event.isCancelled()) {
        inventory.setItem(inventory.getHeldItemSlot(), null);
      }
    }
  }

  private void dispatch(CommandSender sender, String line) {
    String[] words = line.substring(line.indexOf('/') + 1).split(" +");
    // An unregistered command throws here, whereas Bukkit's dispatchCommand returns false.
    commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
  }
}
