/*
 * Handles /fly. A sender that is not a player gets a red refusal. A player has their allowFlight
 * flag inverted and is told the new state. True is returned in both cases, so the usage text is
 * never shown.
 */
package cf.dragonlandia.staffutils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /fly toggles the sender's own flight.
 */
public class fly implements CommandExecutor {
    main plugin;

    public fly(main main) {
        this.plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "[StaffUtils] Players only");
            return true;
        }
        Player player = (Player) sender;
        player.setAllowFlight(!player.getAllowFlight());
        // The flag is read back after the toggle, so the message always matches the value just
        // stored.
        player.sendMessage(ChatColor.YELLOW + "[StaffUtils] " + ChatColor.GREEN + (player.getAllowFlight() ? "Fly enabled" : "Fly disabled"));
        return true;
    }
}
