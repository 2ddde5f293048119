/*
 * Custom Bukkit event fired with the lines a player submitted for a sign, letting other listeners
 * replace those lines or veto the change before they are written. Cancellation is a plain flag
 * because the class does not implement Cancellable, so the code that fires the event must check
 * isCancelled itself.
 */
package com.sytezo.simplesigneditor;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SignEditEvent extends Event {

    private final Player player;
    private final Sign sign;
    private String[] newLines;
    private boolean isCancelled;

    public SignEditEvent(Player player, Sign sign, String[] newLines) {
        this.player = player;
        this.sign = sign;
        this.newLines = newLines;
    }

    public Player getPlayer() {
        return player;
    }

    public Sign getSign() {
        return sign;
    }

    public String[] getNewLines() {
        return newLines;
    }

    public void setNewLines(String[] newLines) {
        // A four-element array is stored as given. A shorter one is copied into a new four-slot
        // array with empty strings in the rest, so {"a"} becomes {"a","","",""}.
        if (newLines.length > 4) throw new IllegalArgumentException("Size of lines array cannot exceed 4");
        String[] paddedLines = new String[4];
        if (newLines.length < 4) {
            for (int i = 0; i < 4; i++) if (i < newLines.length) paddedLines[i] = newLines[i]; else paddedLines[i] = "";
        } else {
            paddedLines = newLines;
        }
        this.newLines = paddedLines;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }



    /**
     * Bukkit finds an event's handlers through the static getHandlerList, so both accessors return
     * this one shared list.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }


}
