/*
 * Turns each player message into a SpammLevel. Trackers keep one SpammTracker per player name,
 * while running holds the names currently being counted. pause only drops the name, so a later
 * track reuses the old tracker and its count. log uses the running tracker, or warns and starts
 * tracking when there is none, then counts the message and compares the count with both
 * thresholds.
 */
package me.evmevik.spamm.handler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.evmevik.spamm.Spamm;
import me.evmevik.spamm.util.SpammLevel;
import me.evmevik.spamm.util.exceptions.NoTrackerFoundException;
import me.evmevik.spamm.util.exceptions.SpamCountRegistrationException;

import org.bukkit.entity.Player;

public class SpammHandler {

	private int warning;
	private int punishing;
	private Map<String, SpammTracker> trackers = new HashMap<String, SpammTracker>();
	private Set<String> running = new HashSet<String>();

	public SpammHandler(int warning, int punishing) {
		// Equal thresholds pass, but then WARNING never appears, since any count that reaches
		// warning also reaches punishing.
		if (warning > punishing) {
			throw new SpamCountRegistrationException(warning, punishing);
		}
		this.warning = warning;
		this.punishing = punishing;
	}

	public SpammLevel log(Player player, String message) {
		SpammTracker tracker;
		try {
			tracker = getRunningTracker(player);
		} catch (NoTrackerFoundException ex) {
			Spamm.getInstance().getLogger().warning(ex.message);
			tracker = track(ex.player);
		}
		// A count at punishing is frozen: with punishing 5, a new message after the fifth repeat
		// is not logged, so the player stays PUNISHING.
		if (tracker.getCount() < punishing) {
			tracker.log(message);
		}
		if (tracker.getCount() >= punishing) {
			return SpammLevel.PUNISHING;
		}
		return tracker.getCount() >= warning ? SpammLevel.WARNING : SpammLevel.PERMITTED;
	}

	private SpammTracker getRunningTracker(Player player) throws NoTrackerFoundException {
		if (!running.contains(player.getName())) {
			throw new NoTrackerFoundException(player);
		}
		return getTracker(player);
	}

	public SpammTracker getTracker(Player player) {
		return trackers.get(player.getName());
	}

	public SpammTracker track(Player player) {
		running.add(player.getName());
		return trackers.computeIfAbsent(player.getName(), name -> new SpammTracker());
	}

	public void pause(Player player) {
		running.remove(player.getName());
	}

}
