/*
 * Static entry points that hand an external punishment to the running plugin instance's spam
 * processor, which loads or unloads it.
 */
package me.evmevik.spamm.api;

import me.evmevik.spamm.Spamm;
import me.evmevik.spamm.api.punishments.SpammPunishment;

public class SpammAPI {

	public static void loadPunishment(SpammPunishment punishment) {
		Spamm.getInstance().getSpamProcessor().loadExternally(punishment);
	}

	public static void unloadPunishment(SpammPunishment punishment) {
		Spamm.getInstance().getSpamProcessor().unloadExternally(punishment);
	}

}
