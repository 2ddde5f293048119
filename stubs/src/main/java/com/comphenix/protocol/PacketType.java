// Stand-in for ProtocolLib.
package com.comphenix.protocol;

public final class PacketType {
    public interface Play {
        interface Client { PacketType UPDATE_SIGN = new PacketType(); }
        interface Server { PacketType OPEN_SIGN_EDITOR = new PacketType(); }
    }
}
