// Stand-in for Bukkit.
package org.bukkit.event.block;

public enum Action { RIGHT_CLICK_BLOCK }
