/*
 * Builds a 36-slot chest menu of ten explosive pickaxe levels and turns clicks in it into "epp
 * lvlN" commands run as the player. Each level is a diamond pickaxe whose lore shows whether the
 * viewer holds the matching epp.lvlN permission. openMainMenu and onInventoryClick share no state,
 * only strings: the handler recognizes the menu by its color-stripped title and the level by the
 * exact colored display name set when the menu is built. Changing either string on one side only
 * silently breaks the link. Clicks are handled only once an instance is registered as a listener.
 */
package me.ElroVel.GUI;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainGUI implements Listener {

    /**
     * Static, so callers need no instance; the inventory has no holder and is rebuilt on every
     * call, so the permission lore reflects the player's permissions at the moment the menu opens.
     */
    public static void openMainMenu(Player p) {
        // 36 slots make four rows of nine; this gray title is what onInventoryClick matches after
        // stripping its color codes.
        Inventory inv = Bukkit.createInventory(null, 36, ChatColor.GRAY + "Explosive Pickaxe Selector");

        // Each level gets its own item and meta object; edits to a meta only reach its item when
        // setItemMeta is called after the name and lore are set.
        ItemStack Epp1 = new ItemStack(Material.DIAMOND_PICKAXE);
        ItemMeta Epp1Meta = Epp1.getItemMeta();
        ItemStack Epp2 = new ItemStack(Material.DIAMOND_PICKAXE);
        ItemMeta Epp2Meta = Epp2.getItemMeta();
        ItemStack Epp3 = new ItemStack(Material.DIAMOND_PICKAXE);
        ItemMeta Epp3Meta = Epp3.getItemMeta();
        ItemStack Epp4 = new ItemStack(Material.DIAMOND_PICKAXE);
        ItemMeta Epp4Meta = Epp4.getItemMeta();
        ItemStack Epp5 = new ItemStack(Material.DIAMOND_PICKAXE);
        ItemMeta Epp5Meta = Epp5.getItemMeta();
        ItemStack Epp6 = new ItemStack(Material.DIAMOND_PICKAXE);
        ItemMeta Epp6Meta = Epp6.getItemMeta();
        ItemStack Epp7 = new ItemStack(Material.DIAMOND_PICKAXE);
        ItemMeta Epp7Meta = Epp7.getItemMeta();
        ItemStack Epp8 = new ItemStack(Material.DIAMOND_PICKAXE);
        ItemMeta Epp8Meta = Epp8.getItemMeta();
        ItemStack Epp9 = new ItemStack(Material.DIAMOND_PICKAXE);
        ItemMeta Epp9Meta = Epp9.getItemMeta();
        ItemStack Epp10 = new ItemStack(Material.DIAMOND_PICKAXE);
        ItemMeta Epp10Meta = Epp10.getItemMeta();

        // The name must stay exactly GREEN + "Level N" because the click handler compares the full
        // colored string; the lore below only reports the permission and does not decide whether a
        // click runs the command.
        Epp1Meta.setDisplayName(ChatColor.GREEN + "Level 1");
        // The second lore line reads YES in green when the player has the level's permission and
        // NO in red otherwise; the first line names the level in Roman numerals.
        if (p.hasPermission("epp.lvl1")) {
            Epp1Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive I", ChatColor.GRAY + "Permission: " + ChatColor.GREEN + ChatColor.BOLD + "YES!"));
        } else {
            Epp1Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive I", ChatColor.GRAY + "Permission: " + ChatColor.RED + ChatColor.BOLD + "NO!"));
        }
        Epp1.setItemMeta(Epp1Meta);

        Epp2Meta.setDisplayName(ChatColor.GREEN + "Level 2");
        if (p.hasPermission("epp.lvl2")) {
            Epp2Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive II", ChatColor.GRAY + "Permission: " + ChatColor.GREEN + ChatColor.BOLD + "YES!"));
        } else {
            Epp2Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive II", ChatColor.GRAY + "Permission: " + ChatColor.RED + ChatColor.BOLD + "NO!"));
        }
        Epp2.setItemMeta(Epp2Meta);

        Epp3Meta.setDisplayName(ChatColor.GREEN + "Level 3");
        if (p.hasPermission("epp.lvl3")) {
            Epp3Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive III", ChatColor.GRAY + "Permission: " + ChatColor.GREEN + ChatColor.BOLD + "YES!"));
        } else {
            Epp3Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive III", ChatColor.GRAY + "Permission: " + ChatColor.RED + ChatColor.BOLD + "NO!"));
        }
        Epp3.setItemMeta(Epp3Meta);

        Epp4Meta.setDisplayName(ChatColor.GREEN + "Level 4");
        if (p.hasPermission("epp.lvl4")) {
            Epp4Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive IV", ChatColor.GRAY + "Permission: " + ChatColor.GREEN + ChatColor.BOLD + "YES!"));
        } else {
            Epp4Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive IV", ChatColor.GRAY + "Permission: " + ChatColor.RED + ChatColor.BOLD + "NO!"));
        }
        Epp4.setItemMeta(Epp4Meta);

        Epp5Meta.setDisplayName(ChatColor.GREEN + "Level 5");
        if (p.hasPermission("epp.lvl5")) {
            Epp5Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive V", ChatColor.GRAY + "Permission: " + ChatColor.GREEN + ChatColor.BOLD + "YES!"));
        } else {
            Epp5Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive V", ChatColor.GRAY + "Permission: " + ChatColor.RED + ChatColor.BOLD + "NO!"));
        }
        Epp5.setItemMeta(Epp5Meta);

        Epp6Meta.setDisplayName(ChatColor.GREEN + "Level 6");
        if (p.hasPermission("epp.lvl6")) {
            Epp6Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive VI", ChatColor.GRAY + "Permission: " + ChatColor.GREEN + ChatColor.BOLD + "YES!"));
        } else {
            Epp6Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive VI", ChatColor.GRAY + "Permission: " + ChatColor.RED + ChatColor.BOLD + "NO!"));
        }
        Epp6.setItemMeta(Epp6Meta);

        Epp7Meta.setDisplayName(ChatColor.GREEN + "Level 7");
        if (p.hasPermission("epp.lvl7")) {
            Epp7Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive VII", ChatColor.GRAY + "Permission: " + ChatColor.GREEN + ChatColor.BOLD + "YES!"));
        } else {
            Epp7Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive VII", ChatColor.GRAY + "Permission: " + ChatColor.RED + ChatColor.BOLD + "NO!"));
        }
        Epp7.setItemMeta(Epp7Meta);

        Epp8Meta.setDisplayName(ChatColor.GREEN + "Level 8");
        if (p.hasPermission("epp.lvl8")) {
            Epp8Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive VIII", ChatColor.GRAY + "Permission: " + ChatColor.GREEN + ChatColor.BOLD + "YES!"));
        } else {
            Epp8Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive VIII", ChatColor.GRAY + "Permission: " + ChatColor.RED + ChatColor.BOLD + "NO!"));
        }
        Epp8.setItemMeta(Epp8Meta);

        Epp9Meta.setDisplayName(ChatColor.GREEN + "Level 9");
        if (p.hasPermission("epp.lvl9")) {
            Epp9Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive IX", ChatColor.GRAY + "Permission: " + ChatColor.GREEN + ChatColor.BOLD + "YES!"));
        } else {
            Epp9Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive IX", ChatColor.GRAY + "Permission: " + ChatColor.RED + ChatColor.BOLD + "NO!"));
        }
        Epp9.setItemMeta(Epp9Meta);

        Epp10Meta.setDisplayName(ChatColor.GREEN + "Level 10");
        if (p.hasPermission("epp.lvl10")) {
            Epp10Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive X", ChatColor.GRAY + "Permission: " + ChatColor.GREEN + ChatColor.BOLD + "YES!"));
        } else {
            Epp10Meta.setLore(Arrays.asList(ChatColor.GRAY + "Explosive X", ChatColor.GRAY + "Permission: " + ChatColor.RED + ChatColor.BOLD + "NO!"));
        }
        Epp10.setItemMeta(Epp10Meta);

        // Slot index is row times nine plus column, counting from zero, so slot 11 is 1*9+2:
        // levels 1 to 5 fill columns 2 to 6 of the second row and levels 6 to 10 (slots 20 to 24)
        // the same columns of the third row, leaving the outer columns and rows empty.
        inv.setItem(11, Epp1);
        inv.setItem(12, Epp2);
        inv.setItem(13, Epp3);
        inv.setItem(14, Epp4);
        inv.setItem(15, Epp5);
        inv.setItem(20, Epp6);
        inv.setItem(21, Epp7);
        inv.setItem(22, Epp8);
        inv.setItem(23, Epp9);
        inv.setItem(24, Epp10);

        p.openInventory(inv);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Any inventory whose title, with colors removed, equals "Explosive Pickaxe Selector"
        // ignoring case is treated as this menu; clicks in every other inventory return here
        // untouched.
        if (!(ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase("Explosive Pickaxe Selector"))) {
            return;
        }

        // The cast assumes the clicker is a player; any other HumanEntity would make it throw.
        Player p = (Player) e.getWhoClicked();
        // Cancelling before any other check holds for every click while the menu is open,
        // including empty slots and the player's own inventory rows, so nothing can be taken out
        // of or put into the menu.
        e.setCancelled(true);

        // An empty or air slot has no level to act on, so the handler stops after the cancel.
        if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) {
            e.setCancelled(true);
            return;
        }

        // Only named diamond pickaxes are tested; the ten checks are separate ifs, so all run on
        // each click, but the names differ, so at most one matches.
        if (e.getCurrentItem().getType() == Material.DIAMOND_PICKAXE && e.getCurrentItem().getItemMeta().hasDisplayName()) {
            // equalsIgnoreCase compares the whole string, so "Level 1" does not match "Level 10";
            // a match closes the menu before the command runs, and the handler itself checks no
            // permission, whatever the lore showed.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Level 1")) {
                e.getWhoClicked().closeInventory();
                // performCommand takes the command without its leading slash and runs it as if the
                // player had typed "/epp lvl1".
                p.performCommand("epp lvl1");
                e.setCancelled(true);
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Level 2")) {
                e.getWhoClicked().closeInventory();
                p.performCommand("epp lvl2");
                e.setCancelled(true);
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Level 3")) {
                e.getWhoClicked().closeInventory();
                p.performCommand("epp lvl3");
                e.setCancelled(true);
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Level 4")) {
                e.getWhoClicked().closeInventory();
                p.performCommand("epp lvl4");
                e.setCancelled(true);
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Level 5")) {
                e.getWhoClicked().closeInventory();
                p.performCommand("epp lvl5");
                e.setCancelled(true);
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Level 6")) {
                e.getWhoClicked().closeInventory();
                p.performCommand("epp lvl6");
                e.setCancelled(true);
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Level 7")) {
                e.getWhoClicked().closeInventory();
                p.performCommand("epp lvl7");
                e.setCancelled(true);
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Level 8")) {
                e.getWhoClicked().closeInventory();
                p.performCommand("epp lvl8");
                e.setCancelled(true);
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Level 9")) {
                e.getWhoClicked().closeInventory();
                p.performCommand("epp lvl9");
                e.setCancelled(true);
            }
            // Level 10 is tested last, and its full-name comparison keeps the Level 1 branch from
            // also firing for this item.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Level 10")) {
                e.getWhoClicked().closeInventory();
                p.performCommand("epp lvl10");
                e.setCancelled(true);
            }
        }
    }
}
