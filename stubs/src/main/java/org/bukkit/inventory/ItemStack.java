// Stand-in for Bukkit 1.12's org.bukkit.inventory.ItemStack: a material, an amount, its data value
// and its meta (display name and lore).
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private int amount;
    private final short durability;
    private Meta meta = new Meta(null, null);

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Never null here; Bukkit gives null for AIR, which has no meta.
     */
    public ItemMeta getItemMeta() {
        return new Meta(meta.getDisplayName(), meta.getLore());
    }

    /**
     * A null argument throws here; Bukkit clears the meta and returns true.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = new Meta(itemMeta.getDisplayName(), itemMeta.getLore());
        return true;
    }

    public boolean hasItemMeta() {
        return meta.hasDisplayName() || meta.hasLore();
    }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && durability == stack.durability
                && Objects.equals(meta.getDisplayName(), stack.meta.getDisplayName())
                && Objects.equals(meta.getLore(), stack.meta.getLore());
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        copy.setItemMeta(meta);
        return copy;
    }

    /**
     * Short form: STONE with damage 2, amount 3 and name Ore gives STONE:2 x3 "Ore"; Bukkit prints
     * ItemStack{...} instead.
     */
    @Override
    public String toString() {
        return type + (durability != 0 ? ":" + durability : "") + " x" + amount
                + (meta.getDisplayName() != null ? " \"" + meta.getDisplayName() + "\"" : "")
                + (meta.getLore() != null ? " " + meta.getLore() : "");
    }

    private static final class Meta implements ItemMeta {

        private String displayName;
        private List<String> lore;

        Meta(String displayName, List<String> lore) {
            this.displayName = displayName;
            setLore(lore);
        }

        @Override
        public boolean hasDisplayName() {
            return displayName != null && !displayName.isEmpty();
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }

        @Override
        public boolean hasLore() {
            return lore != null && !lore.isEmpty();
        }

        @Override
        public List<String> getLore() {
            return lore == null ? null : new ArrayList<String>(lore);
        }

        @Override
        public void setLore(List<String> lore) {
            this.lore = lore == null ? null : new ArrayList<String>(lore);
        }
    }
}
