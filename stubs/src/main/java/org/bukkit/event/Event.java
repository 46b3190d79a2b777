// Bukkit stand-in.
package org.bukkit.event;

public abstract class Event {

	/**
	 * Abstract in Bukkit; here it returns a fresh list.
	 */
	public HandlerList getHandlers() {
		return new HandlerList();
	}

	public boolean isAsynchronous() {
		return false;
	}

}
