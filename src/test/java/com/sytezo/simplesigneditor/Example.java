/*
 * Drives one edit session by hand. It enables the plugin, turns the editor on by command and
 * sneak-right-clicks a sign. It then feeds back a client sign-update reply for that sign and
 * prints the player's messages and the sign's lines.
 */
package com.sytezo.simplesigneditor;

import com.comphenix.protocol.*;
import com.comphenix.protocol.events.PacketContainer;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Example {
    public static void main(String[] args) {
        new SimpleSignEditor().onEnable();
        Player player = new Player("signeditor.use");
        Bukkit.dispatchCommand(player, "signeditor");
        Block sign = new Block(Material.OAK_SIGN, 10, 64, -3);
        player.setSneaking(true);
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, sign));

        ProtocolManager protocol = ProtocolLibrary.getProtocolManager();
        PacketContainer answer = protocol.createPacket(PacketType.Play.Client.UPDATE_SIGN);
        // The reply reuses the position of the first packet sent to this player; if none was sent,
        // get(0) throws.
        answer.getBlockPositionModifier().write(0, protocol.getSentPackets(player).get(0).getBlockPositionModifier().read(0));
        answer.getStringArrays().write(0, new String[] {"&4Red", "&lBold", "plain", "&x"});
        protocol.receiveClientPacket(player, answer);
        System.out.println(player.getMessages() + "\n" + String.join("\n", sign.getState().getLines()));
    }
}
