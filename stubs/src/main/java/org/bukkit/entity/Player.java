// Bukkit stand-in.
package org.bukkit.entity;

public class Player {

	private String name;
	private String permission;

	public Player(String name, String permission) {
		this.name = name;
		this.permission = permission;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String node) {
		return node.equals(permission);
	}

	/**
	 * Prints to stdout; Bukkit messages the client.
	 */
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

}
