package de.melvelor.touch.utils;

/**
 * The result of a {@link Validator}: whether the value is valid, and the message to show for it.
 */
public class Validation {

	private final boolean valid;
	private final String message;

	public Validation(boolean valid, String message) {
		this.valid = valid;
		this.message = message;
	}

	public boolean isValid() {
		return valid;
	}

	public String getMessage() {
		return message;
	}
}
