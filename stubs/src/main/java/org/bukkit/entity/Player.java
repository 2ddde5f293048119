// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final UUID id = UUID.randomUUID();
    private boolean sneaking;

    public Player(String... permissions) { super(permissions); }
    public UUID getUniqueId() { return id; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
}
