// Stand-in for Bukkit.
package org.bukkit;

public final class ChatColor {
    public static String translateAlternateColorCodes(char colorChar, String s) {
        return s.replaceAll("\\Q" + colorChar + "\\E(?=(?i)[0-9a-fk-or])", "\u00a7");
    }

    public static String stripColor(String s) { return s.replaceAll("(?i)\u00a7[0-9a-fk-or]", ""); }
}
