// Stand-in for the maker's absent module de.melvelor.commons (converters); not the original.
package de.melvelor.commons.converter;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;

/** Gives converters to Double from a String (default locale) or a Number. */
public class ConverterFactory {

	/** @return a converter of the value to the target class, or null when none fits */
	public static AbstractConverter getConverter(Object value, Class<?> target) {
		if (target != Double.class) {
			return null;
		}
		if (value instanceof Number) {
			return new AbstractConverter() {
				@Override
				public Object convert(Object v) {
					return ((Number) v).doubleValue();
				}
			};
		}
		if (value instanceof String) {
			return new AbstractConverter() {
				@Override
				public Object convert(Object v) throws ParseException {
					String text = ((String) v).trim();
					ParsePosition position = new ParsePosition(0);
					Number number = NumberFormat.getInstance().parse(text, position);
					if (number == null || position.getIndex() != text.length()) {
						throw new ParseException("not a number: " + v, position.getIndex());
					}
					return number.doubleValue();
				}
			};
		}
		return null;
	}
}
