// Stand-in for ProtocolLib.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class PacketAdapter {
    public final JavaPlugin plugin;
    public final PacketType type;

    public PacketAdapter(JavaPlugin plugin, PacketType type) { this.plugin = plugin; this.type = type; }
    public void onPacketReceiving(PacketEvent event) {}
}
