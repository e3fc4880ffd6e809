/*
 * Holds a fixed closed interval of doubles, checked when built, and tests values of any type
 * against it by converting them to Double through the converter factory.
 */
package de.melvelor.touch.utils;

import de.melvelor.commons.converter.AbstractConverter;
import de.melvelor.commons.converter.ConverterFactory;

public class DefaultNumberRange implements INumberRange {
    private final double min;
	private final double max;
	
	/**
	 * The minimum must not exceed the maximum value
	 * @param min
	 * @param max
	 * @throws IllegalArgumentException
	 */
	public DefaultNumberRange(double min, double max ) throws IllegalArgumentException {
		// Equal bounds are allowed and give a one-point range; for example, min 5 and max 5 accept
		// only 5.
		if (min > max) throw new IllegalArgumentException("The minimum must not be greater than the maximum."); //$NON-NLS-1$
		this.min = min;
		this.max = max;
	}

	/* (non-Javadoc)
	 * @see de.melvelor.touch.utils.INumberRange#getMaximum()
	 */
	@Override
	public double getMaximum() {
		return max;
	}

	/* (non-Javadoc)
	 * @see de.melvelor.touch.utils.INumberRange#getMinimum()
	 */
	@Override
	public double getMinimum() {
		return min;
	}

	/* (non-Javadoc)
	 * @see de.melvelor.touch.utils.IRange#isInRange(java.lang.Object)
	 */
	@Override
	public boolean isInRange(Object value) throws IllegalStateException {
		// A value with no Double converter, or whose conversion throws, ends in
		// IllegalStateException rather than false.
		AbstractConverter converter = ConverterFactory.getConverter(value,Double.class);
		if (converter != null) {
			try {
				double doubleValue = (Double)converter.convert(value);
				// Both bounds are inclusive: with range 1 to 10, the values 1 and 10 pass and 10.5
				// fails.
				return (getMinimum() <= doubleValue) && (getMaximum() >= doubleValue);
			} catch (Exception ex) {
				throw new IllegalStateException("Something went wrong" + ex.toString());
			}
		}
		else throw new IllegalStateException("Converter could not be found");	
	}

	
	
}
