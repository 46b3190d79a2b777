// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.List;

public class FileConfiguration extends HashMap<String, Object> {

	public int getInt(String key) {
		// Missing keys throw here; Bukkit returns 0.
		return (Integer) get(key);
	}

	public boolean getBoolean(String key) {
		return (Boolean) get(key);
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String key) {
		return (List<String>) get(key);
	}

}
