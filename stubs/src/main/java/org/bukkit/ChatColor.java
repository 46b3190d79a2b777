// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {

	BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
	LIGHT_PURPLE, YELLOW, WHITE, MAGIC, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;

	private static final String CODES = "0123456789abcdefklmnor";

	@Override
	public String toString() {
		return "\u00a7" + CODES.charAt(ordinal());
	}

	public static ChatColor getByChar(String code) {
		int index = CODES.indexOf(code.charAt(0));
		return index < 0 ? null : values()[index];
	}

	public static String stripColor(String text) {
		// Strips § plus any character; Bukkit strips only valid codes.
		return text.replaceAll("\u00a7.", "");
	}

}
