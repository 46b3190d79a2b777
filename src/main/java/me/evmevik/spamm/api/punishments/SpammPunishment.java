/*
 * A punishment that acts on the given player when executed.
 */
package me.evmevik.spamm.api.punishments;

import org.bukkit.entity.Player;

public interface SpammPunishment {

	public void execute(Player player);

}
