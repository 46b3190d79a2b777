/*
 * Counts consecutive repeats of one message, ignoring case: a match adds one, and anything else,
 * including the first message, restarts at 1.
 */
package me.evmevik.spamm.handler;

public class SpammTracker {

	private String lastMessage;
	private int count;

	public void log(String message) {
		count = message.equalsIgnoreCase(lastMessage) ? count + 1 : 1;
		lastMessage = message;
	}

	public String getLastMessage() {
		return lastMessage;
	}

	public int getCount() {
		return count;
	}

}
