/*
 * Text field for decimal numbers. setValue formats a double with at most fractionDigits decimals
 * and no grouping into the text, and getValue parses the text back. While the field is tristate, a
 * parse failure becomes TristateValueException. isInRange checks the parsed value against an
 * optional IRange.
 */
package de.melvelor.desktop;

import de.melvelor.touch.exceptions.TristateValueException;
import de.melvelor.touch.utils.IRange;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.Document;

public class ESTextFieldDouble extends ESTextField {
	private static final long serialVersionUID = 3721207351095873390L;

	/**
	 * Holds the last setValue argument. getValue reads the text instead, so typed edits show up
	 * there but not in this field.
	 */
	protected double value;
	protected int fractionDigits = 1;
	protected NumberFormat format;
	private IRange range;
	private double min;
	private double max;
	
	public ESTextFieldDouble() {
		this(null, null, 0, 1);
	}

	public ESTextFieldDouble(Document doc, String text, int columns) {
		this(doc, text, columns, 1);
	}

	public ESTextFieldDouble(int fractionDigits) {
		this(null, null, 0, fractionDigits);
	}

	public ESTextFieldDouble(String text, int columns) {
		this(null, text, columns, 1);
	}

	public ESTextFieldDouble(String text) {
		this(null, text, 0, 1);
	}

	public ESTextFieldDouble(Document doc, String text, int columns, int fractionDigits) {
		super(doc, text, columns);
		this.fractionDigits = fractionDigits;
		format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(fractionDigits);
		format.setGroupingUsed(false);
	}
	
	/**
	 * Parsing uses the default locale. NumberFormat.parse reads from the start and stops at the
	 * first character it cannot use, so "12.5x" gives 12.5, while "?" or empty text throws.
	 */
	public double getValue() throws ParseException, TristateValueException {
		String strValue = getText();
		format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(fractionDigits);
		format.setGroupingUsed(false);
		try {
			return format.parse(strValue).doubleValue();
		} catch (ParseException e) {
			if (isTristate()) {
				throw new TristateValueException("Textfield is in tristate!"); //$NON-NLS-1$
			}
			throw e;
		}
	}

	public int getFractionDigits() {
		return fractionDigits;
	}

	public IRange getRange() {
		return range;
	}

	public void setRange(IRange range) {
		this.range = range;
	}

	/**
	 * @return the min
	 */
	public double getMin() {
		return min;
	}

	/**
	 * @return the max
	 */
	public double getMax() {
		return max;
	}

	/**
	 * @param min the min to set
	 */
	public void setMin(double min) {
		this.min = min;
	}

	/**
	 * @param max the max to set
	 */
	public void setMax(double max) {
		this.max = max;
	}

	public void setValue(double value) {
		this.value = value;
		format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(fractionDigits);
		format.setGroupingUsed(false);
		// With fractionDigits 1, 3.14159 becomes "3.1" and 2.0 becomes "2", since getInstance sets
		// no minimum number of fraction digits.
		String strValue = format.format(value);
		setText(strValue);
	}

	public boolean isInRange() throws ParseException, TristateValueException {
		// getValue runs before the null-range check, so parse and tristate exceptions are thrown
		// even when no range is set.
		double currentValue = getValue();
		if (range == null) {
			return true;
		}
		return getRange().isInRange(currentValue);
	}
}
