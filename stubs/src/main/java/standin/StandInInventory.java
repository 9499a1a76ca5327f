// Stand-in for the Minecraft server's inventory (CraftInventory): slots of item stacks that merge
// similar items up to 64; for a player, slot 0 is the hand.
package standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {

    private final ItemStack[] slots;
    private final String title;

    StandInInventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    @Override
    public ItemStack getItemInHand() {
        // Slot 0 is always the hand here; Bukkit uses the player's selected hotbar slot.
        return slots[0] != null ? slots[0] : new ItemStack(Material.AIR);
    }

    @Override
    public void setItemInHand(ItemStack stack) {
        slots[0] = stack;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getType() == Material.AIR ? 0 : items[i].getAmount();
            for (int slot = 0; slot < slots.length && left > 0; slot++) {
                if (items[i].isSimilar(slots[slot]) && slots[slot].getAmount() < 64) {
                    // Stacks cap at 64 here, whereas Bukkit uses the item's own maximum stack
                    // size, such as 16 for ender pearls.
                    int moved = Math.min(left, 64 - slots[slot].getAmount());
                    slots[slot].setAmount(slots[slot].getAmount() + moved);
                    left -= moved;
                }
            }
            for (int slot = 0; slot < slots.length && left > 0; slot++) {
                if (slots[slot] == null) {
                    slots[slot] = items[i].clone();
                    slots[slot].setAmount(Math.min(left, 64));
                    left -= slots[slot].getAmount();
                }
            }
            putLeftover(leftover, i, items[i], left);
        }
        return leftover;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getAmount();
            for (int slot = 0; slot < slots.length && left > 0; slot++) {
                if (items[i].isSimilar(slots[slot])) {
                    int taken = Math.min(left, slots[slot].getAmount());
                    slots[slot].setAmount(slots[slot].getAmount() - taken);
                    if (slots[slot].getAmount() == 0) {
                        slots[slot] = null;
                    }
                    left -= taken;
                }
            }
            putLeftover(leftover, i, items[i], left);
        }
        return leftover;
    }

    private static void putLeftover(HashMap<Integer, ItemStack> leftover, int index, ItemStack item, int left) {
        if (left > 0) {
            ItemStack rest = item.clone();
            rest.setAmount(left);
            leftover.put(index, rest);
        }
    }

    @Override
    public boolean contains(Material material) {
        return contains(material, 1);
    }

    @Override
    public boolean contains(Material material, int amount) {
        int found = 0;
        for (ItemStack stack : slots) {
            if (stack != null && stack.getType() == material) {
                found += stack.getAmount();
            }
        }
        return found >= amount;
    }

    @Override
    public boolean contains(ItemStack item) {
        // Bukkit needs one slot holding a stack equal to item, amount included; this stub sums
        // similar stacks and compares the total with item's amount.
        int found = 0;
        for (ItemStack stack : slots) {
            if (item.isSimilar(stack)) {
                found += stack.getAmount();
            }
        }
        return found >= item.getAmount();
    }
}
