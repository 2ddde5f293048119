// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    private final File configFile = new File("plugins/" + description.get("name"), "config.yml");
    private FileConfiguration config;

    public void onEnable() {}
    public void onDisable() {}

    public Command getCommand(String name) { return Bukkit.getPluginCommand(name); }

    public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }

    /**
     * Loads either the file or the bundled config.yml; Bukkit also applies the bundled file as
     * defaults for keys the file lacks.
     */
    public void reloadConfig() { config = new FileConfiguration(new Yaml().load(configFile.exists() ? run(() -> new FileInputStream(configFile)) : getClass().getResourceAsStream("/config.yml"))); }

    public void saveDefaultConfig() {
        configFile.getParentFile().mkdirs();
        if (!configFile.exists()) run(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath()));
    }

    private static <T> T run(Callable<T> call) { try { return call.call(); } catch (Exception e) { throw new IllegalStateException(e); } }
}
