/*
 * Toggles a player's staff mode through the staff command, storing state in playerdata/<display
 * name>.yml, which general reads. Entering staff mode saves the inventory under Inventory, sets
 * Staffmode and Godmode, enables flight and hands out the BetterView carpet and the
 * random-teleport compass. Leaving clears those flags, disables flight and restores the saved
 * inventory slot by slot.
 */
package cf.dragonlandia.staffutils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class staff implements CommandExecutor {
    main plugin;

    public staff(main main) {
        this.plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "[StaffUtils] Players only");
            return true;
        }
        Player staffPlayer = (Player) sender;
        File file = new File(this.plugin.getDataFolder() + "//playerdata//" + staffPlayer.getDisplayName() + ".yml");
        // The file is read before it is deleted and recreated empty. The loaded values therefore
        // stay in memory, and the later save rewrites the whole file from them.
        YamlConfiguration playerdata = YamlConfiguration.loadConfiguration(file);
        if (file.exists()) {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }

        // The player is already in staff mode, so this call switches it off.
        if (playerdata.getBoolean("Staffmode")) {
            playerdata.set("Staffmode", false);
            playerdata.set("Godmode", false);
            staffPlayer.setAllowFlight(false);
            staffPlayer.getInventory().clear();
            List<?> items = playerdata.getList("Inventory");
            for (int i = 0; i < items.size(); i++) {
                // Null entries stand for empty slots; skipping them keeps each saved item at its
                // original index, so an item saved at index 3 returns to slot 3.
                if (items.get(i) != null) {
                    staffPlayer.getInventory().setItem(i, (ItemStack) items.get(i));
                }
            }

            try {
                playerdata.save(file);
            } catch (IOException e) {
            }
            return true;
        }

        playerdata.set("Staffmode", true);
        playerdata.set("Godmode", true);
        staffPlayer.setAllowFlight(true);
        ArrayList<ItemStack> items = new ArrayList<>();
        // getContents includes null for empty slots, so the list keeps one entry per slot index
        // for the restore loop.
        for (ItemStack item : staffPlayer.getInventory().getContents()) {
            items.add(item);
        }
        playerdata.set("Inventory", items);
        try {
            // The items are saved before the clear below, so they are on disk before they leave
            // the player's inventory.
            playerdata.save(file);
        } catch (IOException e) {
        }
        staffPlayer.getInventory().clear();

        ItemStack betterView = new ItemStack(Material.CARPET, 1, (short) 3);
        ItemMeta betterViewItemMeta = betterView.getItemMeta();
        betterViewItemMeta.setDisplayName(ChatColor.BLUE + "BetterView");
        betterView.setItemMeta(betterViewItemMeta);
        // Slot 4 is the middle hotbar slot and slot 8 the last. general matches these items by
        // type, data value and name.
        staffPlayer.getInventory().setItem(4, betterView);

        ItemStack randomTp = new ItemStack(Material.COMPASS, 1);
        ItemMeta randomTpMeta = randomTp.getItemMeta();
        randomTpMeta.setDisplayName(ChatColor.BLUE + "TP to random player");
        randomTp.setItemMeta(randomTpMeta);
        staffPlayer.getInventory().setItem(8, randomTp);

        return true;
    }
}
