/*
 * Checks what happens when the player breaks a block: the break action fires a block break in
 * ConsoleServer's world. The tests then count how many blocks went and how many items fell to the
 * ground. explosion-chance is set to 100 before each test, so every break with an enchanted
 * pickaxe explodes unless a test lowers it. Permissions, the held item and the enchant level are
 * set with console actions, and settings are changed on the live configuration between breaks.
 */
package me.ElroVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInInventory;
import standin.StandInWorld;

class MiningTest {

    @TempDir
    File plugins;
    Console console;
    StandInWorld world;

    @BeforeEach
    void start() throws Exception {
        console = new Console(plugins, true);
        world = console.server.getWorld();
        console.config().set("explosion-chance", 100);
    }

    /**
     * Gives the drop in world.countBlocks across one break action: the broken block plus any
     * blocks the explosion took.
     */
    private int blocksGoneBreaking(int x, int y, int z) {
        int before = world.countBlocks();
        console.run("break " + x + " " + y + " " + z);
        return before - world.countBlocks();
    }

    /**
     * Adds up the amounts over all dropped materials, so it counts items rather than kinds.
     */
    private int droppedItems() {
        int sum = 0;
        for (int amount : world.getDropped().values()) {
            sum += amount;
        }
        return sum;
    }

    @Test
    void explosionBreaksTheCubeOfTheLevel() {
        console.run("op", "hold DIAMOND_PICKAXE", "/epp lvl2");
        // Level 2 clears a 3×3×3 cube of 27 blocks, and every one of them drops an item.
        assertEquals(27, blocksGoneBreaking(8, 3, 8));
        assertEquals(27, droppedItems());

        console.run("/epp lvl1");
        // Level 1 clears 2×2×2 = 8 blocks, reaching (11,2,11) but not (13,3,13), so that cube is
        // not centred on the broken block.
        assertEquals(8, blocksGoneBreaking(12, 3, 12));
        assertEquals(Material.AIR, world.getBlockAt(11, 2, 11).getType());
        assertNotEquals(Material.AIR, world.getBlockAt(13, 3, 13).getType());

        console.run("/epp lvl3");
        // Level 3 clears 4×4×4 = 64 blocks: a level n cube has sides of n + 1.
        assertEquals(64, blocksGoneBreaking(12, 3, 3));
    }

    @Test
    void explosionKeepsProtectedAndBlacklistedBlocks() {
        console.run("op", "hold DIAMOND_PICKAXE", "/epp lvl2");

        // Only 24 of the 27 go, and (3,3,3) is one of the three blocks kept.
        assertEquals(24, blocksGoneBreaking(4, 3, 4));
        assertNotEquals(Material.AIR, world.getBlockAt(3, 3, 3).getType());
        // Broken at y=1, the cube spans y=0 to 2; 27 - 18 = 9 blocks stay, which is the y=0 layer,
        // with its bedrock.
        assertEquals(18, blocksGoneBreaking(8, 1, 8));
        assertEquals(Material.BEDROCK, world.getBlockAt(8, 0, 8).getType());
    }

    @Test
    void autopickupPutsBrokenBlocksInTheInventoryWithPermission() {
        console.run("perm epp.lvl2", "perm epp.change-autopickup", "hold STONE_PICKAXE", "/epp lvl2", "/epp enable-autopickup");
        console.run("break 8 3 8");
        // The setting is on, but the player lacks epp.use-autopickup, so all 27 items still fall
        // to the ground.
        assertEquals(27, droppedItems());

        console.run("perm epp.use-autopickup", "break 8 3 12");

        StandInInventory inventory = console.player().getInventory();
        // With the permission, the next cube goes into the inventory: the ground count stays at
        // 27, and air blocks add nothing.
        assertEquals(27, droppedItems());
        assertTrue(inventory.contains(Material.STONE, 8));
        assertTrue(inventory.contains(Material.COAL_ORE));
        assertFalse(inventory.contains(Material.AIR));
    }

    @Test
    void withoutTheRollOnlyTheBrokenBlockGoes() {
        console.config().set("explosion-chance", 0);
        console.run("op", "hold DIAMOND_PICKAXE", "/epp lvl5");
        // At chance 0 the explosion never happens, so only the broken block goes, dropping one
        // item.
        assertEquals(1, blocksGoneBreaking(8, 3, 8));
        assertEquals(1, droppedItems());

        console.run("/epp enable-autopickup");
        assertEquals(1, blocksGoneBreaking(8, 0, 8));
        // With the blacklist on, broken bedrock drops on the ground despite autopickup; with
        // use-blacklist off, it goes into the inventory instead.
        assertTrue(world.getDropped().containsKey(Material.BEDROCK));
        console.config().set("use-blacklist", false);
        assertEquals(1, blocksGoneBreaking(9, 0, 8));
        assertTrue(console.player().getInventory().contains(Material.BEDROCK));
    }

    @Test
    void plainPickaxeAndCancelledBreaksAreLeftToTheServer() {
        console.run("op", "hold DIAMOND_PICKAXE");
        assertEquals(1, blocksGoneBreaking(8, 3, 8));
        ItemStack described = console.player().getItemInHand();
        ItemMeta meta = described.getItemMeta();
        // A lore line that is not the plugin's does not make the pickaxe explosive: the next break
        // still takes only one block.
        meta.setLore(Arrays.asList("§7Found in a chest"));
        described.setItemMeta(meta);
        assertEquals(1, blocksGoneBreaking(9, 3, 8));

        console.run("/epp lvl2");
        Material protectedType = world.getBlockAt(2, 3, 2).getType();
        String shown = console.run("break 2 3 2");
        // The break in the protected region is refused, and the plugin stays out of it: no
        // explosion text, and the block is unchanged.
        assertTrue(shown.contains("protected by WorldGuard"));
        assertFalse(shown.contains("explosion"));
        assertEquals(protectedType, world.getBlockAt(2, 3, 2).getType());
    }

    @Test
    void autosmeltTurnsOresIntoProductsAndNineProductsIntoABlock() {
        console.run("hold DIAMOND_PICKAXE");
        StandInInventory inventory = console.player().getInventory();
        inventory.addItem(new ItemStack(Material.COAL_ORE), new ItemStack(Material.LAPIS_ORE, 2), new ItemStack(Material.IRON_ORE),
                new ItemStack(Material.GRAVEL), new ItemStack(Material.GRASS), new ItemStack(Material.COAL, 8));
        console.config().set("use-autosmelt", true);
        // use-autosmelt is on, but the player lacks epp.use-autosmelt, so the ores stay; the
        // pickaxe here is not enchanted either.
        console.run("break 8 3 8");
        assertTrue(inventory.contains(Material.COAL_ORE));

        console.run("perm epp.use-autosmelt", "break 8 4 8");

        assertTrue(inventory.contains(Material.COAL_BLOCK));
        // Smelting the coal ore adds one coal to the eight already held, and those nine become a
        // coal block, leaving no coal.
        assertFalse(inventory.contains(Material.COAL));
        assertTrue(inventory.contains(new ItemStack(Material.INK_SACK, 4, (short) 4)));
        assertTrue(inventory.contains(Material.LAPIS_ORE, 1));
        assertTrue(inventory.contains(Material.IRON_INGOT) && inventory.contains(Material.FLINT) && inventory.contains(Material.DIRT));
        assertFalse(inventory.contains(Material.IRON_ORE) || inventory.contains(Material.GRAVEL) || inventory.contains(Material.GRASS));

        // Five more plus the four from before make nine INK_SACK with data 4; they become a lapis
        // block only while turn-9-item-in-block is true.
        inventory.addItem(new ItemStack(Material.INK_SACK, 5, (short) 4));
        console.config().set("turn-9-item-in-block", false);
        console.run("break 8 5 8");
        assertFalse(inventory.contains(Material.LAPIS_BLOCK));
        console.config().set("turn-9-item-in-block", true);
        console.run("break 9 5 8");
        assertTrue(inventory.contains(Material.LAPIS_BLOCK));
    }
}
