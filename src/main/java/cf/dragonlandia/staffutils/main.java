/*
 * Plugin entry point that wires the commands and the listener together and starts the update
 * checker. onEnable binds the fly, freeze, ssfreeze and staff commands, which must be declared in
 * plugin.yml for getPluginCommand to find them. It then registers general, writes the bundled
 * default config on first run and schedules Updates; onDisable cancels that timer.
 */
package cf.dragonlandia.staffutils;

import java.io.File;
import java.util.Timer;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class main extends JavaPlugin implements Listener {
    Timer timer;

    @Override
    public void onEnable() {
        getServer().getPluginCommand("fly").setExecutor(new fly(this));
        getServer().getPluginCommand("freeze").setExecutor(new freeze(this));
        getServer().getPluginCommand("ssfreeze").setExecutor(new ssfreeze(this));
        getServer().getPluginCommand("staff").setExecutor(new staff(this));

        getServer().getPluginManager().registerEvents(new general(this), this);

        File configFile = new File(this.getDataFolder(), "config.yml");
        if (!configFile.exists()) {
            this.saveDefaultConfig();
        }
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "[StaffUtils] " + ChatColor.AQUA + "Please consider rating this plugin if you want more updates and to support me.");
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "[StaffUtils] " + ChatColor.AQUA + "Author:" + ChatColor.GREEN + " ExampleAuthor "+ ChatColor.YELLOW +"| Spigot: "+ ChatColor.GREEN +" https://spigotmc.org/members/exampleauthor.1/");
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "[StaffUtils] " + ChatColor.AQUA + "Paypal:" + ChatColor.GREEN + " https://paypal.me/exampleauthor "+ ChatColor.YELLOW +"| Twitter:"+ ChatColor.GREEN +" https://twitter.com/exampleauthor");

        timer = new Timer();
        // A delay of 0 runs the first check at once, and the period of 1800000 ms repeats it every
        // 30 minutes on the Timer's own thread, not the server thread.
        timer.schedule(new Updates(this), 0, 1800000);
    }

    @Override
    public void onDisable() {
        // Cancelling stops further checks, so the timer thread does not outlive a disable or
        // reload.
        timer.cancel();
    }
}
