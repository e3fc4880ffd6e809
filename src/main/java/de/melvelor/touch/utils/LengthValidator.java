package de.melvelor.touch.utils;

import de.melvelor.commons.i18n.II18N;

public class LengthValidator implements Validator {

	private final int min;
	private final int max;
	private String textShort;
	private String textTooLong;

	public LengthValidator(int min, int max) {
		this.min = min;
		this.max = max;
	}

	/**
	 * Minimum length is 1, so an empty string is invalid.
	 */
	public LengthValidator(int max) {
		this.min = 1;
		this.max = max;
	}

	public Validation doValidation(String value, int validationLevel) {
		// value must not be null.
		int n = value.length();
		boolean isValid = false;
		StringBuffer buf = new StringBuffer();
		// The maximum is checked first. The message is the localized text plus the limit, e.g. max
		// 20 gives the too-long text followed by " 20".
		if (n > max) {
			buf.append(textTooLong);
			buf.append(" "); //$NON-NLS-1$
			buf.append(max);
		} else if (n < min) {
			buf.append(textShort);
			buf.append(" "); //$NON-NLS-1$
			buf.append(min);
		} else {
			isValid = true;
		}
		return new Validation(isValid, buf.toString());
	}

	/**
	 * Should return false in most cases. If this is true and there is an invalid state, the text cannot be updated. For example if the validator restricts the
	 * length to 20 characters, NO additional characters can be entered and no editing is possible (insertion of characters, deletion won't work if there is an
	 * invalid state).
	 */
	public boolean blockInvalidState() {
		return false;
	}

	public void updateI18N(II18N i18n) {
		String bundle = "touch";
		textShort = i18n.getString("melvelor.touch.textfield.lengthShort",bundle);
		textTooLong = i18n.getString("melvelor.touch.textfield.lengthTooLong",bundle);
	}

}
