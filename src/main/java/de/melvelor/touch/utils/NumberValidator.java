package de.melvelor.touch.utils;

import de.melvelor.commons.i18n.II18N;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;

/**
 * Validator for pure validation of numbers (anywhere from
 * {@link java.lang.Long#MIN_VALUE} to {@link java.lang.Long#MAX_VALUE}).
 *
 */
public class NumberValidator implements INumberValidator {

    private boolean checkLong = false; // checking long numbers valid in negative and positive direction
    private boolean checkDouble = false; // checking double numbers valid in negative and positive direction
    protected final int fractionalDigits; // the decimal places digits number only 0 in case of fixed point numbers
    protected String textNumberInvalid; // the text in case of number type not valid

    /**
     * Creating basic number validator for base class {@link Number}
     * and decimal places count 0. So no fractional part allowed.
     *
     */
    public NumberValidator() {
        this(Number.class, 0);
    }

    /**
     * Creating basic number validator for base class {@link Number}
     * and given decimal places count. So fixed point numbers with at most
     * the given {@code decimalPlaces} are allowed.
     *
     * @param decimalPlaces the decimal places count should be a number
     * greater {@code 0} for double checking or {@code 0} for long checking
     */
    public NumberValidator(int decimalPlaces) {
        this(Number.class, decimalPlaces);
    }

    /**
     * Creating number validator for given number class and decimal
     * places count 0. So only type checking for {@code clazz} (checking
     * for long or double or both (i.e. base {@link Number}).
     *
     * @param clazz {@link Number}, {@link Long} or {@link Double} (or
     * sub class of {@link Number})
     */
    public NumberValidator(Class<?> clazz) {
        this(clazz, 0);
    }

    /**
     * Creating number validator for given number class and
     * decimal places count. So only type checking for {@code clazz} (checking
     * for long or double or both (i.e. base {@code Number}). Checking
     * number for fixed point numbers and given {@code decimalPlaces}
     * (has one integer part and a fraction part of {@code decimalPlaces} digits).
     *
     * @param clazz {@link Number}, {@link Long} or {@link Double} (or sub class of {@link Number})
     * @param decimalPlaces the decimal places count should be a number
     * greater {@code 0} for double checking or {@code 0} for
     * long checking
     */
    public NumberValidator(Class<?> clazz, int decimalPlaces) {
        // The decimal count is checked before the class, so a negative count is reported even when
        // the class is also invalid.
        if (decimalPlaces < 0) {
            throw new IllegalArgumentException("decimal place count must not be less 0.");

        }
        this.fractionalDigits = decimalPlaces;

        if (clazz == null) {
            throw new IllegalArgumentException("Class must not be null");
        }
        // Long and Double are tested before Number because both are Number subclasses. Any other
        // Number class, such as Integer, enables both checks.
        if (Long.class.isAssignableFrom(clazz)) { // checking long natural numbers
            checkLong = true;
        } else if (Double.class.isAssignableFrom(clazz)) { // checking double floating point numbers
            checkDouble = true;
        } else if (Number.class.isAssignableFrom(clazz)) { // checking all numbers
            checkLong = true;
            checkDouble = true;
        } else {
            throw new IllegalArgumentException("Class is not a subclass of Number");
        }
    }

    /**
     * @return {@code true} for default behavior; extension need to override
     * and implement something useful.
     */
    @Override
    public boolean isNegativeAllowed() {
        return true;
    }

    /**
     * @return {@code true} if double number checking is current active;
     * otherwise {@code false}, i.e. checking long numbers only. ATTENTION:
     * only the {@link NumberValidator} class guaranteed the behavior described above!
     */
    @Override
    public boolean isDecimalPointAllowed() {
        return checkDouble;
    }

    /**
     * @param value the TextField value
     * @return validation result; on character level an empty value or a
     * single minus sign is also valid
     */
    @Override
    public Validation doValidation(String value, int validationLevel) {
        boolean isValid = false;
        // validating number type (long or double or both)
        if ((checkLong && isValidLong(value)) || (checkDouble && isValidDouble(value))) {
            isValid = true;
        }
        // While typing, an empty field or a lone minus sign counts as valid so a number can still
        // be started. This exception applies only at character level.
        if (!isValid && (CHARACTER_VALIDATION_LEVEL == validationLevel) && (value.equals("") || value.equals("-"))) {
            isValid = true;
        }

        StringBuffer message = new StringBuffer();
        // A valid result always carries an empty message.
        String text = isValid ? "" : textNumberInvalid;
        message.append(text);
        return new Validation(isValid, message.toString());
    }

    /**
     * Checks value including number format {@code ###.#*}.
     *
     * @param value the value for checking
     * @return {@code true} if and only if value matches the number format
     * with given {@code decimalPlaces}; otherwise false
     */
    protected boolean isValidDouble(String value) {
        // checking the number format, and that the whole value is a number
        ParsePosition position = new ParsePosition(0);
        return isParseProof(value) && (new DecimalFormat().parse(value, position) != null)
                && (position.getIndex() == value.length());
    }

    /**
     * Checks that given {@code value} contains at most one decimal separator
     * followed by no more than the allowed decimal places.
     *
     * @param value the value for checking
     * @return {@code true} if and only if given value is not empty and
     * matches the decimal places; otherwise false
     */
    protected boolean isParseProof(String value) {
        boolean result = false;
        // Null or empty input always fails this check.
        if ((value != null) && (value.length() > 0)) {
            int length = value.length();
            // checking only valid number format {###.##*}
            DecimalFormat df = new DecimalFormat();
            DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
            char decimalSeparator = dfs.getDecimalSeparator();
            int indexDecimalSeparator = value.indexOf(decimalSeparator);
            // Input without a decimal separator always passes this check.
            if (indexDecimalSeparator < 0) {
                result = true;
            } else if (indexDecimalSeparator == value.lastIndexOf(decimalSeparator)) {
                // only 1 decimalPlaces separator allowed
                if ((length - indexDecimalSeparator - 1) <= fractionalDigits) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Checks value by converting to type long.
     *
     * @param value the value for checking valid type Long
     * @return {@code true} if and only if given value can be converted to type
     * Long; otherwise {@code false}
     */
    protected boolean isValidLong(String value) {
        boolean result = false;
        try {
            // Null, blanks, a separator or a value outside the long range make parseLong throw,
            // which yields false. For example, "9223372036854775808" is rejected.
            Long.parseLong(value);
            result = true;
        } catch (NumberFormatException nfe) {
            // can be ignored
        }
        return result;
    }

    /**
     * Returning info string about this validators composition.
     *
     * @return info about this instance; never {@code null}
     */
    @Override
    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append(getClass().getName()).append(": Checking ");
        b.append("LONG=").append(checkLong);
        b.append(", DOUBLE=").append(checkDouble);
        b.append(", decimal places= ").append(fractionalDigits);
        return b.toString();
    }

    /**
     * @return {@code true} if double checking active; otherwise {@code false}
     */
    protected boolean isCheckDouble() {
        return checkDouble;
    }

    /**
     * @return {@code true} if long checking active; otherwise {@code false}
     */
    protected boolean isCheckLong() {
        return checkLong;
    }

    @Override
    public void updateI18N(II18N i18n) {
        // Until this runs, the invalid-number text is null.
        textNumberInvalid = i18n.getString("melvelor.touch.textfield.numberInvalidText", "touch");
    }

    @Override
    public boolean blockInvalidState() {
        // Invalid numeric input interrupts the event instead of being accepted.
        return true;
    }
}
