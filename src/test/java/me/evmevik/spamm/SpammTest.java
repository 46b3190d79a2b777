/*
 * JUnit tests that drive the enabled plugin through the Bukkit stubs. Players are joined, and
 * chat, command and quit events are fired through the stub plugin manager. The tests then check
 * the edited or cancelled events and everything gathered in sent. The plugin is enabled once for
 * the class after the config file is deleted, so the shipped default is written and handler state
 * carries across tests.
 */
package me.evmevik.spamm;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import me.evmevik.spamm.api.SpammAPI;
import me.evmevik.spamm.api.events.PlayerSpamEvent;
import me.evmevik.spamm.api.punishments.SpammPunishment;
import me.evmevik.spamm.util.exceptions.SpamCountRegistrationException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.junit.*;

public class SpammTest implements Listener {

	private static File config = new File("plugins/Spamm/config.yml");
	private List<String> sent = new ArrayList<String>();

	@BeforeClass
	public static void enable() {
		config.delete();
		new Spamm().onEnable();
	}

	@EventHandler
	public void onSpam(PlayerSpamEvent event) {
		// Records level, count and name, so the order of spam events among player messages can be
		// asserted.
		sent.add(event.getLevel() + " " + event.getCount() + " " + event.getPlayer().getName());
	}

	private Player join(String name, String permission) {
		// Captures player messages in sent instead of printing them.
		Player player = new Player(name, permission) {
			@Override
			public void sendMessage(String message) {
				sent.add(message);
			}
		};
		Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
		return player;
	}

	private PlayerEvent send(Player player, String message, int times) {
		PlayerEvent event = null;
		for (int i = 0; i < times; i++) {
			event = message.startsWith("/") ? new PlayerCommandPreprocessEvent(player, message)
					: new AsyncPlayerChatEvent(player, message);
			Bukkit.getPluginManager().callEvent(event);
		}
		// Only the last event is returned; with zero times the result is null.
		return event;
	}

	@Test
	public void startsOnShippedConfigAndRefusesWarningAbovePunishing() throws Exception {
		assertTrue(config.exists());
		// Only the new instance reads this file, because the first instance cached its config at
		// enable.
		Files.writeString(config.toPath(), "warning: 5\npunishing: 3");
		assertEquals("Warning value (5) is greater than the punishing value (3).",
				assertThrows(SpamCountRegistrationException.class, () -> new Spamm().onEnable()).getMessage());
		config.delete();
	}

	@Test
	public void repeatedChatIsWarnedThenMutedAndPunished() {
		Bukkit.getPluginManager().registerEvents(this, Spamm.getInstance());
		Player bob = join("bob", null);
		SpammPunishment punishment = player -> sent.add("punished " + player.getName());
		SpammAPI.loadPunishment(punishment);
		// Case is ignored, so these count 1 and 2, and the next send counts 3.
		send(bob, "Hello there", 2);
		assertEquals("\u00a7r\u00a7mhello there", send(bob, "hello there", 1).getMessage());
		// These count 4 and 5: the warning text and the WARNING event come first, then the
		// punishment, the mute notice and the PUNISHING event, as the sublist below expects.
		assertTrue(send(bob, "hello there", 2).isCancelled());
		SpammAPI.unloadPunishment(punishment);
		// Still cancelled after the punishment is unloaded, because the count stays frozen at
		// punishing.
		assertTrue(send(bob, "bye", 1).isCancelled());
		assertEquals(9, sent.size());
		assertEquals("[\u00a7cMessage [\u00a74hello t ...\u00a7c] spammed 4 times., WARNING 4 bob, punished bob, \u00a74You have been muted for persistent spamming., PUNISHING 5 bob]", sent.subList(2, 7).toString());
	}

	@Test
	public void commandsExemptionsAndReturningPlayers() {
		Player ann = join("ann", null);
		assertEquals("/me \u00a7r\u00a7mwaves", send(ann, "/me waves", 4).getMessage());
		assertTrue(send(ann, "/me waves", 1).isCancelled());
		assertFalse(send(ann, "/spawn", 1).isCancelled());
		Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(ann));
		// A quit and rejoin under the same name keeps ann's tracker, so she is still blocked.
		assertTrue(send(join("ann", null), "hi", 1).isCancelled());
		assertEquals("HI THERE", send(join("op", "spamm.exempt"), "HI THERE", 5).getMessage());
		// A player never announced by a join event is let through.
		assertFalse(send(new Player("ghost", null), "hi", 1).isCancelled());
	}

	@Test
	public void shoutingIsLoweredKeepingItsColour() {
		Player dan = join("dan", null);
		assertEquals("\u00a7rHello there", send(dan, "HELLO THERE", 1).getMessage());
		assertEquals("\u00a7cHello there", send(dan, "\u00a7cHELLO THERE", 1).getMessage());
		// Only the arguments are lowered; the command word is left as it is.
		assertEquals("/msg \u00a7rBob stop that", send(dan, "/msg bob STOP THAT", 1).getMessage());
	}

}
