/*
 * Detects section-sign color codes in text and swaps each section sign for a chosen typeable
 * character.
 */
package com.sytezo.simplesigneditor;

import org.bukkit.ChatColor;

public class ColorUtils {
    public static boolean hasColor(String s) {
        return !s.equals(ChatColor.stripColor(s));
    }

    public static String reverseColor(String s, char colorChar) {
         return s.replaceAll("§", Character.toString(colorChar));
    }
}
