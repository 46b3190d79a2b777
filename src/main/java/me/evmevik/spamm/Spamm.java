/*
 * Plugin entry point: onEnable copies the default config if it is absent, builds the shared
 * SpammHandler from the warning and punishing values, publishes this instance for getInstance and
 * registers a SpammListener. The remaining getters read the commands and decapitalize keys on
 * every call.
 */
package me.evmevik.spamm;

import java.util.List;

import me.evmevik.spamm.handler.SpammHandler;
import me.evmevik.spamm.handler.SpammListener;
import me.evmevik.spamm.handler.SpammProcessor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Spamm extends JavaPlugin {

	private static Spamm instance;
	private SpammHandler spamHandler;
	private SpammProcessor spamProcessor = new SpammProcessor();

	public static Spamm getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		saveDefaultConfig();
		spamHandler = new SpammHandler(getConfig().getInt("warning"), getConfig().getInt("punishing"));
		// This is set only after the handler is built, so if the constructor throws, getInstance
		// keeps its previous value.
		instance = this;
		Bukkit.getPluginManager().registerEvents(new SpammListener(), this);
	}

	public SpammHandler getSpamHandler() {
		return spamHandler;
	}

	public SpammProcessor getSpamProcessor() {
		return spamProcessor;
	}

	public List<String> getMonitoredCommands() {
		return getConfig().getStringList("commands");
	}

	public boolean shouldDecapitalize() {
		return getConfig().getBoolean("decapitalize");
	}

}
