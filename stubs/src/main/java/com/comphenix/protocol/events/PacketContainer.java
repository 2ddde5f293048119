// Stand-in for ProtocolLib.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.*;
import com.comphenix.protocol.wrappers.*;

public class PacketContainer {
    private final PacketType type;
    private final StructureModifier<BlockPosition> positions = new StructureModifier<>();
    private final StructureModifier<String[]> stringArrays = new StructureModifier<>();

    public PacketContainer(PacketType type) { this.type = type; }
    public PacketType getType() { return type; }
    public StructureModifier<BlockPosition> getBlockPositionModifier() { return positions; }
    public StructureModifier<String[]> getStringArrays() { return stringArrays; }
}
