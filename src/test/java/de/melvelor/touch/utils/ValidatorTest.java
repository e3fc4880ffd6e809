/*
 * Checks the validators at both the character and value levels, with English messages after
 * updateI18N is called. It also checks that the number range includes both ends and throws on text
 * that is not a number.
 */
package de.melvelor.touch.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.melvelor.commons.i18n.I18N;

import org.junit.Test;

public class ValidatorTest {

	private static <V extends Validator> V translated(V validator) {
		// Without this call, messages are not translated to the texts compared below.
		validator.updateI18N(I18N.getInstance());
		return validator;
	}

	@Test
	public void rangeValidatorChecksTheRangeOnlyAtValueLevel() {
		NumberRangeValidator validator = translated(new NumberRangeValidator(new DefaultNumberRange(5, 20), 0));
		assertTrue(validator.doValidation("15", Validator.VALUE_VALIDATION_LEVEL).isValid());
		// At character level, an out-of-range "1" still passes; the range is checked only at value
		// level.
		assertTrue(validator.doValidation("1", Validator.CHARACTER_VALIDATION_LEVEL).isValid());
		Validation outside = validator.doValidation("1", Validator.VALUE_VALIDATION_LEVEL);
		assertFalse(outside.isValid());
		assertEquals("Out of range, allowed: 5 - 20", outside.getMessage());
		Validation noNumber = validator.doValidation("x", Validator.VALUE_VALIDATION_LEVEL);
		assertEquals("This is not a valid number.", noNumber.getMessage());
	}

	@Test
	public void doubleValidatorTakesNumbersOnly() {
		NumberValidator doubles = translated(new NumberValidator(Double.class, 2));
		// Uses the locale's decimal separator so the test does not depend on the default locale.
		String separator = String.valueOf(new java.text.DecimalFormatSymbols().getDecimalSeparator());
		assertTrue(doubles.doValidation("-3" + separator + "25", Validator.VALUE_VALIDATION_LEVEL).isValid());
		// A number still being typed, such as "3" and a trailing separator, passes at character
		// level, but "12a" fails even there.
		assertTrue(doubles.doValidation("3" + separator, Validator.CHARACTER_VALIDATION_LEVEL).isValid());
		assertFalse(doubles.doValidation("abc", Validator.VALUE_VALIDATION_LEVEL).isValid());
		assertFalse(doubles.doValidation("12a", Validator.CHARACTER_VALIDATION_LEVEL).isValid());
	}

	@Test
	public void lengthAndNameValidatorsGiveTheirTexts() {
		LengthValidator length = translated(new LengthValidator(20));
		// 21 characters exceed the limit of 20; the empty text fails as well.
		Validation tooLong = length.doValidation("123456789012345678901", Validator.VALUE_VALIDATION_LEVEL);
		assertFalse(tooLong.isValid());
		assertEquals("The text is too long, maximum length: 20", tooLong.getMessage());
		assertFalse(length.doValidation("", Validator.VALUE_VALIDATION_LEVEL).isValid());

		StringSetValidator names = translated(new StringSetValidator());
		names.add("left");
		// A name already in the set passes while typing and is refused only at value level.
		assertTrue(names.doValidation("left", Validator.CHARACTER_VALIDATION_LEVEL).isValid());
		assertEquals("This name exists already.", names.doValidation("left", Validator.VALUE_VALIDATION_LEVEL).getMessage());
	}

	@Test
	public void rangeIsInclusiveAndRefusesTextsThatAreNoNumber() {
		DefaultNumberRange range = new DefaultNumberRange(0, 10);
		assertTrue(range.isInRange(0));
		// Both ends are included, and the text "10" is parsed as a number. Text that does not
		// parse, such as "1x", throws IllegalStateException instead of returning false.
		assertTrue(range.isInRange("10"));
		assertFalse(range.isInRange(10.5));
		try {
			range.isInRange("1x");
			throw new AssertionError("no exception");
		} catch (IllegalStateException expected) {
		}
	}
}
