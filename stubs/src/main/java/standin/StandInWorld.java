// Stand-in for the Minecraft server's world (CraftWorld): a 16 x 8 x 16 block world of stone,
// ores, dirt and grass over bedrock, with the items dropped on its ground.
package standin;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class StandInWorld implements World {

    private static final Material[] UNDERGROUND = { Material.STONE, Material.COAL_ORE, Material.STONE, Material.IRON_ORE,
            Material.GRAVEL, Material.STONE, Material.GOLD_ORE, Material.REDSTONE_ORE, Material.STONE, Material.LAPIS_ORE,
            Material.DIAMOND_ORE, Material.STONE, Material.EMERALD_ORE, Material.QUARTZ_ORE };

    private final Map<List<Integer>, Material> blocks = new HashMap<List<Integer>, Material>();
    private final Map<Material, Integer> dropped = new EnumMap<Material, Integer>(Material.class);
    private final List<Player> players = new ArrayList<Player>();
    private final PrintStream out;

    StandInWorld(PrintStream out) {
        this.out = out;
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                blocks.put(Arrays.asList(x, 0, z), Material.BEDROCK);
                for (int y = 1; y <= 5; y++) {
                    blocks.put(Arrays.asList(x, y, z), UNDERGROUND[(x + 3 * y + 5 * z) % UNDERGROUND.length]);
                }
                blocks.put(Arrays.asList(x, 6, z), Material.DIRT);
                blocks.put(Arrays.asList(x, 7, z), Material.GRASS);
            }
        }
    }

    public Map<Material, Integer> getDropped() {
        return dropped;
    }

    public int countBlocks() {
        return blocks.size();
    }

    void print() {
        Map<Material, Integer> left = new EnumMap<Material, Integer>(Material.class);
        for (Material type : blocks.values()) {
            left.merge(type, 1, Integer::sum);
        }
        out.println("[world] " + blocks.size() + " blocks left: " + left);
        out.println("[world] items on the ground: " + dropped);
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new StandInBlock(Arrays.asList(x, y, z));
    }

    @Override
    public boolean createExplosion(Location loc, float power, boolean setFire) {
        // Unlike Bukkit, the explosion here only prints a line: no block is destroyed, no entity
        // is hurt, and it always reports success.
        out.println("[world] explosion at " + loc + ", power " + power);
        return true;
    }

    @Override
    public List<Player> getPlayers() {
        return players;
    }

    private final class StandInBlock implements Block {

        private final List<Integer> position;

        StandInBlock(List<Integer> position) {
            this.position = position;
        }

        @Override
        public World getWorld() {
            return StandInWorld.this;
        }

        @Override
        public Location getLocation() {
            return new Location(StandInWorld.this, position.get(0), position.get(1), position.get(2));
        }

        @Override
        public Material getType() {
            return blocks.containsKey(position) ? blocks.get(position) : Material.AIR;
        }

        @Override
        public int getTypeId() {
            return getType().getId();
        }

        @Override
        public void setType(Material type) {
            if (type == Material.AIR) {
                blocks.remove(position);
            } else {
                blocks.put(position, type);
            }
        }

        @Override
        public boolean breakNaturally() {
            if (getType() == Material.AIR) {
                return false;
            }
            // Bukkit drops the block's loot as item entities, so stone gives cobblestone and
            // diamond ore gives a diamond; here the block's own material is counted in dropped.
            dropped.merge(getType(), 1, Integer::sum);
            setType(Material.AIR);
            return true;
        }
    }
}
