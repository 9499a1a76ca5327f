/*
 * Reacts to blocks broken with a pickaxe, through two handlers on the same event. The first reads
 * a tier from the held pickaxe's display name and first lore line, then rolls a configured
 * percentage chance. On success it clears a cube of blocks around the broken one, filtered by
 * WorldGuard build rights and a configured list of block type ids; otherwise it handles only the
 * broken block. Depending on a config switch and a permission, each block either goes into the
 * inventory as one item of its type while being set to air, or is broken naturally. The second
 * handler, behind its own switch and permission, swaps ores and some raw blocks in the inventory
 * for their products, and can pack nine of a product into its storage block.
 */
package me.ElroVel.utilhandlers;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.Random;

import me.ElroVel.ExplosivePickaxePro;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerMineListener implements Listener {

	/**
	 * Owning plugin, used for isPickaxe and for every config lookup; settings are read at each
	 * event, not cached here.
	 */
	ExplosivePickaxePro main;

	public PlayerMineListener(ExplosivePickaxePro pl) {
		main = pl;
	}

	/**
	 * Field initializers run before the constructor body, so this lookup happens when the listener
	 * is created; the result is later used for canBuild with no null check, so WorldGuard must be
	 * loaded by then.
	 */
	WorldGuardPlugin wg = (WorldGuardPlugin) Bukkit.getServer()
			.getPluginManager().getPlugin("WorldGuard");

	@EventHandler(priority = EventPriority.HIGHEST)
	void onMineEvent(BlockBreakEvent event) {
		// A break already cancelled by a listener that ran earlier stays cancelled and nothing
		// below runs, so a protected block never triggers an explosion from its own break.
		if (event.isCancelled()) {
			event.setCancelled(true);
			return;
		}
		Player player = event.getPlayer();
		Block block = event.getBlock();
		Location explosionLoc = block.getLocation();
		World world = block.getWorld();
		ItemStack item = player.getInventory().getItemInHand();
		// Stays 0 when no tier matches; the cube then covers just the broken block, e.g. X=10
		// gives minX 10 and maxX 11, one step.
		double radius = 0;

		if ((main.isPickaxe(player.getItemInHand())))
			if (item.hasItemMeta() && item.getItemMeta().hasDisplayName() && item.getItemMeta().hasLore()) {
				// Each tier needs both the colour-translated configured name (case ignored) and a
				// lore substring. The checks are not exclusive and run in order, so a later match
				// overwrites radius; since "Explosive I" is also a substring of "Explosive II",
				// the name is what separates the tiers. Radius grows by 0.5 per tier, up to 5 for
				// tier X.
				if ((item.getItemMeta().getDisplayName()
						.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("pickaxe-name-1"))))
						&& (item.getItemMeta().getLore().get(0).contains("Explosive I"))) {
					radius = 0.5D;
				}
				if ((item.getItemMeta().getDisplayName()
						.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("pickaxe-name-2"))))
						&& (item.getItemMeta().getLore().get(0).contains("Explosive II"))) {
					radius = 1.0D;
				}
				if ((item.getItemMeta().getDisplayName()
						.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("pickaxe-name-3"))))
						&& (item.getItemMeta().getLore().get(0).contains("Explosive III"))) {
					radius = 1.5D;
				}
				if ((item.getItemMeta().getDisplayName()
						.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("pickaxe-name-4"))))
						&& (item.getItemMeta().getLore().get(0).contains("Explosive IV"))) {
					radius = 2D;
				}
				if ((item.getItemMeta().getDisplayName()
						.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("pickaxe-name-5"))))
						&& (item.getItemMeta().getLore().get(0).contains("Explosive V"))) {
					radius = 2.5D;
				}
				if ((item.getItemMeta().getDisplayName()
						.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("pickaxe-name-6"))))
						&& (item.getItemMeta().getLore().get(0).contains("Explosive VI"))) {
					radius = 3D;
				}
				if ((item.getItemMeta().getDisplayName()
						.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("pickaxe-name-7"))))
						&& (item.getItemMeta().getLore().get(0).contains("Explosive VII"))) {
					radius = 3.5D;
				}
				if ((item.getItemMeta().getDisplayName()
						.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("pickaxe-name-8"))))
						&& (item.getItemMeta().getLore().get(0).contains("Explosive VIII"))) {
					radius = 4D;
				}
				if ((item.getItemMeta().getDisplayName()
						.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("pickaxe-name-9"))))
						&& (item.getItemMeta().getLore().get(0).contains("Explosive IX"))) {
					radius = 4.5D;
				}
				if ((item.getItemMeta().getDisplayName()
						.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("pickaxe-name-10"))))
						&& (item.getItemMeta().getLore().get(0).contains("Explosive X"))) {
					radius = 5D;
				}
				
				Random rand = new Random();
				// Gives 1 to 100 inclusive, so an explosion-chance of 30 passes on rolls 1 to 30,
				// about 30 percent; 0 never passes and 100 or more always does.
				int number = rand.nextInt(100) + 1;
				if(number <= main.getConfig().getInt("explosion-chance")) {
					// The explosion has zero power and no fire, so the loop below does all of the
					// block removal.
					world.createExplosion(explosionLoc, 0F, false);
					double X = explosionLoc.getBlockX();
					double Y = explosionLoc.getBlockY();
					double Z = explosionLoc.getBlockZ();

					// Bounds are half-open because the loops run while below max. With X=10 and
					// radius 1, x takes 9, 10 and 11, three blocks per axis and 27 in all. With
					// radius 1.5, x takes 8.5 to 11.5, which Location.getBlock floors to blocks 8
					// to 11, so half-step tiers give an even width reaching one block further on
					// the negative side.
					double minX = X - radius;
					double maxX = X + radius + 1;

					double minY = Y - radius;
					double maxY = Y + radius + 1;

					double minZ = Z - radius;
					double maxZ = Z + radius + 1;

					for (double x = minX; x < maxX; x++) {
						for (double y = minY; y < maxY; y++) {
							for (double z = minZ; z < maxZ; z++) {
								Location location = new Location(block.getWorld(), x, y, z);
								Block block1 = location.getBlock();
								// Build rights are checked per block, so the cube stops at regions
								// the player cannot build in; the broken block itself is checked
								// again here.
								if (wg.canBuild(player, block1)) {
									// In this path the id blacklist always applies, whatever
									// use-blacklist says.
									if (!main.getConfig().getIntegerList("blacklistedblocks")
											.contains(block1.getTypeId())) {
										if (main.getConfig().getBoolean("use-autopickup")) {
											if (player.hasPermission("epp.use-autopickup")) {
												// Autopickup gives one item of the block's own type
												// and removes the block without drops, unlike
												// breakNaturally, which drops what the block
												// normally yields.
												player.getInventory().addItem(
														new ItemStack(block1.getType()));
												block1.setType(Material.AIR);
											} else {
												block1.breakNaturally();
											}
										} else {
											block1.breakNaturally();
										}
									}
								}
							}
						}
					}
				}
				else {
					// Without an explosion only the broken block is handled, and here the
					// blacklist applies only when use-blacklist is true; a blacklisted block is
					// left to the event itself, which this handler does not cancel.
					if(main.getConfig().getBoolean("use-blacklist")) {
						if (!main.getConfig().getIntegerList("blacklistedblocks")
								.contains(block.getTypeId())) {
							if (main.getConfig().getBoolean("use-autopickup")) {
								if (player.hasPermission("epp.use-autopickup")) {
									player.getInventory().addItem(
											new ItemStack(block.getType()));
									block.setType(Material.AIR);
								} else
									block.breakNaturally();
							} else {
								block.breakNaturally();
							}
						}
					}
					else {
						if (main.getConfig().getBoolean("use-autopickup")) {
							if (player.hasPermission("epp.use-autopickup")) {
								player.getInventory().addItem(
										new ItemStack(block.getType()));
								block.setType(Material.AIR);
							} else
								block.breakNaturally();
						} else {
							block.breakNaturally();
						}
					}
				}
			}

	}
	/**
	 * Runs for any pickaxe break whatever its name, with no cancellation check. It works on the
	 * whole inventory rather than on the dropped item, so ore gathered earlier is converted as
	 * well.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	void BlockSmeltEvent(BlockBreakEvent e) {
		Player p = e.getPlayer();
		ItemStack item = p.getInventory().getItemInHand();
		if (main.isPickaxe(item)) {
			if (main.getConfig().getBoolean("use-autosmelt")) {
				if (p.hasPermission("epp.use-autosmelt")) {
					// Each event swaps at most one unit per ore type, since removeItem is given a
					// one-item stack; a stack of five iron ore needs five breaks to convert fully.
					if (p.getInventory().contains(Material.COAL_ORE)) {
						p.getInventory().removeItem(new ItemStack(Material.COAL_ORE));
						p.getInventory().addItem(new ItemStack(Material.COAL));
					}
					if (p.getInventory().contains(Material.LAPIS_ORE)) {
						p.getInventory().removeItem(new ItemStack(Material.LAPIS_ORE));
						// Lapis ore yields a stack of 4 INK_SACK with data value 4, the lapis dye
						// variant.
						p.getInventory().addItem(new ItemStack(Material.INK_SACK, 4, (short) 4));
					}
					if (p.getInventory().contains(Material.EMERALD_ORE)) {
						p.getInventory().removeItem(new ItemStack(Material.EMERALD_ORE));
						p.getInventory().addItem(new ItemStack(Material.EMERALD));
					}
					if (p.getInventory().contains(Material.QUARTZ_ORE)) {
						p.getInventory().removeItem(new ItemStack(Material.QUARTZ_ORE));
						p.getInventory().addItem(new ItemStack(Material.QUARTZ));
					}
					if (p.getInventory().contains(Material.REDSTONE_ORE)) {
						p.getInventory().removeItem(new ItemStack(Material.REDSTONE_ORE));
						p.getInventory().addItem(new ItemStack(Material.REDSTONE));
					}
					if (p.getInventory().contains(Material.DIAMOND_ORE)) {
						p.getInventory().removeItem(new ItemStack(Material.DIAMOND_ORE));
						p.getInventory().addItem(new ItemStack(Material.DIAMOND));
					}
					if (p.getInventory().contains(Material.IRON_ORE)) {
						p.getInventory().removeItem(new ItemStack(Material.IRON_ORE));
						p.getInventory().addItem(new ItemStack(Material.IRON_INGOT));
					}
					if (p.getInventory().contains(Material.GOLD_ORE)) {
						p.getInventory().removeItem(new ItemStack(Material.GOLD_ORE));
						p.getInventory().addItem(new ItemStack(Material.GOLD_INGOT));
					}
					if (p.getInventory().contains(Material.GRASS)) {
						p.getInventory().removeItem(new ItemStack(Material.GRASS));
						p.getInventory().addItem(new ItemStack(Material.DIRT));
					}
					if (p.getInventory().contains(Material.GRAVEL)) {
						p.getInventory().removeItem(new ItemStack(Material.GRAVEL));
						p.getInventory().addItem(new ItemStack(Material.FLINT));
					}
					// Runs after the swaps above, so products added in this same event count
					// toward the nine.
					if (main.getConfig().getBoolean("turn-9-item-in-block")) {
						// contains(Material, 9) sums amounts across every stack of that type, so
						// nine units spread over slots qualify; only one block is made per event
						// even when 18 are held.
						if (p.getInventory().contains(Material.COAL, 9)) {
							p.getInventory().removeItem(new ItemStack(Material.COAL, 9));
							p.getInventory().addItem(new ItemStack(Material.COAL_BLOCK));
						}
						// Ink sack is matched by a stack with data value 4, so other dye colours
						// are not packed into lapis blocks.
						if (p.getInventory().contains(new ItemStack(Material.INK_SACK, 9, (short) 4))) {
							p.getInventory().removeItem(new ItemStack(Material.INK_SACK, 9, (short) 4));
							p.getInventory().addItem(new ItemStack(Material.LAPIS_BLOCK));
						}
						if (p.getInventory().contains(Material.EMERALD, 9)) {
							p.getInventory().removeItem(new ItemStack(Material.EMERALD, 9));
							p.getInventory().addItem(new ItemStack(Material.EMERALD_BLOCK));
						}
						if (p.getInventory().contains(Material.QUARTZ, 9)) {
							p.getInventory().removeItem(new ItemStack(Material.QUARTZ, 9));
							p.getInventory().addItem(new ItemStack(Material.QUARTZ_BLOCK));
						}
						if (p.getInventory().contains(Material.REDSTONE, 9)) {
							p.getInventory().removeItem(new ItemStack(Material.REDSTONE, 9));
							p.getInventory().addItem(new ItemStack(Material.REDSTONE_BLOCK));
						}
						if (p.getInventory().contains(Material.DIAMOND, 9)) {
							p.getInventory().removeItem(new ItemStack(Material.DIAMOND, 9));
							p.getInventory().addItem(new ItemStack(Material.DIAMOND_BLOCK));
						}
						if (p.getInventory().contains(Material.IRON_INGOT, 9)) {
							p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 9));
							p.getInventory().addItem(new ItemStack(Material.IRON_BLOCK));
						}
						if (p.getInventory().contains(Material.GOLD_INGOT, 9)) {
							p.getInventory().removeItem(new ItemStack(Material.GOLD_INGOT, 9));
							p.getInventory().addItem(new ItemStack(Material.GOLD_BLOCK));
						}
					}
				}
			}
		}
	}

}
