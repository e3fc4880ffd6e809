package de.melvelor.touch.utils;

/**
 * Validator for numeric text that also reports whether a sign and a decimal point are accepted.
 */
public interface INumberValidator extends Validator {
	/**
	 * @return true if minus sign allowed
	 */
	boolean isNegativeAllowed();
	boolean isDecimalPointAllowed();
}
