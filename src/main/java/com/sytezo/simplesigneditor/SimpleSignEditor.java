/*
 * Bukkit plugin that lets players edit an existing sign by sneaking and right-clicking it. It uses
 * ProtocolLib to open the client's sign editor and to capture the lines the client sends back.
 * Each player's editing toggle is kept in inEditor, which the command switches and which join or
 * reload seed when default mode is on. open sends the editor packet and records a pending session.
 * The UPDATE_SIGN listener consumes that session, checks the reply is for the same block, cancels
 * the packet and runs the stored callback on the main thread, which fires SignEditEvent and writes
 * the lines.
 */
package com.sytezo.simplesigneditor;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.BlockPosition;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class SimpleSignEditor extends JavaPlugin implements Listener, CommandExecutor {

    /**
     * Callback for each player awaiting an editor reply; it is removed as soon as a reply arrives.
     */
    private final Map<UUID, SignListener> listeners = new ConcurrentHashMap<>();
    /**
     * Block location the player's editor was opened for, compared against the position in the
     * reply.
     */
    private final Map<UUID, Location> signLocations = new ConcurrentHashMap<>();
    /**
     * Players whose next UPDATE_SIGN packet is handled here; such packets from anyone else pass
     * through untouched.
     */
    private final Set<UUID> expectsSignUpdate = new HashSet<>();
    /**
     * Players with editing switched on; only these get the editor when they sneak and right-click
     * a sign.
     */
    private final Set<UUID> inEditor = new HashSet<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // No arguments toggles the sender's mode and a single "reload" argument reloads settings.
        // Anything else does nothing but still returns true, so Bukkit never prints the usage
        // text.
        switch (args.length) {
            case 0: {
                if (sender instanceof Player) {
                    Player player = (Player) sender;
                    if (!player.hasPermission("signeditor.use")) {
                        player.sendMessage(translateColor(Config.NO_PERMISSION_MESSAGE));
                        return true;
                    }
                    if (inEditor.contains(player.getUniqueId())) {
                        inEditor.remove(player.getUniqueId());
                        player.sendMessage(translateColor(Config.DISABLED_MESSAGE));
                    } else {
                        inEditor.add(player.getUniqueId());
                        player.sendMessage(translateColor(Config.ENABLED_MESSAGE));
                    }
                } else {
                    sender.sendMessage(translateColor(Config.ONLY_PLAYERS_MESSAGE));
                }
                break;
            }
            case 1: {
                if (args[0].equalsIgnoreCase("reload")) {
                    // The file is reread before Config is rebuilt, so the static fields pick up
                    // the new values.
                    this.reloadConfig();
                    new Config(getConfig());
                    // Toggles are reset: everyone is switched off, then with default on each
                    // online player holding the permission is switched back on, so manual toggles
                    // are lost.
                    inEditor.clear();
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        if (Config.DEFAULT && p.hasPermission("signeditor.use")) {
                            inEditor.add(p.getUniqueId());
                        }
                    }
                    sender.sendMessage(translateColor(Config.RELOAD_MESSAGE));
                }
                break;
            }
        }
        return true;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        // Only a sneaking right-click on an uncancelled block interaction opens the editor, so a
        // normal right-click keeps its usual behavior.
        if (e.isCancelled()) return;
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        if (!e.getPlayer().isSneaking()) return;
        if (e.getClickedBlock().getType().toString().contains("SIGN") && inEditor.contains(e.getPlayer().getUniqueId())) {
            Sign s = (Sign) e.getClickedBlock().getState();
            // Stored lines hold section-sign codes. They are rewritten with the configured
            // character and saved first, so the client shows typeable codes: "§cHi" becomes
            // "&cHi".
            for (int i = 0; i < s.getLines().length; i++) {
                if (ColorUtils.hasColor(s.getLine(i))) {
                    s.setLine(i, ColorUtils.reverseColor(s.getLine(i), Config.COLOR_CHAR));
                }
            }
            s.update(true);
            // Runs later on the main thread once the matching reply arrives, and fetches the sign
            // state again at that point.
            open(e.getPlayer(), e.getClickedBlock().getLocation(), (player, location, lines) -> {
                Sign sign = (Sign) location.getBlock().getState();
                SignEditEvent editEvent = new SignEditEvent(player, sign, lines);
                Bukkit.getPluginManager().callEvent(editEvent);
                // Listeners may have replaced the lines through setNewLines; whatever the event
                // holds now is what gets written.
                if (!editEvent.isCancelled()) {
                    for (int i = 0; i < editEvent.getNewLines().length; i++) {
                        String line = editEvent.getNewLines()[i];
                        // With colors on, codes typed with the configured character become
                        // formatting; with it off, text such as "&cHi" is stored literally.
                        if (Config.COLORS) line = translateColor(line);
                        sign.setLine(i, line);
                    }
                    sign.update(true);
                }
            });
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        if (Config.DEFAULT && e.getPlayer().hasPermission("signeditor.use")) inEditor.add(e.getPlayer().getUniqueId());
    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent e) {
        // Leaving clears the toggle, so default mode adds the player again on the next join.
        inEditor.remove(e.getPlayer().getUniqueId());
    }

    @Override
    public void onEnable() {
        new Config(getConfig());
        // saveDefaultConfig writes the bundled config file only when none exists yet.
        saveDefaultConfig();
        getCommand("signeditor").setExecutor(this);
        Bukkit.getPluginManager().registerEvents(this, this);
        // Intercepts the sign text the client sends when it closes the editor.
        ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(this, PacketType.Play.Client.UPDATE_SIGN) {
            @Override
            public void onPacketReceiving(PacketEvent event) {

                Player player = event.getPlayer();

                if (!expectsSignUpdate.contains(player.getUniqueId())) {
                    return;
                }
                // The pending session is consumed before the position checks, so a reply for a
                // different block still ends the session and drops its callback.
                expectsSignUpdate.remove(player.getUniqueId());
                Location l = signLocations.remove(player.getUniqueId());

                // The packet's first block position and first string array hold the edited sign's
                // coordinates and its lines.
                BlockPosition bp = event.getPacket().getBlockPositionModifier().getValues().get(0);
                String[] lines = event.getPacket().getStringArrays().read(0);

                SignListener response = listeners.remove(event.getPlayer().getUniqueId());

                if (l == null) return;
                // A reply for another block is left uncancelled and reaches the server normally.
                if (bp.getX() != l.getBlockX()) return;
                if (bp.getY() != l.getBlockY()) return;
                if (bp.getZ() != l.getBlockZ()) return;

                if (response != null) {
                    // Cancelling stops the server from applying the raw lines itself. The callback
                    // writes them instead and is scheduled onto the main thread because
                    // ProtocolLib may deliver incoming packets off that thread.
                    event.setCancelled(true);

                    Bukkit.getScheduler().scheduleSyncDelayedTask(this.plugin, () -> response.onSignDone(player, l, lines));
                }

            }
        });
    }

    public void open(Player player, Location sign, SignListener response) {
        // Pending state is recorded only after the packet is sent without error, so a failed send
        // leaves no session for a later reply to match.
        BlockPosition bp = new BlockPosition(sign.getBlockX(), sign.getBlockY(), sign.getBlockZ());
        PacketContainer signEditorPacket = ProtocolLibrary.getProtocolManager().createPacket(PacketType.Play.Server.OPEN_SIGN_EDITOR);
        signEditorPacket.getBlockPositionModifier().write(0, bp);
        try {
            ProtocolLibrary.getProtocolManager().sendServerPacket(player, signEditorPacket);
            expectsSignUpdate.add(player.getUniqueId());
            signLocations.put(player.getUniqueId(), sign);
            listeners.put(player.getUniqueId(), response);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    /**
     * With '&' as the configured character, "&aHi" becomes "§aHi".
     */
    public String translateColor(String in) {
        return ChatColor.translateAlternateColorCodes(Config.COLOR_CHAR, in);
    }

    @Override
    public void onDisable() {
        // Pending sessions are discarded and the packet listener is unregistered, so later sign
        // replies are no longer intercepted.
        listeners.clear();
        signLocations.clear();
        ProtocolLibrary.getProtocolManager().removePacketListeners(this);
    }

    /**
     * Callback that receives the player, the sign's block location and the lines the client sent;
     * the packet listener invokes it through the scheduler on the main thread.
     */
    @FunctionalInterface
    public interface SignListener {

        void onSignDone(Player player, Location sign, String[] lines);

    }

}
