/*
 * Handles the epp command (also matched under the name ExplosivePickaxePro) for in-game players,
 * turning a single argument into one action. The actions are printing help, opening the main GUI,
 * switching the use-autopickup and use-autosmelt config flags, or renaming and relabelling the
 * held pickaxe for levels 1 to 10. Editable message texts are read from the plugin's config
 * through the main plugin instance, with '&' color codes translated before sending. Each action
 * other than help is gated by its own permission; the GUI and level actions also require the
 * plugin's isPickaxe test on the held item. Level actions may broadcast a config message and play
 * configured particle effects before writing the new name and lore onto the item, and flag changes
 * are saved to disk at once.
 */
package me.ElroVel.command;

import java.util.Arrays;

import me.ElroVel.ExplosivePickaxePro;
import me.ElroVel.GUI.MainGUI;
import me.ElroVel.Particles.ParticleEffect;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps no state besides the plugin reference, so each invocation is decided only from its
 * arguments, the player's permissions, the held item and the config values at that moment.
 */
public class Commands
implements CommandExecutor {
    /**
     * The owning plugin is used here for reading and writing its config, saving that config, and
     * the isPickaxe test on the held item. It is set once in the constructor, so every command
     * shares the same config object.
     */
    private final ExplosivePickaxePro main;

    /**
     * Only stores the plugin; config values are not cached here but read again on every command,
     * so a value changed through set by one command is seen by the next.
     */
    public Commands(ExplosivePickaxePro pl) {
        this.main = pl;
    }

    /**
     * Every player path ends at the final return false, and only the non-player path returns true.
     * Arguments are matched with equalsIgnoreCase, so "LVL1" and "lvl1" behave the same.
     * Whole-string matching keeps "lvl1" from also matching "lvl10".
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders are turned away first because the later branches need a Player: the
        // held item, the display name for broadcasts and the location for particles.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You Can Only Use This Command In-game!");
            return true;
        } else {
            // The cast is safe only because the instanceof check above returned for every other
            // sender type.
            Player p = (Player)sender;
            // The held item and its meta are fetched before any argument is parsed, even for help
            // or the config switches, which never use them.
            ItemStack hand = p.getItemInHand();
            // In Bukkit getItemMeta hands back a copy, so the name and lore edits made on meta
            // further down reach the item only when hand.setItemMeta(meta) is called.
            ItemMeta meta = hand.getItemMeta();
            // Built once per command and put in front of most replies. Example: a prefix value of
            // "&6[EPP]" becomes the gold "[EPP]" text followed by a reset code and a space. The
            // reset stops the prefix color from carrying into the message appended after it, and
            // the space separates the two.
            String prefix = String.valueOf(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("prefix"))) + ChatColor.RESET + " ";
            // The reply for the GUI and level actions when the held item fails isPickaxe; it is
            // translated once here and shared by all eleven of those branches.
            String pickaxe = ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("pickaxe-in-hand"));
            // The reply shared by every permission-gated branch when the check fails; it is always
            // sent after the prefix.
            String noperm = ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("no-perm"));
            // Compares the command's registered name rather than the typed label, so any alias set
            // up for either name still reaches this code. Any other command routed to this
            // executor skips everything and returns false.
            if (command.getName().equalsIgnoreCase("epp") || command.getName().equalsIgnoreCase("ExplosivePickaxePro")) {
                // With no arguments, a short hint is sent without the prefix and with no
                // permission check.
                if (args.length == 0) {
                    p.sendMessage("§cUse /epp help");
                } else if (args.length == 1) {
                    // Only exactly one argument is handled; with two or more, nothing is sent and
                    // the method returns false. Help is tested in its own if, apart from the two
                    // chains below, so after printing it control still runs into both. Neither
                    // matches "help", and the final catch-all excludes it, so no unknown-command
                    // reply follows. Help needs no permission and lists the base commands, not the
                    // enable- and disable- variants.
                    if (args[0].equalsIgnoreCase("help")) {
                        p.sendMessage("§6=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
                        p.sendMessage("§a/epp help : §bView the help menu");
                        p.sendMessage("§a/epp maingui : §bOpen the explosion pickaxe GUI");
                        p.sendMessage("§a/epp <lvl1-lvl10> : §bEnchant your pickaxe with explosion");
                        p.sendMessage("§a/epp autopickup : §bThe autopickup command");
                        p.sendMessage("§a/epp autosmelt : §bThe autosmelt command");
                        p.sendMessage("§aPlugin made by StoneCraftTeam");
                        p.sendMessage("§6=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
                    }
                    // The first chain covers only maingui and autopickup. The second chain,
                    // starting at enable-autopickup, is evaluated separately afterwards, which is
                    // why its last branch must list every known argument again.
                    if (args[0].equalsIgnoreCase("maingui")) {
                        // The permission is checked before the held item, so a player lacking
                        // epp.openmaingui gets the no-permission reply even with no pickaxe in
                        // hand.
                        if (p.hasPermission("epp.openmaingui")) {
                            if (this.main.isPickaxe(hand)) {
                                // What the menu shows and does is defined in MainGUI; this branch
                                // only decides whether the player may open it.
                                MainGUI.openMainMenu(p);
                            } else {
                                // Without a pickaxe in hand the menu is not opened and the player
                                // is told through the pickaxe-in-hand message.
                                p.sendMessage(String.valueOf(prefix) + pickaxe);
                            }
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (args[0].equalsIgnoreCase("autopickup")) {
                        // The bare autopickup argument only prints usage and changes nothing, yet
                        // it still requires the same permission as the real switches, so players
                        // without it are not shown the syntax.
                        if (p.hasPermission("epp.change-autopickup")) {
                            p.sendMessage(String.valueOf(prefix) + "§cUsage /epp <enable-autopickup/disable-autopickup>");
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    }
                    // Start of the second chain. The confirmation is sent before the value is set
                    // and saved, and nothing checks the current value, so enabling an already
                    // enabled flag rewrites the same value and still reports success.
                    if (args[0].equalsIgnoreCase("enable-autopickup")) {
                        if (p.hasPermission("epp.change-autopickup")) {
                            p.sendMessage(String.valueOf(prefix) + "§aSuccesfully change autopickup to §cTRUE§a!");
                            // set only changes the config held in memory; the value is read
                            // elsewhere in the plugin, not in this class.
                            this.main.getConfig().set("use-autopickup", true);
                            // saveConfig writes the in-memory config to the plugin's config file;
                            // without it the change would be lost when the config is loaded from
                            // disk again, such as on a restart.
                            this.main.saveConfig();
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (args[0].equalsIgnoreCase("disable-autopickup")) {
                        if (p.hasPermission("epp.change-autopickup")) {
                            p.sendMessage(String.valueOf(prefix) + "§aSuccesfully change autopickup to §cFALSE§a!");
                            // Mirror of the enable branch: writes false under the same key and the
                            // same permission, again without checking the old value.
                            this.main.getConfig().set("use-autopickup", false);
                            // Saved right away for the same reason as in the enable branch.
                            this.main.saveConfig();
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (args[0].equalsIgnoreCase("autosmelt")) {
                        // Autosmelt uses its own permission, epp.change-autosmelt, separate from
                        // the autopickup one, so a player can hold either without the other.
                        if (p.hasPermission("epp.change-autosmelt")) {
                            p.sendMessage(String.valueOf(prefix) + "§cUsage /epp <enable-autosmelt/disable-autosmelt>");
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (args[0].equalsIgnoreCase("enable-autosmelt")) {
                        if (p.hasPermission("epp.change-autosmelt")) {
                            p.sendMessage(String.valueOf(prefix) + "§aSuccesfully change autosmelt to §cTRUE§a!");
                            // Writes use-autosmelt and saves it immediately; like autopickup, the
                            // flag is only stored here and used elsewhere.
                            this.main.getConfig().set("use-autosmelt", true);
                            this.main.saveConfig();
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (args[0].equalsIgnoreCase("disable-autosmelt")) {
                        if (p.hasPermission("epp.change-autosmelt")) {
                            p.sendMessage(String.valueOf(prefix) + "§aSuccesfully change autosmelt to §cFALSE§a!");
                            // Setting false here followed by saveConfig persists the off state
                            // immediately, just as the enable branch does for true.
                            this.main.getConfig().set("use-autosmelt", false);
                            this.main.saveConfig();
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (args[0].equalsIgnoreCase("lvl1")) {
                        // Each level has its own permission, epp.lvl1 to epp.lvl10, and they are
                        // independent: holding epp.lvl10 does not grant epp.lvl1. No current level
                        // is read from the item, so any level may be applied over any other,
                        // including a lower one over a higher one.
                        if (p.hasPermission("epp.lvl1")) {
                            // The held-item test comes before any effect, so without a pickaxe
                            // there is no broadcast, no particles and no change to the item.
                            if (this.main.isPickaxe(hand)) {
                                // The broadcast goes to the whole server, not just the player, and
                                // is skipped entirely when use-broadcast-on-enchant is false or
                                // missing.
                                if (this.main.getConfig().getBoolean("use-broadcast-on-enchant")) {
                                    // The placeholder is replaced before colors are translated, so
                                    // '&' codes inside the display name are translated too.
                                    // Example: "&e%Player% reached level 1" for a player named
                                    // Steve becomes "&eSteve reached level 1", then yellow text.
                                    // The message key ends in the level number, broadcast-epp1 to
                                    // broadcast-epp10.
                                    Bukkit.broadcastMessage(String.valueOf(prefix) + ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("broadcast-epp1").replace("%Player%", p.getDisplayName())));
                                }
                                // A master switch: when use-particles-on-enchant is false none of
                                // the five effects play, whatever their own flags say. Under it,
                                // each effect flag is checked on its own, so several effects may
                                // play together.
                                if (this.main.getConfig().getBoolean("use-particles-on-enchant")) {
                                    if (this.main.getConfig().getBoolean("use-flame-on-enchant")) {
                                        // All fifty particle calls across the ten levels pass
                                        // identical arguments, so changing the look means editing
                                        // each one. The location is read from the player at the
                                        // moment of the call.
                                        ParticleEffect.FLAME.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-firework-spark-on-enchant")) {
                                        ParticleEffect.FIREWORKS_SPARK.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-portal-on-enchant")) {
                                        ParticleEffect.PORTAL.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-lava-on-enchant")) {
                                        ParticleEffect.LAVA.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-happy-villager-on-enchant")) {
                                        ParticleEffect.VILLAGER_HAPPY.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                }
                                // The name comes from pickaxe-name-N for the chosen level and
                                // replaces any earlier name, including one set by a previous level
                                // command.
                                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("pickaxe-name-1")));
                                // The lore is replaced by a list with this single line, so all
                                // earlier lore lines are dropped, not only an older level line.
                                meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive I"));
                                // Writes the edited meta copy back onto the held stack; the name
                                // and lore only take effect on the item from this call.
                                hand.setItemMeta(meta);
                                // Sent only after the item has been updated, so the reply matches
                                // the item's new state.
                                p.sendMessage(String.valueOf(prefix) + ChatColor.GREEN + "Succesfully bought explosion level 1!");
                            } else {
                                // Without a pickaxe in hand, nothing about the item changes and
                                // only the pickaxe-in-hand message is sent.
                                p.sendMessage(String.valueOf(prefix) + pickaxe);
                            }
                        } else {
                            // Without epp.lvl1 the player gets the shared no-permission reply and
                            // neither the item nor the held-item test is touched.
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (args[0].equalsIgnoreCase("lvl2")) {
                        // Same sequence as level 1; only the permission, the broadcast-epp2 and
                        // pickaxe-name-2 keys, the numeral II and the reply number differ.
                        if (p.hasPermission("epp.lvl2")) {
                            if (this.main.isPickaxe(hand)) {
                                if (this.main.getConfig().getBoolean("use-broadcast-on-enchant")) {
                                    Bukkit.broadcastMessage(String.valueOf(prefix) + ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("broadcast-epp2").replace("%Player%", p.getDisplayName())));
                                }
                                if (this.main.getConfig().getBoolean("use-particles-on-enchant")) {
                                    if (this.main.getConfig().getBoolean("use-flame-on-enchant")) {
                                        ParticleEffect.FLAME.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-firework-spark-on-enchant")) {
                                        ParticleEffect.FIREWORKS_SPARK.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-portal-on-enchant")) {
                                        ParticleEffect.PORTAL.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-lava-on-enchant")) {
                                        ParticleEffect.LAVA.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-happy-villager-on-enchant")) {
                                        ParticleEffect.VILLAGER_HAPPY.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                }
                                // Overwrites whatever name the item had, so applying level 2 after
                                // level 5 leaves the level 2 name.
                                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("pickaxe-name-2")));
                                meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive II"));
                                hand.setItemMeta(meta);
                                p.sendMessage(String.valueOf(prefix) + ChatColor.GREEN + "Succesfully bought explosion level 2!");
                            } else {
                                p.sendMessage(String.valueOf(prefix) + pickaxe);
                            }
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (args[0].equalsIgnoreCase("lvl3")) {
                        // Same sequence again for level 3, with its own permission and config
                        // keys.
                        if (p.hasPermission("epp.lvl3")) {
                            if (this.main.isPickaxe(hand)) {
                                if (this.main.getConfig().getBoolean("use-broadcast-on-enchant")) {
                                    Bukkit.broadcastMessage(String.valueOf(prefix) + ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("broadcast-epp3").replace("%Player%", p.getDisplayName())));
                                }
                                if (this.main.getConfig().getBoolean("use-particles-on-enchant")) {
                                    if (this.main.getConfig().getBoolean("use-flame-on-enchant")) {
                                        ParticleEffect.FLAME.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-firework-spark-on-enchant")) {
                                        ParticleEffect.FIREWORKS_SPARK.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-portal-on-enchant")) {
                                        ParticleEffect.PORTAL.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-lava-on-enchant")) {
                                        ParticleEffect.LAVA.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-happy-villager-on-enchant")) {
                                        ParticleEffect.VILLAGER_HAPPY.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                }
                                // Reads pickaxe-name-3; the broadcast, particle and reply steps
                                // around it match the other levels.
                                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("pickaxe-name-3")));
                                meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive III"));
                                hand.setItemMeta(meta);
                                p.sendMessage(String.valueOf(prefix) + ChatColor.GREEN + "Succesfully bought explosion level 3!");
                            } else {
                                p.sendMessage(String.valueOf(prefix) + pickaxe);
                            }
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (args[0].equalsIgnoreCase("lvl4")) {
                        // Level 4 follows the identical pattern, with only its number-specific
                        // keys and numeral changed.
                        if (p.hasPermission("epp.lvl4")) {
                            if (this.main.isPickaxe(hand)) {
                                if (this.main.getConfig().getBoolean("use-broadcast-on-enchant")) {
                                    Bukkit.broadcastMessage(String.valueOf(prefix) + ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("broadcast-epp4").replace("%Player%", p.getDisplayName())));
                                }
                                if (this.main.getConfig().getBoolean("use-particles-on-enchant")) {
                                    if (this.main.getConfig().getBoolean("use-flame-on-enchant")) {
                                        ParticleEffect.FLAME.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-firework-spark-on-enchant")) {
                                        ParticleEffect.FIREWORKS_SPARK.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-portal-on-enchant")) {
                                        ParticleEffect.PORTAL.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-lava-on-enchant")) {
                                        ParticleEffect.LAVA.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-happy-villager-on-enchant")) {
                                        ParticleEffect.VILLAGER_HAPPY.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                }
                                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("pickaxe-name-4")));
                                meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive IV"));
                                hand.setItemMeta(meta);
                                p.sendMessage(String.valueOf(prefix) + ChatColor.GREEN + "Succesfully bought explosion level 4!");
                            } else {
                                p.sendMessage(String.valueOf(prefix) + pickaxe);
                            }
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (args[0].equalsIgnoreCase("lvl5")) {
                        // Level 5 follows the identical pattern, with only its number-specific
                        // keys and numeral changed.
                        if (p.hasPermission("epp.lvl5")) {
                            if (this.main.isPickaxe(hand)) {
                                if (this.main.getConfig().getBoolean("use-broadcast-on-enchant")) {
                                    Bukkit.broadcastMessage(String.valueOf(prefix) + ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("broadcast-epp5").replace("%Player%", p.getDisplayName())));
                                }
                                if (this.main.getConfig().getBoolean("use-particles-on-enchant")) {
                                    if (this.main.getConfig().getBoolean("use-flame-on-enchant")) {
                                        ParticleEffect.FLAME.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-firework-spark-on-enchant")) {
                                        ParticleEffect.FIREWORKS_SPARK.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-portal-on-enchant")) {
                                        ParticleEffect.PORTAL.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-lava-on-enchant")) {
                                        ParticleEffect.LAVA.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-happy-villager-on-enchant")) {
                                        ParticleEffect.VILLAGER_HAPPY.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                }
                                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("pickaxe-name-5")));
                                meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive V"));
                                hand.setItemMeta(meta);
                                p.sendMessage(String.valueOf(prefix) + ChatColor.GREEN + "Succesfully bought explosion level 5!");
                            } else {
                                p.sendMessage(String.valueOf(prefix) + pickaxe);
                            }
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (args[0].equalsIgnoreCase("lvl6")) {
                        // Level 6 follows the identical pattern, with only its number-specific
                        // keys and numeral changed.
                        if (p.hasPermission("epp.lvl6")) {
                            if (this.main.isPickaxe(hand)) {
                                if (this.main.getConfig().getBoolean("use-broadcast-on-enchant")) {
                                    Bukkit.broadcastMessage(String.valueOf(prefix) + ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("broadcast-epp6").replace("%Player%", p.getDisplayName())));
                                }
                                if (this.main.getConfig().getBoolean("use-particles-on-enchant")) {
                                    if (this.main.getConfig().getBoolean("use-flame-on-enchant")) {
                                        ParticleEffect.FLAME.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-firework-spark-on-enchant")) {
                                        ParticleEffect.FIREWORKS_SPARK.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-portal-on-enchant")) {
                                        ParticleEffect.PORTAL.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-lava-on-enchant")) {
                                        ParticleEffect.LAVA.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-happy-villager-on-enchant")) {
                                        ParticleEffect.VILLAGER_HAPPY.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                }
                                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("pickaxe-name-6")));
                                meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive VI"));
                                hand.setItemMeta(meta);
                                p.sendMessage(String.valueOf(prefix) + ChatColor.GREEN + "Succesfully bought explosion level 6!");
                            } else {
                                p.sendMessage(String.valueOf(prefix) + pickaxe);
                            }
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (args[0].equalsIgnoreCase("lvl7")) {
                        // Level 7 follows the identical pattern, with only its number-specific
                        // keys and numeral changed.
                        if (p.hasPermission("epp.lvl7")) {
                            if (this.main.isPickaxe(hand)) {
                                if (this.main.getConfig().getBoolean("use-broadcast-on-enchant")) {
                                    Bukkit.broadcastMessage(String.valueOf(prefix) + ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("broadcast-epp7").replace("%Player%", p.getDisplayName())));
                                }
                                if (this.main.getConfig().getBoolean("use-particles-on-enchant")) {
                                    if (this.main.getConfig().getBoolean("use-flame-on-enchant")) {
                                        ParticleEffect.FLAME.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-firework-spark-on-enchant")) {
                                        ParticleEffect.FIREWORKS_SPARK.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-portal-on-enchant")) {
                                        ParticleEffect.PORTAL.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-lava-on-enchant")) {
                                        ParticleEffect.LAVA.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-happy-villager-on-enchant")) {
                                        ParticleEffect.VILLAGER_HAPPY.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                }
                                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("pickaxe-name-7")));
                                meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive VII"));
                                hand.setItemMeta(meta);
                                p.sendMessage(String.valueOf(prefix) + ChatColor.GREEN + "Succesfully bought explosion level 7!");
                            } else {
                                p.sendMessage(String.valueOf(prefix) + pickaxe);
                            }
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (args[0].equalsIgnoreCase("lvl8")) {
                        // Level 8 follows the identical pattern, with only its number-specific
                        // keys and numeral changed.
                        if (p.hasPermission("epp.lvl8")) {
                            if (this.main.isPickaxe(hand)) {
                                if (this.main.getConfig().getBoolean("use-broadcast-on-enchant")) {
                                    Bukkit.broadcastMessage(String.valueOf(prefix) + ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("broadcast-epp8").replace("%Player%", p.getDisplayName())));
                                }
                                if (this.main.getConfig().getBoolean("use-particles-on-enchant")) {
                                    if (this.main.getConfig().getBoolean("use-flame-on-enchant")) {
                                        ParticleEffect.FLAME.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-firework-spark-on-enchant")) {
                                        ParticleEffect.FIREWORKS_SPARK.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-portal-on-enchant")) {
                                        ParticleEffect.PORTAL.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-lava-on-enchant")) {
                                        ParticleEffect.LAVA.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-happy-villager-on-enchant")) {
                                        ParticleEffect.VILLAGER_HAPPY.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                }
                                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("pickaxe-name-8")));
                                meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive VIII"));
                                hand.setItemMeta(meta);
                                p.sendMessage(String.valueOf(prefix) + ChatColor.GREEN + "Succesfully bought explosion level 8!");
                            } else {
                                p.sendMessage(String.valueOf(prefix) + pickaxe);
                            }
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (args[0].equalsIgnoreCase("lvl9")) {
                        // Level 9 follows the identical pattern, with only its number-specific
                        // keys and numeral changed.
                        if (p.hasPermission("epp.lvl9")) {
                            if (this.main.isPickaxe(hand)) {
                                if (this.main.getConfig().getBoolean("use-broadcast-on-enchant")) {
                                    Bukkit.broadcastMessage(String.valueOf(prefix) + ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("broadcast-epp9").replace("%Player%", p.getDisplayName())));
                                }
                                if (this.main.getConfig().getBoolean("use-particles-on-enchant")) {
                                    if (this.main.getConfig().getBoolean("use-flame-on-enchant")) {
                                        ParticleEffect.FLAME.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-firework-spark-on-enchant")) {
                                        ParticleEffect.FIREWORKS_SPARK.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-portal-on-enchant")) {
                                        ParticleEffect.PORTAL.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-lava-on-enchant")) {
                                        ParticleEffect.LAVA.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-happy-villager-on-enchant")) {
                                        ParticleEffect.VILLAGER_HAPPY.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                }
                                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("pickaxe-name-9")));
                                meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive IX"));
                                hand.setItemMeta(meta);
                                p.sendMessage(String.valueOf(prefix) + ChatColor.GREEN + "Succesfully bought explosion level 9!");
                            } else {
                                p.sendMessage(String.valueOf(prefix) + pickaxe);
                            }
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (args[0].equalsIgnoreCase("lvl10")) {
                        // The highest level; it uses the same steps as the others with the
                        // epp.lvl10 permission.
                        if (p.hasPermission("epp.lvl10")) {
                            if (this.main.isPickaxe(hand)) {
                                if (this.main.getConfig().getBoolean("use-broadcast-on-enchant")) {
                                    // Uses the broadcast-epp10 key; the placeholder and color
                                    // handling match level 1.
                                    Bukkit.broadcastMessage(String.valueOf(prefix) + ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("broadcast-epp10").replace("%Player%", p.getDisplayName())));
                                }
                                if (this.main.getConfig().getBoolean("use-particles-on-enchant")) {
                                    if (this.main.getConfig().getBoolean("use-flame-on-enchant")) {
                                        ParticleEffect.FLAME.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-firework-spark-on-enchant")) {
                                        ParticleEffect.FIREWORKS_SPARK.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-portal-on-enchant")) {
                                        ParticleEffect.PORTAL.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-lava-on-enchant")) {
                                        ParticleEffect.LAVA.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                    if (this.main.getConfig().getBoolean("use-happy-villager-on-enchant")) {
                                        ParticleEffect.VILLAGER_HAPPY.display(1.0f, 2.0f, 1.0f, 0.5f, 250, p.getLocation(), 16.0);
                                    }
                                }
                                // Reads pickaxe-name-10, and the lore line below uses the numeral
                                // X.
                                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("pickaxe-name-10")));
                                meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive X"));
                                hand.setItemMeta(meta);
                                // The reply is the last step of the level path; control then falls
                                // out of both chains to the final return.
                                p.sendMessage(String.valueOf(prefix) + ChatColor.GREEN + "Succesfully bought explosion level 10!");
                            } else {
                                p.sendMessage(String.valueOf(prefix) + pickaxe);
                            }
                        } else {
                            p.sendMessage(String.valueOf(prefix) + noperm);
                        }
                    } else if (!(args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("maingui") || args[0].equalsIgnoreCase("autopickup") || args[0].equalsIgnoreCase("enable-autopickup") || args[0].equalsIgnoreCase("disable-autopickup") || args[0].equalsIgnoreCase("autosmelt") || args[0].equalsIgnoreCase("enable-autosmelt") || args[0].equalsIgnoreCase("disable-autosmelt") || args[0].equalsIgnoreCase("lvl1") || args[0].equalsIgnoreCase("lvl2") || args[0].equalsIgnoreCase("lvl3") || args[0].equalsIgnoreCase("lvl4") || args[0].equalsIgnoreCase("lvl5") || args[0].equalsIgnoreCase("lvl6") || args[0].equalsIgnoreCase("lvl7") || args[0].equalsIgnoreCase("lvl8") || args[0].equalsIgnoreCase("lvl9") || args[0].equalsIgnoreCase("lvl10"))) {
                        // Sent with the prefix and pointing to help, which is the one argument
                        // that needs no permission.
                        p.sendMessage(String.valueOf(prefix) + "§cUnknown command! Try /epp help for more information!");
                    }
                }
            }
        }
        // Every player path reaches this return, as do commands with another name and calls with
        // two or more arguments. Bukkit takes false as a failed command and sends the command's
        // usage text from plugin.yml if one is defined, in addition to any reply sent above.
        return false;
    }
}
