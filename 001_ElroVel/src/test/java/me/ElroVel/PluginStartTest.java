/*
 * Checks plugin start and stop. The default config is written, enable and disable messages reach
 * the console, edited settings survive while missing defaults are added, and without WorldGuard
 * the plugin disables itself, so /epp goes unanswered.
 */
package me.ElroVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginStartTest {

    @TempDir
    File plugins;

    @Test
    void startsWithDefaultConfigAndAnswersEpp() throws Exception {
        Console console = new Console(plugins, true);

        assertTrue(new File(plugins, "ExplosivePickaxePro/config.yml").isFile());
        assertTrue(console.output().contains("[console] §aExplosivePickaxePro is now enabled - Version Using: 1.0"));
        assertEquals("[Steve] §cUse /epp help\n", console.run("/epp"));
        // After disabling, the disable message is the last output, yet WorldGuard still protects
        // the region at 2, 3, 2.
        console.server.disablePlugin(console.plugin);
        assertTrue(console.output().endsWith("[console] §aExplosivePickaxePro is now disabled - Version Using: 1.0\n"));
        assertTrue(console.run("break 2 3 2").contains("protected by WorldGuard"));
    }

    @Test
    void keepsEditedSettingsAndAddsMissingDefaultsToConfig() throws Exception {
        File config = new File(plugins, "ExplosivePickaxePro/config.yml");
        config.getParentFile().mkdirs();
        // A config holding only explosion-chance is written before the plugin loads.
        Files.write(config.toPath(), "explosion-chance: 100\n".getBytes(StandardCharsets.UTF_8));

        new Console(plugins, true);

        String saved = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        assertTrue(saved.contains("explosion-chance: 100"));
        // The edited value is kept, and missing defaults such as pickaxe-name-10 are added when
        // the file is saved.
        assertTrue(saved.contains("pickaxe-name-10:"));
    }

    @Test
    void withoutWorldGuardDisablesItself() throws Exception {
        Console console = new Console(plugins, false);

        assertTrue(console.output().contains("[SEVERE] [ExplosivePickaxePro] §c[ExplosivePickaxePro] - Disabled because WorldGuard can't found!"));
        assertFalse(console.output().contains("is now enabled"));
        assertFalse(console.plugin.isEnabled());
        // The disabled plugin no longer answers /epp, so the server reports an unknown command.
        assertTrue(console.run("/epp help").contains("Unknown command"));
    }
}
