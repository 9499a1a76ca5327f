package me.ElroVel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import standin.ConsoleServer;
import standin.StandInPlayer;

// The stand-in server with this module's plugin loaded, its console output kept for the tests
final class Console {

    /**
     * The PrintStream writes UTF-8 and output() decodes UTF-8, so the § colour codes survive the
     * round trip.
     */
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    final ConsoleServer server;
    final JavaPlugin plugin;

    Console(File pluginsFolder, boolean withWorldGuard) throws IOException {
        server = new ConsoleServer(new PrintStream(bytes, true, "UTF-8"), pluginsFolder, withWorldGuard);
        // The plugin is loaded from this module's compiled classes folder.
        plugin = server.load(new File("target/classes"));
    }

    // Performs each action as typed on the console and returns what they printed
    String run(String... actions) {
        // The offset is taken in decoded chars, so the result holds only what these actions
        // printed, not earlier start-up lines.
        int start = output().length();
        for (String action : actions) {
            server.perform(action);
        }
        return output().substring(start);
    }

    String output() {
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    FileConfiguration config() {
        return plugin.getConfig();
    }

    StandInPlayer player() {
        return server.getPlayer();
    }
}
