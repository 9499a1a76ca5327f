// Stand-in for Bukkit 1.12's org.bukkit.configuration.file.FileConfigurationOptions: whether a save
// writes the defaults too.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    private boolean copyDefaults;

    public boolean copyDefaults() {
        return copyDefaults;
    }

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
