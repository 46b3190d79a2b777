/*
 * Holds externally loaded SpammPunishment callbacks, and in assess runs each one against the
 * player only for a PUNISHING level; lower levels do nothing. The set runs them in no fixed order,
 * and loading the same object twice keeps one copy.
 */
package me.evmevik.spamm.handler;

import java.util.HashSet;
import java.util.Set;

import me.evmevik.spamm.api.punishments.SpammPunishment;
import me.evmevik.spamm.util.SpammLevel;

import org.bukkit.entity.Player;

public class SpammProcessor {

	private Set<SpammPunishment> punishments = new HashSet<SpammPunishment>();

	public void loadExternally(SpammPunishment punishment) {
		punishments.add(punishment);
	}

	public void unloadExternally(SpammPunishment punishment) {
		punishments.remove(punishment);
	}

	public void assess(Player player, SpammLevel level) {
		if (level == SpammLevel.PUNISHING) {
			for (SpammPunishment punishment : punishments) {
				punishment.execute(player);
			}
		}
	}

}
