/*
 * Unchecked exception describing a warning count that is set above the punishing count.
 */
package me.evmevik.spamm.util.exceptions;

public class SpamCountRegistrationException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * With warning 5 and punishing 3, the message reads "Warning value (5) is greater than the
	 * punishing value (3)."
	 */
	public SpamCountRegistrationException(int warning, int punishing) {
		super(new StringBuilder()
		  .append("Warning value (")
		  .append(warning)
		  .append(") is greater than the punishing value (")
		  .append(punishing)
		  .append(").")
		  .toString());
	}
	
}
