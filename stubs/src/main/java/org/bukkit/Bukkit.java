// Bukkit stand-in.
package org.bukkit;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	private static final Bukkit server = new Bukkit();
	private List<Listener> listeners = new ArrayList<Listener>();

	public static Bukkit getPluginManager() {
		return server;
	}

	public static Bukkit getScheduler() {
		return server;
	}

	/**
	 * The plugin argument is ignored here.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Priority is ignored here, whereas Bukkit orders handlers by EventPriority.
	 */
	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException ex) {
						throw new RuntimeException(ex);
					}
				}
			}
		}
	}

	/**
	 * Runs the task at once on the calling thread; Bukkit defers it to the main server thread.
	 */
	public <T> Future<T> callSyncMethod(JavaPlugin plugin, Callable<T> task) {
		FutureTask<T> future = new FutureTask<T>(task);
		future.run();
		return future;
	}

	public static void main(String[] args) throws Exception {
		for (URL url : Collections.list(Bukkit.class.getClassLoader().getResources("plugin.yml"))) {
			((JavaPlugin) Class.forName((String) new Yaml().loadAs(url.openStream(), Map.class).get("main")).getConstructor().newInstance()).onEnable();
		}
		Map<String, Player> players = new HashMap<String, Player>();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().split(" ", 3);
			String text = words.length > 2 ? words[2] : "";
			if (words[0].equals("join")) {
				players.put(words[1], new Player(words[1], text));
			}
			Player player = players.computeIfAbsent(words[1], name -> new Player(name, ""));
			PlayerEvent event = words[0].equals("chat") ? new AsyncPlayerChatEvent(player, text)
					: words[0].equals("cmd") ? new PlayerCommandPreprocessEvent(player, text)
					: words[0].equals("join") ? new PlayerJoinEvent(player) : new PlayerQuitEvent(player);
			server.callEvent(event);
			if (event.getMessage() != null) {
				System.out.println(event.isCancelled() ? "(cancelled)" : "<" + words[1] + "> " + event.getMessage());
			}
		}
	}

}
