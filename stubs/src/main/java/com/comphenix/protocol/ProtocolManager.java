// Stand-in for ProtocolLib.
package com.comphenix.protocol;

import com.comphenix.protocol.events.*;
import java.lang.reflect.InvocationTargetException;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ProtocolManager {
    private final List<PacketAdapter> listeners = new ArrayList<>();
    private final Map<Player, List<PacketContainer>> sent = new HashMap<>();

    public void addPacketListener(PacketAdapter listener) { listeners.add(listener); }
    public void removePacketListeners(JavaPlugin plugin) { listeners.removeIf(l -> l.plugin == plugin); }
    public PacketContainer createPacket(PacketType type) { return new PacketContainer(type); }
    public List<PacketContainer> getSentPackets(Player player) { return sent.computeIfAbsent(player, p -> new ArrayList<>()); }
    /**
     * Only records the packet per player, unlike ProtocolLib, which sends it over the player's
     * connection.
     */
    public void sendServerPacket(Player player, PacketContainer packet) throws InvocationTargetException { getSentPackets(player).add(packet); }

    public boolean receiveClientPacket(Player player, PacketContainer packet) {
        PacketEvent event = new PacketEvent(player, packet);
        for (PacketAdapter l : listeners) if (l.type == packet.getType()) l.onPacketReceiving(event);
        return event.isCancelled();
    }
}
