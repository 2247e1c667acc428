/*
 * Handles /freeze. The first argument names an online player, and any SLOW effect on them counts
 * as the frozen state. If SLOW is present, both effects are removed; if not, both are added for
 * Integer.MAX_VALUE ticks. The same status line goes to the sender and to the target. With no
 * argument the method returns false, so the usage is shown. An unknown name gets a red notice and
 * returns true.
 */
package cf.dragonlandia.staffutils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * /freeze <player> toggles SLOW 255 and JUMP 128, which stop walking and jumping.
 */
public class freeze implements CommandExecutor {
    main plugin;

    public freeze(main main) {
        this.plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            return false;
        }
        Player target = this.plugin.getServer().getPlayer(args[0]);
        if (target == null) {
            sender.sendMessage(ChatColor.RED + "[StaffUtils] Player not found");
            return true;
        }
        String message = ChatColor.YELLOW + "[StaffUtils] " + ChatColor.GREEN + target.getDisplayName();
        // Only SLOW is tested, so a target slowed by some other source counts as frozen. Running
        // the command on them removes that SLOW along with any JUMP.
        if (target.hasPotionEffect(PotionEffectType.SLOW)) {
            target.removePotionEffect(PotionEffectType.SLOW);
            target.removePotionEffect(PotionEffectType.JUMP);
            message += " is no longer frozen";
        } else {
            // With a duration of Integer.MAX_VALUE ticks, the effect lasts until this command
            // removes it.
            target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 255));
            target.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 128));
            message += " is frozen";
        }
        sender.sendMessage(message);
        target.sendMessage(message);
        return true;
    }
}
