/*
 * Checks the plugin's /epp command from the player's side. Each test starts a ConsoleServer with
 * the plugin loaded, then types actions through Console.run and compares the text they print,
 * where each line is tagged with its receiver in brackets, [Steve] or [console]. The perm, op and
 * hold actions set Steve's permissions and held item before a command, and click fires a click on
 * the open inventory. Settings are changed directly on the plugin's live configuration between
 * actions, and the next command sees them without a reload.
 */
package me.ElroVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {

    /**
     * Expected texts keep their § colour codes, so a change to any colour or wording in the
     * plugin's messages fails these comparisons.
     */
    private static final String PREFIX = "§8[§cExplosivePickaxePro§8]";
    private static final String NO_PERM = PREFIX + "§r §cYou don't have permission to do that!";
    private static final String NO_PICKAXE = PREFIX + "§r §cYou must hold a pickaxe in your hand!";

    /**
     * JUnit gives each test a new empty folder, so the plugin writes its config.yml afresh and no
     * setting carries over between tests.
     */
    @TempDir
    File plugins;
    Console console;

    @BeforeEach
    void start() throws Exception {
        // true lets ConsoleServer provide WorldGuard; without it the plugin disables itself, as
        // PluginStartTest checks.
        console = new Console(plugins, true);
    }

    @Test
    void helpHintAndUnknownSubcommand() {
        assertTrue(console.run("/epp").contains("[Steve] §cUse /epp help"));
        String help = console.run("/epp help");
        assertTrue(help.contains("[Steve] §a/epp <lvl1-lvl10> : §bEnchant your pickaxe with explosion"));
        assertTrue(help.contains("[Steve] §aPlugin made by Quarrywright"));
        assertFalse(help.contains("Unknown"));
        // assertEquals checks the whole output, so an unknown subcommand must answer with this
        // single line and nothing more.
        assertEquals("[Steve] " + PREFIX + "§r §cUnknown command! Try /epp help for more information!\n", console.run("/epp boom"));
        // The console action sends the command as the console, and the command is refused because
        // it must come from a player.
        assertEquals("[console] §cYou Can Only Use This Command In-game!\n", console.run("console epp help"));
    }

    @Test
    void mainGuiShowsTheLevelsWithThePlayersPermissions() {
        // No hold action has run yet, so this answer shows that the permission check comes before
        // the held-item check.
        assertEquals("[Steve] " + NO_PERM + "\n", console.run("/epp maingui"));
        console.run("perm epp.openmaingui", "perm epp.lvl3");
        assertEquals("[Steve] " + NO_PICKAXE + "\n", console.run("hold DIRT", "/epp maingui"));

        console.run("hold IRON_PICKAXE", "/epp maingui");

        Inventory selector = console.player().getOpenInventory();
        assertEquals("§7Explosive Pickaxe Selector", selector.getName());
        assertEquals(36, selector.getSize());
        // In the 9-wide, 36-slot selector these are the middle five slots of the second and third
        // rows: levels 1 to 5, then levels 6 to 10.
        int[] slots = { 11, 12, 13, 14, 15, 20, 21, 22, 23, 24 };
        for (int level = 1; level <= 10; level++) {
            ItemStack item = selector.getItem(slots[level - 1]);
            assertEquals("§aLevel " + level, item.getItemMeta().getDisplayName());
            // The second lore line ends in YES! only for levels the player may use, and epp.lvl3
            // is the only level permission granted.
            assertTrue(item.getItemMeta().getLore().get(1).endsWith(level == 3 ? "YES!" : "NO!"));
        }
    }

    @Test
    void clickingALevelInTheSelectorEnchantsThePickaxe() {
        console.run("op", "hold DIAMOND_PICKAXE");
        // With no selector open, the click lands in an inventory titled Inventory and stays
        // allowed, so clicks in other inventories are left alone.
        assertTrue(console.run("click 5").contains("clicks slot 5 of \"Inventory\": allowed"));

        String shown = console.run("/epp maingui", "click 13");

        assertNull(console.player().getOpenInventory());
        assertTrue(shown.contains("Succesfully bought explosion level 3!"));
        // Slot 13 is the third entry of slots, hence level 3; the click itself is cancelled, so
        // the item stays in the selector, which is then closed.
        assertTrue(shown.endsWith("clicks slot 13 of \"§7Explosive Pickaxe Selector\": cancelled\n"));
        assertEquals("§6Explosive Pickaxe §cIII", console.player().getItemInHand().getItemMeta().getDisplayName());
        // Slot 0 holds no level, yet the click is still cancelled: the plugin cancels every click
        // in the selector.
        assertTrue(console.run("/epp maingui", "click 0").endsWith("cancelled\n"));
    }

    @Test
    void enchantRenamesThePickaxeBroadcastsAndShowsParticles() {
        console.run("perm epp.lvl7");
        assertEquals("[Steve] " + NO_PICKAXE + "\n", console.run("/epp lvl7"));
        // The player holds epp.lvl7 only, so lvl6 is refused: each level needs its own permission.
        assertEquals("[Steve] " + NO_PERM + "\n", console.run("hold GOLD_PICKAXE", "/epp lvl6"));

        String shown = console.run("/epp lvl7");

        ItemStack hand = console.player().getItemInHand();
        assertEquals("§6Explosive Pickaxe §cVII", hand.getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("§7Explosive VII"), hand.getItemMeta().getLore());
        String broadcast = PREFIX + "§r §eSteve §7enchanted a pickaxe with §cexplosion level 7§7!\n";
        // The broadcast reaches the player first and then the console, one line each.
        assertTrue(shown.contains("[Steve] " + broadcast + "[console] " + broadcast));
        assertTrue(shown.contains("[Steve] sees 250 FLAME particles at 8.5, 8.0, 8.5, offset 1.0 2.0 1.0, speed 0.5"));
        assertTrue(shown.contains("[Steve] sees 250 FIREWORKS_SPARK particles"));
        // The success message comes last, after the broadcast and the particles.
        assertTrue(shown.endsWith("[Steve] " + PREFIX + "§r §aSuccesfully bought explosion level 7!\n"));
    }

    @Test
    void enchantShowsOnlyTheEffectsTheSettingsName() {
        // Settings are read when the command runs, so turning sparks off and portal on changes
        // which particle kinds appear.
        console.config().set("use-firework-spark-on-enchant", false);
        console.config().set("use-portal-on-enchant", true);
        String portal = console.run("op", "hold WOOD_PICKAXE", "/epp lvl1");
        assertTrue(portal.contains("PORTAL particles"));
        assertFalse(portal.contains("FIREWORKS_SPARK"));

        console.config().set("use-broadcast-on-enchant", false);
        console.config().set("use-particles-on-enchant", false);
        // With broadcast and particles both off, the success message is all the output; as op, the
        // player may also use lvl10.
        assertEquals("[Steve] " + PREFIX + "§r §aSuccesfully bought explosion level 10!\n", console.run("/epp lvl10"));
    }

    @Test
    void autopickupAndAutosmeltSettings() throws Exception {
        // Each of these is refused without permission, including the bare autopickup form.
        for (String command : new String[] { "autopickup", "enable-autopickup", "disable-autosmelt" }) {
            assertEquals("[Steve] " + NO_PERM + "\n", console.run("/epp " + command));
        }
        console.run("perm epp.change-autopickup", "perm epp.change-autosmelt");
        // Unlike the other messages, the usage line has no §r reset after the prefix.
        assertEquals("[Steve] " + PREFIX + " §cUsage /epp <enable-autosmelt/disable-autosmelt>\n", console.run("/epp autosmelt"));

        assertEquals("[Steve] " + PREFIX + " §aSuccesfully change autopickup to §cTRUE§a!\n", console.run("/epp enable-autopickup"));
        console.run("/epp enable-autosmelt");
        assertTrue(console.config().getBoolean("use-autopickup"));
        assertTrue(console.config().getBoolean("use-autosmelt"));
        // Reading the file shows that each toggle is saved to disk at once, not only set in
        // memory.
        String saved = new String(Files.readAllBytes(new File(plugins, "ExplosivePickaxePro/config.yml").toPath()), StandardCharsets.UTF_8);
        assertTrue(saved.contains("use-autopickup: true") && saved.contains("use-autosmelt: true"));
        console.run("/epp disable-autopickup", "/epp disable-autosmelt");
        assertFalse(console.config().getBoolean("use-autopickup"));
        assertFalse(console.config().getBoolean("use-autosmelt"));
    }
}
