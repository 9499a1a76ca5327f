// Stand-in for the Minecraft server's player (CraftPlayer): permissions one by one or all as an
// operator, an inventory with the hand at slot 0, and all it is shown printed.
package standin;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInPlayer implements Player {

    private final String name;
    private final Location location;
    private final ConsoleServer server;
    private final PrintStream out;
    private final StandInInventory inventory = new StandInInventory(36, "Inventory");
    private final Set<String> permissions = new HashSet<String>();
    private boolean op;
    private Inventory openInventory;

    StandInPlayer(String name, Location location, ConsoleServer server, PrintStream out) {
        this.name = name;
        this.location = location;
        this.server = server;
        this.out = out;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    /**
     * Bukkit returns an InventoryView, which while nothing is open is the player's own crafting
     * view; here it is the opened Inventory itself, or null.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    void printInventory() {
        out.println("[" + name + "] hand (slot 0): " + getItemInHand());
        for (int slot = 1; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                out.println("[" + name + "] slot " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        // An operator gets every permission here, even those whose Bukkit default denies
        // operators.
        return op || permissions.contains(permission);
    }

    @Override
    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    @Override
    public StandInInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatch(this, command);
    }

    @Override
    public void openInventory(Inventory inv) {
        openInventory = inv;
        out.println("[" + name + "] opens \"" + inv.getName() + "\" (" + inv.getSize() + " slots)");
        for (int slot = 0; slot < inv.getSize(); slot++) {
            if (inv.getItem(slot) != null) {
                out.println("    slot " + slot + ": " + inv.getItem(slot));
            }
        }
    }

    @Override
    public void closeInventory() {
        if (openInventory != null) {
            out.println("[" + name + "] closes \"" + openInventory.getName() + "\"");
            openInventory = null;
        }
    }

    @Override
    public void spawnParticle(Particle particle, Location at, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        out.println("[" + name + "] sees " + count + " " + particle + " particles at " + at + ", offset " + offsetX + " " + offsetY + " "
                + offsetZ + ", speed " + extra);
    }
}
