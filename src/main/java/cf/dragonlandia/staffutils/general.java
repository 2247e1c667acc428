/*
 * Enforces the per-player staff state that the staff command stores in playerdata/<display
 * name>.yml. Each handler reloads that YAML file on every event instead of caching it. Damage is
 * cancelled while Godmode is true, players joining in Staffmode get flight and the random-teleport
 * compass back, right-clicks with the staff tools teleport or toggle night vision, and item drops
 * are blocked in Staffmode. The tools are matched by building identical ItemStacks and comparing
 * with isSimilar, so their material, data value and display name must stay in step with staff.
 */
package cf.dragonlandia.staffutils;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class general implements Listener {
    main plugin;

    public general(main main) {
        this.plugin = main;
    }

    @EventHandler
    public void onPlayerDamageEvent(EntityDamageEvent event) {
        // The entity-type check guarantees that the cast to Player below succeeds.
        if (event.getEntityType() == EntityType.PLAYER) {
            Player p = (Player) event.getEntity();
            File pFile = new File(this.plugin.getDataFolder() + "//playerdata//" + p.getDisplayName() + ".yml");
            // Without a file the player has never used the staff command, so the damage goes
            // through unchanged.
            if (pFile.exists()) {
                YamlConfiguration pYaml = YamlConfiguration.loadConfiguration(pFile);
                if (pYaml.getBoolean("Godmode")) {
                    event.setCancelled(true);
                }
            }

        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        File pFile = new File(this.plugin.getDataFolder() + "//playerdata//" + p.getDisplayName() + ".yml");
        if (pFile.exists()) {
            YamlConfiguration pYaml = YamlConfiguration.loadConfiguration(pFile);
            // Staff mode survives a rejoin through the file. The inventory is cleared and only the
            // compass is put back, in slot 8, the last hotbar slot.
            if (pYaml.getBoolean("Staffmode")) {
                p.setAllowFlight(true);
                p.getInventory().clear();
                ItemStack randomTp = new ItemStack(Material.COMPASS, 1);
                ItemMeta randomTpMeta = randomTp.getItemMeta();
                randomTpMeta.setDisplayName(ChatColor.BLUE + "TP to random player");
                randomTp.setItemMeta(randomTpMeta);
                p.getInventory().setItem(8, randomTp);
            } else {
                // Turns flight off for players whose file says they have left staff mode.
                p.setAllowFlight(false);
            }
        }
    }

    @EventHandler
    public void onPlayerUse(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        File pFile = new File(this.plugin.getDataFolder() + "//playerdata//" + player.getDisplayName() + ".yml");
        // There is no exists check here: a missing file loads as an empty configuration, so
        // Staffmode reads false and nothing happens.
        YamlConfiguration pYaml = YamlConfiguration.loadConfiguration(pFile);

        ItemStack randomTp = new ItemStack(Material.COMPASS, 1);
        ItemMeta randomTpMeta = randomTp.getItemMeta();
        randomTpMeta.setDisplayName(ChatColor.BLUE + "TP to random player");
        randomTp.setItemMeta(randomTpMeta);

        // Data value 3 and this name must match the carpet that staff places in slot 4, because
        // isSimilar compares type, durability and meta but not amount.
        ItemStack betterView = new ItemStack(Material.CARPET, 1, (short) 3);
        ItemMeta betterViewItemMeta = betterView.getItemMeta();
        betterViewItemMeta.setDisplayName(ChatColor.BLUE + "BetterView");
        betterView.setItemMeta(betterViewItemMeta);

        // Only right-clicks count, in the air or on a block; left-clicks with the tools do
        // nothing.
        if (pYaml.getBoolean("Staffmode") && (event.getAction().equals(Action.RIGHT_CLICK_AIR) || (event.getAction().equals(Action.RIGHT_CLICK_BLOCK)))) {
            if (event.getPlayer().getItemInHand().isSimilar(randomTp)) {
                ArrayList<Player> players = new ArrayList<>();
                for (Player online : plugin.getServer().getOnlinePlayers()) {
                    // The user is left out, so the compass never teleports players to themselves.
                    if (online != player) {
                        players.add(online);
                    }
                }
                // nobody else online to teleport to
                if (players.isEmpty()) {
                    return;
                }
                Random random = new Random();
                // nextInt is uniform over 0..size-1; with three other players online, index is 0,
                // 1 or 2.
                int index = random.nextInt(players.size());
                Player target = players.get(index);
                player.teleport(target);
            } else if (event.getPlayer().getItemInHand().isSimilar(betterView)) {
                // Using the carpet toggles night vision. If the effect is present it is removed;
                // otherwise it is added for Integer.MAX_VALUE ticks at amplifier 100.
                if (player.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
                    player.removePotionEffect(PotionEffectType.NIGHT_VISION);
                } else {
                    player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 100));
                }
            }
        }
    }

    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        File pFile = new File(this.plugin.getDataFolder() + "//playerdata//" + player.getDisplayName() + ".yml");
        YamlConfiguration pYaml = YamlConfiguration.loadConfiguration(pFile);
        // Blocks every drop while in staff mode, so the staff tools cannot be thrown away. Like
        // onPlayerUse, it relies on a missing file reading as false.
        if (pYaml.getBoolean("Staffmode")) {
            event.setCancelled(true);
        }
    }
}
