/*
 * Runs this module's plugin in a ConsoleServer with WorldGuard, with Steve made op and holding a
 * diamond pickaxe before each test. The tests then check the help text, the enchant broadcast and
 * rename, and the config file after a toggle.
 */
package me.ElroVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.ConsoleServer;

// Part 002's plugin: part 001's classes with part 002's Commands, first on this module's class path
class Part002Test {

    @TempDir
    File plugins;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ConsoleServer server;

    @BeforeEach
    void start() throws Exception {
        server = new ConsoleServer(new PrintStream(bytes, true, "UTF-8"), plugins, true);
        server.load(new File("target/classes"));
        server.perform("op");
        server.perform("hold DIAMOND_PICKAXE");
    }

    /**
     * Notes the byte count first and decodes only the bytes written after it, so the result is
     * that one action's output alone.
     */
    private String run(String action) {
        int start = bytes.size();
        server.perform(action);
        return new String(bytes.toByteArray(), start, bytes.size() - start, StandardCharsets.UTF_8);
    }

    @Test
    void helpIsPart002s() {
        assertTrue(run("/epp help").contains("[Steve] §aPlugin made by StoneCraftTeam\n"));
    }

    @Test
    void enchantBroadcastNamesThePlayer() {
        String shown = run("/epp lvl4");

        assertTrue(shown.contains("[console] §8[§cExplosivePickaxePro§8]§r §eSteve §7enchanted a pickaxe with §cexplosion level 4§7!\n"));
        // Level 4 is shown with the numeral IV in the pickaxe's new name.
        assertEquals("§6Explosive Pickaxe §cIV", server.getPlayer().getItemInHand().getItemMeta().getDisplayName());
    }

    @Test
    void togglesAreWrittenToConfigOnDisk() throws Exception {
        run("/epp enable-autopickup");

        try (InputStream in = new FileInputStream(new File(plugins, "ExplosivePickaxePro/config.yml"))) {
            // Reading the file with SnakeYAML checks the saved YAML itself rather than the
            // plugin's in-memory config.
            Map<?, ?> config = new Yaml().load(in);
            assertEquals(Boolean.TRUE, config.get("use-autopickup"));
        }
    }
}
