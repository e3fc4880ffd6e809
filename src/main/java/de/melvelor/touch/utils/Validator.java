package de.melvelor.touch.utils;

import de.melvelor.commons.i18n.II18N;

/**
 * Generic validator interface. For validating using {@link de.melvelor.touch.views.TextField};
 *
 */
public interface Validator {

    /**
     * Validation level describes validation command has been called after input
     * of IME's character (e.g. key event or clipboard copy).
     */
    public static final int CHARACTER_VALIDATION_LEVEL = 1;

    /**
     * Validation level describes validation command has been called after input
     * of IME's value (e.g. keyboard input end or clipboard copy).
     */
    public static final int VALUE_VALIDATION_LEVEL = 2;

    /**
     * Interface method for validating string.
     *
     * @param value the string for validation; can be {@code null}
     * @param validationLevel {@link Validator#CHARACTER_VALIDATION_LEVEL} or
     * {@link Validator#VALUE_VALIDATION_LEVEL} (or other number)
     * @return the validation result; never {@code null}
     */
    public Validation doValidation(String value, int validationLevel);

    /**
     * Update i18n text contents of Validator instance.
     *
     * @param i18n the active i18n instance
     */
    public void updateI18N(II18N i18n);

    /**
     * @return {@code true} for interrupting event on non valid state (character or value)
     * or {@code false} to produce valid state anyhow
     */
    public boolean blockInvalidState();
}
