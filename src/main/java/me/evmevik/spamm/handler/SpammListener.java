/*
 * Filters chat and a configured set of commands from players who lack the spamm.exempt permission.
 * Text that is mostly capitals is rewritten into sentence case. The plugin's spam handler logs
 * each message and returns a level: a warning tells the player, strikes the text through and fires
 * a PlayerSpamEvent, while punishing passes the player to the spam processor, fires the event and
 * cancels the message. Joining starts tracking a player and quitting pauses it.
 */
package me.evmevik.spamm.handler;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import me.evmevik.spamm.Spamm;
import me.evmevik.spamm.api.events.PlayerSpamEvent;
import me.evmevik.spamm.util.SpammLevel;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class SpammListener implements Listener {
	
	private Spamm spamm;
	/**
	 * Monitored command names, each stored with a leading slash so it can be compared directly
	 * with the first word of a command message.
	 */
	private Set<String> commands;
	
	public SpammListener() {
		spamm = Spamm.getInstance();
		commands = new HashSet<String>();
		
		for (String cmd : spamm.getMonitoredCommands()) {
			commands.add("/" + cmd);
		}
	}
	
	/**
	 * True only when decapitalizing is enabled and at least half of all characters, spaces
	 * included, are uppercase (integer division): for "HEllo", 5 / 2 = 2 and there are 2 capitals,
	 * so true. An empty message is always false.
	 */
	private boolean decap(String msg) {
		if (spamm.shouldDecapitalize() && !msg.isEmpty()) {
			int capitalLetters = 0;
			for (char c : msg.toCharArray()) {
				if (Character.isUpperCase(c)) {
					capitalLetters++;
				}
			}
			if (capitalLetters >= msg.length() / 2) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Called only after decap returned true, so msg is non-empty. A leading colour code is kept,
	 * every other code is removed, and the text is put in sentence case.
	 */
	private String stripColor(String msg) {
		String first = msg.substring(0, 1);
		ChatColor color = ChatColor.RESET;
		if (first.equals("\u00a7")) {
			color = ChatColor.getByChar(msg.substring(1, 2));
		}
		String noColor = ChatColor.stripColor(msg);
		// For example "§cHELLO" keeps red and becomes "Hello" in red; text without a leading code
		// gets RESET in front.
		return color + noColor.substring(0, 1).toUpperCase()
				+ noColor.substring(1).toLowerCase();
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onCommandProcess(final PlayerCommandPreprocessEvent event) {
		if (event.getPlayer().hasPermission("spamm.exempt")) {
			return;
		}
		if (commands.isEmpty()) {
			return;
		}
		String command = event.getMessage();
		String[] args = command.split(" ");
		String base = args[0];
		// The match is exact and case-sensitive, so "/MSG" does not match a stored "/msg".
		if (!commands.contains(base)) {
			return;
		}
		StringBuilder restBuilder = new StringBuilder();
		for (int i = 1; i < args.length; i++) {
			restBuilder.append(args[i] + " ");
		}
		// The arguments are rejoined with spaces, then the final trailing space is trimmed.
		String rest = restBuilder.toString().trim();
		// Decapitalization
		if (decap(rest)) {
			// Only the arguments are rewritten, so the command name stays as typed.
			event.setMessage(base + " " + stripColor(rest));
		}
		// Spamming information
		Player player = event.getPlayer();
		// The message is read back after any rewrite, so the handler logs the decapitalized form.
		String message = event.getMessage();
		SpammLevel level = spamm.getSpamHandler().log(player, message);
		SpammTracker tracker = spamm.getSpamHandler().getTracker(player);
		if (level == SpammLevel.WARNING) {
			String last = tracker.getLastMessage();
			// Longer text is shortened for the notice: a 15-character message shows as its first 7
			// characters plus " ...".
			if (last.length() > 10) {
				last = last.substring(0, 7) + " ...";
			}
			player.sendMessage(ChatColor.RED + "Command [" 
					+ ChatColor.DARK_RED + last + ChatColor.RED 
					+ "] spammed " + tracker.getCount() + " times.");
			// A warning only strikes through the arguments; it still goes through.
			event.setMessage(ChatColor.stripColor(message).replaceFirst(" ", " " + ChatColor.RESET 
					+ ChatColor.STRIKETHROUGH));
			PlayerSpamEvent spamEvent = new PlayerSpamEvent(player, 
					tracker.getCount(), level, message);
			Bukkit.getPluginManager().callEvent(spamEvent);
			return;
		}
		// The PlayerSpamEvent fires before the cancel, so the command is dropped after listeners
		// are told.
		if (level == SpammLevel.PUNISHING) {
			spamm.getSpamProcessor().assess(player, level);
			player.sendMessage(ChatColor.DARK_RED 
					+ "Your commands will now be ignored.");
			PlayerSpamEvent spamEvent = new PlayerSpamEvent(player, 
					tracker.getCount(), level, message);
			Bukkit.getPluginManager().callEvent(spamEvent);
			event.setCancelled(true);
		}
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onPlayerChat(final AsyncPlayerChatEvent event) {
		if (event.getPlayer().hasPermission("spamm.exempt")) {
			return;
		}
		String msg = event.getMessage();
		if (decap(msg)) {
			event.setMessage(stripColor(msg));
		}
		// Spam checks run on the main thread; the result decides cancellation
		Callable<Boolean> cancel = new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				Player player = event.getPlayer();
				String message = event.getMessage();
				SpammLevel level = spamm.getSpamHandler().log(player, message);
				SpammTracker tracker = spamm.getSpamHandler().getTracker(player);
				if (level == SpammLevel.WARNING) {
					String last = tracker.getLastMessage();
					if (last.length() > 10) {
						last = last.substring(0, 7) + " ...";
					}
					player.sendMessage(ChatColor.RED + "Message [" 
							+ ChatColor.DARK_RED + last + ChatColor.RED 
							+ "] spammed " + tracker.getCount() + " times.");
					event.setMessage(ChatColor.RESET + "" 
							+ ChatColor.STRIKETHROUGH + "" + ChatColor.stripColor(message));
					PlayerSpamEvent spamEvent = new PlayerSpamEvent(player, 
							tracker.getCount(), level, message);
					Bukkit.getPluginManager().callEvent(spamEvent);
					return false;
				}
				if (level == SpammLevel.PUNISHING) {
					spamm.getSpamProcessor().assess(player, level);
					player.sendMessage(ChatColor.DARK_RED 
							+ "You have been muted for persistent spamming.");
					PlayerSpamEvent spamEvent = new PlayerSpamEvent(player, 
							tracker.getCount(), level, message);
					Bukkit.getPluginManager().callEvent(spamEvent);
					return true;
				}
				return false;
			}
		};
		try {
			// For async chat, get() blocks the chat thread until the main thread has run the
			// check. If it throws, the trace is printed and the cancelled flag is not changed.
			event.setCancelled(event.isAsynchronous() ? Bukkit.getScheduler().callSyncMethod(spamm, cancel).get() 
					: cancel.call());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		// The handler must track a player before it can log their messages.
		spamm.getSpamHandler().track(event.getPlayer());
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		spamm.getSpamHandler().pause(event.getPlayer());
	}

}
