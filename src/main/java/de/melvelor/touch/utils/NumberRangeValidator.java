package de.melvelor.touch.utils;

import de.melvelor.commons.i18n.II18N;

import java.text.NumberFormat;

/**
 * Validator for pure validation of numbers (using {@code NumberValidator} class).
 *
 */
public class NumberRangeValidator extends NumberValidator {

    private final IRange range;
    private String textRangeOutOf = null;
    private String textRange = null;

    /**
     * Creating number validator for given number range and decimal places
     * count. Checking range for matching along the decimal places.
     *
     * @param range the range for checking
     * @param decimalPlaces the decimal places for checking; {@code 0} means
     * validating for long numbers only
     * @throws IllegalArgumentException in case of {@code range} is {@code null}
     */
    public NumberRangeValidator(IRange range, int decimalPlaces) {
        // Zero decimal places accepts only long input; any other count accepts doubles.
        super((decimalPlaces == 0) ? Long.class : Double.class, decimalPlaces);
        if (range == null) {
            throw new IllegalArgumentException("range object must not be null.");
        }
        this.range = range;
    }

    /**
     * @param value the TextField value
     * @return check character for validity; if value and range are valid also valid
     */
    @Override
    public Validation doValidation(String value, int validationLevel) {
        Validation superVal = super.doValidation(value, validationLevel);
        boolean isValid = superVal.isValid();

        if (isValid && (CHARACTER_VALIDATION_LEVEL == validationLevel) && (value.length() > 0)) {
            // validating char by char
            if ("-".equals(value)) {
                // A lone minus sign is only accepted while typing when the minimum is below zero.
                if (range instanceof INumberRange) {
                    double min = ((INumberRange) range).getMinimum();
                    isValid = (min < 0);
                }
            } else {
                if (range instanceof INumberRange) {
                    double min = ((INumberRange) range).getMinimum();
                    double max = ((INumberRange) range).getMaximum();
                    // While typing, the range is widened to include zero so a prefix can still
                    // grow into an allowed value. With range 5..20, "1" passes here because it is
                    // checked against 0..20, on its way to "15". The real bounds apply only at
                    // value level.
                    INumberRange newRange = new DefaultNumberRange(Math.min(min, 0), Math.max(max, 0));
                    try {
                        isValid = newRange.isInRange(value) && isParseProof(value);
                    } catch (IllegalStateException ex) {
                        isValid = false;
                    }
                }
            }
        }
        if (isValid && (VALUE_VALIDATION_LEVEL == validationLevel)) {
            // validating over final value
            try {
                isValid = range.isInRange(value) && isParseProof(value);
            } catch (IllegalStateException ex) {
                isValid = false;
            }
        }
        // adding comprising range to message
        String message;
        // A failed number check keeps the base message. The range text is only shown once the
        // input is a well-formed number.
        if (!superVal.isValid()) {
            message = superVal.getMessage();
        } else {
            if (isValid) {
                message = textRange + ' ' + rangeText();
            } else {
                message = textRangeOutOf + ' ' + rangeText();
            }
        }
        return new Validation(isValid, message);
    }

    /**
     * @return {@code true} if and only if decimal places count greater 0;
     * otherwise {@code false}
     */
    @Override
    public boolean isDecimalPointAllowed() {
        return fractionalDigits > 0;
    }

    /**
     * @return {@code true} if Minimum and/or Maximum in the range is below zero; otherwise {@code false}
     */
    @Override
    public boolean isNegativeAllowed() {
        if (range instanceof INumberRange) {
            INumberRange nr = (INumberRange) range;
            return ((nr.getMinimum() < 0) || (nr.getMaximum() < 0));
        }
        // Ranges that are not number ranges place no restriction on the sign.
        return true;
    }

    /**
     * Returning info string about this validator composition.
     *
     * @return info about this instance; never {@code null}
     */
    @Override
    public String toString() {
        StringBuffer result = new StringBuffer(super.toString());
        result.append(", range=").append(range.toString());
        result.append(", decimalPlaces=").append(fractionalDigits);
        return result.toString();
    }

    /**
     * @return range as viewable string; never {@code null}
     */
    private String rangeText() {
        String rangeText = "";
        if (range instanceof INumberRange) {
            INumberRange currentRange = (INumberRange) range;
            NumberFormat formatter = NumberFormat.getInstance();
            // Bounds are shown without grouping separators and with at most the allowed decimal
            // places.
            formatter.setGroupingUsed(false);
            formatter.setMaximumFractionDigits(fractionalDigits);
            double min = currentRange.getMinimum();
            double max = currentRange.getMaximum();
            // Bounds beyond the int range are shown as infinity, so a range up to Long.MAX_VALUE
            // reads "0 - ∞" instead of a long digit string.
            if (min < Integer.MIN_VALUE) {
                min = Double.NEGATIVE_INFINITY;
            }
            if (max > Integer.MAX_VALUE) {
                max = Double.POSITIVE_INFINITY;
            }
            String minString = formatter.format(min);
            String maxString = formatter.format(max);
            rangeText = minString + " - " + maxString;
        }
        return rangeText;
    }

    @Override
    public void updateI18N(II18N i18n) {
        // The base call sets the invalid-number text used when the base check fails.
        super.updateI18N(i18n); // call base
        textRange = i18n.getString("melvelor.touch.textfield.doubleText", "touch");
        textRangeOutOf = i18n.getString("melvelor.touch.textfield.doubleOutOfRangeText", "touch");
    }
}
