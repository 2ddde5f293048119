// Stand-in for Bukkit.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
    private final Material type;
    private final Location location;
    private final String[] lines = {"", "", "", ""};

    public Block(Material type, int x, int y, int z) { this.type = type; location = new Location(this, x, y, z); }
    public Material getType() { return type; }
    public Location getLocation() { return location; }
    public Sign getState() { return new Sign(lines); }
}
