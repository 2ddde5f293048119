/*
 * Loads plugin settings from a Bukkit file configuration into static fields that the rest of the
 * plugin reads directly. Constructing an instance assigns every static field, so building a new
 * one after the file is reread refreshes all settings at once. Message fields keep their built-in
 * text when the key is missing or empty.
 */
package com.sytezo.simplesigneditor;

import org.bukkit.configuration.file.FileConfiguration;

public class Config {
    public static boolean DEFAULT;

    public static boolean COLORS;
    public static char COLOR_CHAR = '&';

    public static String NO_PERMISSION_MESSAGE = "&cYou don't have permission to perform this command!";
    public static String ENABLED_MESSAGE = "&7Sign Editor &aenabled";
    public static String DISABLED_MESSAGE = "&7Sign Editor &cdisabled";
    public static String ONLY_PLAYERS_MESSAGE = "&cOnly for players!";
    public static String RELOAD_MESSAGE = "&7Successfully reloaded SimpleSignEditor";

    public static Config i;
    private FileConfiguration config;

    public Config(FileConfiguration config) {
        Config.i = this;
        this.config = config;

        Config.DEFAULT = config.getBoolean("default");

        Config.COLORS = config.getBoolean("colors");

        // Only the first character of the configured string is kept, so "&&" gives '&'.
        Config.COLOR_CHAR = getString("color-char", "&").charAt(0);

        Config.NO_PERMISSION_MESSAGE = getString("no-permission-message", Config.NO_PERMISSION_MESSAGE);
        Config.ENABLED_MESSAGE = getString("enabled-message", Config.ENABLED_MESSAGE);
        Config.DISABLED_MESSAGE = getString("disabled-message", Config.DISABLED_MESSAGE);
        Config.ONLY_PLAYERS_MESSAGE = getString("only-players-message", Config.ONLY_PLAYERS_MESSAGE);
        Config.RELOAD_MESSAGE = getString("reload-message", Config.RELOAD_MESSAGE);
    }

    public String getString(String key, String defaultValue) {
        String s = config.getString(key);
        // Null and empty both count as unset, which also keeps the charAt(0) call above from ever
        // seeing an empty string.
        if (s == null || s.isEmpty()) return defaultValue;
        return s;
    }

}
