// Stand-in for Bukkit.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    private final Block block;
    private final int x, y, z;

    public Location(Block block, int x, int y, int z) { this.block = block; this.x = x; this.y = y; this.z = z; }
    public Block getBlock() { return block; }
    public int getBlockX() { return x; }
    public int getBlockY() { return y; }
    public int getBlockZ() { return z; }
}
