/*
 * Tests the sign editor plugin through commands, events and client sign-update replies. Before
 * each test the config file is deleted and the plugin is enabled for a sneaking player with
 * signeditor.use. Helpers then fire events followed by a right-click on the sign at 1,2,3. The
 * static Bukkit plugin manager and online-player list keep their contents across tests, while each
 * test gets fresh field objects and its own Player key for sent packets.
 */
package com.sytezo.simplesigneditor;

import static org.junit.jupiter.api.Assertions.*;

import com.comphenix.protocol.*;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.BlockPosition;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.junit.jupiter.api.*;

class SimpleSignEditorTest {
    final Path config = Paths.get("plugins/SimpleSignEditor/config.yml");
    final ProtocolManager protocol = ProtocolLibrary.getProtocolManager();
    final SimpleSignEditor plugin = new SimpleSignEditor();
    final Player player = new Player("signeditor.use");
    final Block sign = new Block(Material.OAK_SIGN, 1, 2, 3);
    final PlayerInteractEvent rightClick = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, sign);

    @BeforeEach
    void enable() throws Exception {
        // With the file gone, the config comes from the bundled config.yml, not from the file the
        // reload test writes.
        Files.deleteIfExists(config);
        Bukkit.getOnlinePlayers().add(player);
        plugin.onEnable();
        player.setSneaking(true);
    }

    String run(CommandSender sender, String... commands) {
        for (String command : commands) Bukkit.dispatchCommand(sender, command);
        // Returns the sender's whole message log, not only the messages these commands added.
        return "" + sender.getMessages();
    }

    boolean click(Event... events) {
        int sent = protocol.getSentPackets(player).size();
        for (Event event : events) Bukkit.getPluginManager().callEvent(event);
        Bukkit.getPluginManager().callEvent(rightClick);
        // True only if at least one packet reached this player during these events and the
        // trailing right-click.
        return protocol.getSentPackets(player).size() > sent;
    }

    void open() {
        run(player, "signeditor");
        click();
    }

    String answer() {
        PacketContainer packet = protocol.createPacket(PacketType.Play.Client.UPDATE_SIGN);
        packet.getBlockPositionModifier().write(0, new BlockPosition(1, 2, 3));
        packet.getStringArrays().write(0, new String[] {"&aA", "&lB", "C", "&zD"});
        // Returns the reply's cancelled flag followed by the sign lines joined by '|'. In
        // writeSign this gives true§aA|§lB|C|&zD: &a and &l become § codes, while &z is left as
        // typed.
        return protocol.receiveClientPacket(player, packet) + String.join("|", sign.getState().getLines());
    }

    @Test
    void toggle() {
        assertEquals("[§7Sign Editor §aenabled, §7Sign Editor §cdisabled][§cYou don't have permission to perform this command!][§cOnly for players!]",
                run(player, "signeditor", "signeditor") + run(new Player(), "signeditor") + run(new CommandSender(), "signeditor"));
    }

    @Test
    void reload() throws Exception {
        Files.write(config, "default: true\nenabled-message: '&aOn'".getBytes());
        // 'signeditor foo' adds no message. After reload the enabled text comes from the written
        // file, while the disabled text keeps its default though the file omits that key.
        assertEquals("[§7Sign Editor §aenabled, §7Successfully reloaded SimpleSignEditor, §7Sign Editor §cdisabled, §aOn]",
                run(player, "signeditor foo", "signeditor", "signeditor reload", "signeditor", "signeditor"));
    }

    @Test
    void joinAndQuit() {
        Config.DEFAULT = true;
        assertTrue(click(new PlayerJoinEvent(player)));
        assertFalse(click(new PlayerQuitEvent(player)));
    }

    @Test
    void openEditor() {
        Sign state = sign.getState();
        state.setLine(0, "§cRed");
        state.update(true);
        run(player, "signeditor");
        player.setSneaking(false);
        assertFalse(click());
        player.setSneaking(true);
        assertTrue(click());
        // Opening the editor rewrote the stored § code as &.
        assertEquals("&cRed", sign.getState().getLine(0));
        BlockPosition at = protocol.getSentPackets(player).get(0).getBlockPositionModifier().read(0);
        assertEquals("123", "" + at.getX() + at.getY() + at.getZ());
        rightClick.setCancelled(true);
        assertFalse(click());
    }

    @Test
    void writeSign() {
        open();
        assertEquals("true§aA|§lB|C|&zD", answer());
    }

    @Test
    void signEditEvent() {
        // The one-element holder lets the listener see replacement lines set later in the test.
        String[][] rewrite = {null};
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onEdit(SignEditEvent e) {
                // This listener stays registered in the static plugin manager after the test, so
                // it acts only for this test's player.
                if (e.getPlayer() != player) return;
                if (rewrite[0] == null) e.setCancelled(true); else e.setNewLines(rewrite[0]);
            }
        }, plugin);
        open();
        // A cancelled edit still cancels the reply packet but leaves all four lines empty.
        assertEquals("true|||", answer());
        rewrite[0] = new String[] {"&bOne", "Two"};
        click();
        // A two-line rewrite leaves rows three and four empty.
        assertEquals("true§bOne|Two||", answer());
        assertThrows(IllegalArgumentException.class, () -> new SignEditEvent(player, null, null).setNewLines(new String[5]));
    }

    @Test
    void onDisable() {
        open();
        plugin.onDisable();
        assertEquals("false|||", answer());
    }
}
