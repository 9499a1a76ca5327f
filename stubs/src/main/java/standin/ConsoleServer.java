// Stand-in for the Minecraft 1.12 server (CraftBukkit with WorldGuard) and its console: a small
// world, the WorldGuard stand-in with one region, the plugin jar loaded from its plugin.yml, one
// player with no permissions, and the player's actions read line by line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

public class ConsoleServer implements Server, PluginManager {

    private final PrintStream out;
    private final File pluginsFolder;
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final CommandSender console;
    private final StandInWorld world;
    private final StandInPlayer player;

    public ConsoleServer(PrintStream out, File pluginsFolder, boolean withWorldGuard) {
        this.out = out;
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
        HandlerList.unregisterAll();
        console = message -> out.println("[console] " + message);
        world = new StandInWorld(out);
        player = new StandInPlayer("Steve", new Location(world, 8.5, 8, 8.5), this, out);
        world.getPlayers().add(player);
        out.println("World: blocks at x 0..15, y 0..7, z 0..15 (y 0 bedrock, y 1..5 stone and ores, y 6 dirt, y 7 grass)");
        out.println("Steve stands at " + player.getLocation());
        if (withWorldGuard) {
            WorldGuardPlugin worldGuard = new WorldGuardPlugin();
            enable(worldGuard, new PluginDescriptionFile("WorldGuard", "6.2", WorldGuardPlugin.class.getName()));
            worldGuard.addRegion(new Location(world, 0, 0, 0), new Location(world, 3, 7, 3), "Alex");
            out.println("WorldGuard region: x 0..3, y 0..7, z 0..3, members [Alex]");
        }
    }

    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        if (args.length != 1) {
            out.println("Usage: java -jar stand-in-server.jar <plugin jar>");
            System.exit(2);
        }
        ConsoleServer server = new ConsoleServer(out, new File("plugins"), true);
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            out.println("> " + line);
            try {
                server.perform(line.trim());
            } catch (RuntimeException e) {
                out.println("[error] " + e + (e.getCause() != null ? " caused by " + e.getCause() : ""));
            }
        }
        server.stop();
    }

    /**
     * Unlike CraftBukkit, no depend entries are checked and the plugin is enabled as soon as its
     * main class is built; a jar without plugin.yml fails with NullPointerException.
     */
    public JavaPlugin load(File pluginFile) throws IOException {
        URLClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.getResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        try {
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).newInstance();
            enable(plugin, description);
            return plugin;
        } catch (ReflectiveOperationException e) {
            throw new IOException("Could not load " + description.getMain(), e);
        }
    }

    private void enable(JavaPlugin plugin, PluginDescriptionFile description) {
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugins.add(plugin);
        plugin.setEnabled(true);
    }

    public void stop() {
        for (int i = plugins.size() - 1; i >= 0; i--) {
            disablePlugin(plugins.get(i));
        }
    }

    public void perform(String action) {
        String[] words = action.split(" +");
        if (action.startsWith("/")) {
            player.performCommand(action.substring(1));
        } else if (words[0].equals("op")) {
            player.setOp(true);
        } else if (words[0].equals("perm")) {
            player.addPermission(words[1]);
        } else if (words[0].equals("hold")) {
            player.getInventory().setItemInHand(new ItemStack(Material.valueOf(words[1].toUpperCase())));
        } else if (words[0].equals("break")) {
            Block block = world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            out.println("[Steve] breaks " + block.getType() + " at " + block.getLocation());
            BlockBreakEvent event = new BlockBreakEvent(block, player);
            HandlerList.call(event);
            if (!event.isCancelled()) {
                block.breakNaturally();
            }
        } else if (words[0].equals("click")) {
            Inventory inventory = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
            InventoryClickEvent event = new InventoryClickEvent(inventory, player, Integer.parseInt(words[1]));
            HandlerList.call(event);
            out.println("[Steve] clicks slot " + words[1] + " of \"" + inventory.getName() + "\": " + (event.isCancelled() ? "cancelled" : "allowed"));
        } else if (words[0].equals("inv")) {
            player.printInventory();
        } else if (words[0].equals("world")) {
            world.print();
        } else if (words[0].equals("console")) {
            dispatch(console, action.substring("console".length()).trim());
        } else if (!action.isEmpty()) {
            out.println("Unknown action: " + action);
        }
    }

    /**
     * Searches plugins in load order; the first enabled one that declares the lowercased name runs
     * the command and ends the search.
     */
    boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.isEnabled() ? plugin.getCommand(words[0].toLowerCase()) : null;
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return true;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    public StandInWorld getWorld() {
        return world;
    }

    public StandInPlayer getPlayer() {
        return player;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is ignored and the size is not checked; CraftBukkit rejects a chest size that
        // is not a multiple of 9.
        return new StandInInventory(size, title);
    }

    @Override
    public int broadcastMessage(String message) {
        for (Player each : world.getPlayers()) {
            each.sendMessage(message);
        }
        console.sendMessage(message);
        return world.getPlayers().size() + 1;
    }

    @Override
    public Plugin getPlugin(String name) {
        for (JavaPlugin plugin : plugins) {
            if (plugin.getDescription().getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * No check that the plugin is enabled; Bukkit throws IllegalPluginAccessException for a plugin
     * that is not.
     */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        HandlerList.register(listener, plugin);
    }

    /**
     * Only flips the enabled flag; Bukkit also unregisters the plugin's listeners and cancels its
     * scheduled tasks.
     */
    @Override
    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
    }
}
