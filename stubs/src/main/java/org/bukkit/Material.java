// Stand-in for Bukkit 1.12's org.bukkit.Material: the materials the plugin and the stand-in world
// name, each with its legacy numeric id.
package org.bukkit;

public enum Material {

    AIR(0),
    STONE(1),
    GRASS(2),
    DIRT(3),
    BEDROCK(7),
    GRAVEL(13),
    GOLD_ORE(14),
    IRON_ORE(15),
    COAL_ORE(16),
    LAPIS_ORE(21),
    LAPIS_BLOCK(22),
    GOLD_BLOCK(41),
    IRON_BLOCK(42),
    DIAMOND_ORE(56),
    DIAMOND_BLOCK(57),
    REDSTONE_ORE(73),
    EMERALD_ORE(129),
    EMERALD_BLOCK(133),
    REDSTONE_BLOCK(152),
    QUARTZ_ORE(153),
    QUARTZ_BLOCK(155),
    COAL_BLOCK(173),
    IRON_PICKAXE(257),
    COAL(263),
    DIAMOND(264),
    IRON_INGOT(265),
    GOLD_INGOT(266),
    WOOD_PICKAXE(270),
    STONE_PICKAXE(274),
    DIAMOND_PICKAXE(278),
    GOLD_PICKAXE(285),
    FLINT(318),
    REDSTONE(331),
    INK_SACK(351),
    EMERALD(388),
    QUARTZ(406);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
