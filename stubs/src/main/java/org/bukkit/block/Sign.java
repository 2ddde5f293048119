// Stand-in for Bukkit.
package org.bukkit.block;

public class Sign {
    private final String[] block;
    private final String[] lines;

    Sign(String[] block) { this.block = block; lines = block.clone(); }
    public String[] getLines() { return lines; }
    public String getLine(int i) { return lines[i]; }
    public void setLine(int i, String line) { lines[i] = line; }
    public void update(boolean force) { System.arraycopy(lines, 0, block, 0, lines.length); }
}
