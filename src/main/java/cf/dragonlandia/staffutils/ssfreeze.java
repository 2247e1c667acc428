/*
 * Runs freeze's toggle first, then looks the target up again by name. A SLOW effect after the
 * toggle means this call froze them, so they also get the configured text.
 */
package cf.dragonlandia.staffutils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

/**
 * /ssfreeze <player> is /freeze that also tells a frozen player the config's ssfreeze-message.
 */
public class ssfreeze extends freeze {

    public ssfreeze(main main) {
        super(main);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // freeze returns false only when there is no argument, so args[0] below exists whenever
        // execution gets past this check.
        if (!super.onCommand(sender, command, label, args)) {
            return false;
        }
        Player target = this.plugin.getServer().getPlayer(args[0]);
        // The null check covers the case where freeze reported "Player not found" and still
        // returned true.
        if (target != null && target.hasPotionEffect(PotionEffectType.SLOW)) {
            target.sendMessage(ChatColor.YELLOW + "[StaffUtils] " + ChatColor.RED + this.plugin.getConfig().getString("ssfreeze-message"));
        }
        return true;
    }
}
