/*
 * Bukkit event for one spam report: the player, how many times the message repeated, the
 * SpammLevel reached and the message itself, all fixed at construction. The single static
 * HandlerList returned by both getHandlers and getHandlerList follows the pattern Bukkit requires
 * of custom events.
 */
package me.evmevik.spamm.api.events;

import me.evmevik.spamm.util.SpammLevel;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerSpamEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private Player player;
	private int count;
	private SpammLevel level;
	private String message;

	public PlayerSpamEvent(Player player, int count, SpammLevel level, String message) {
		this.player = player;
		this.count = count;
		this.level = level;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public int getCount() {
		return count;
	}

	public SpammLevel getLevel() {
		return level;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
