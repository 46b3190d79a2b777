/*
 * Checked exception naming a Player whose tracker cannot be found, keeping that player and a copy
 * of the message in public fields.
 */
package me.evmevik.spamm.util.exceptions;

import org.bukkit.entity.Player;

public class NoTrackerFoundException extends Exception
{
	private static final long serialVersionUID = 1L;
	
	public String message;
	public Player player;

	public NoTrackerFoundException(Player p)
	{
        // p must not be null, because getName is called while the message is built.
        super("Unable to locate " + p.getName() + "'s tracker.");
        player = p;
        message = "Unable to locate " + p.getName() + "'s tracker.";
    }
}
