// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private File file = new File("plugins/" + new Yaml().loadAs(getClass().getResourceAsStream("/plugin.yml"), Map.class).get("name"), "config.yml");
	private FileConfiguration config;

	public abstract void onEnable();

	public void saveDefaultConfig() {
		try {
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				// No jar defaults are merged here, unlike Bukkit.
				config = new Yaml().loadAs(Files.readString(file.toPath()), FileConfiguration.class);
			} catch (IOException ex) {
				throw new RuntimeException(ex);
			}
		}
		return config;
	}

	public Logger getLogger() {
		// Bukkit gives a plugin-prefixed logger instead.
		return Logger.getLogger(getClass().getName());
	}

}
