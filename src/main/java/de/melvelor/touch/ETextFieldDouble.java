/*
 * A numeric text field for a double, shown with the default-locale NumberFormat, at most
 * fractionDigits decimals (1 unless changed) and no grouping. setValue stores the value and writes
 * it as text, while getValue parses the current text again instead of returning the stored field.
 */
package de.melvelor.touch;

import de.melvelor.touch.exceptions.TristateValueException;
import de.melvelor.touch.utils.IRange;

import java.text.NumberFormat;
import java.text.ParseException;

public class ETextFieldDouble extends ETextField
{
	private static final long serialVersionUID = -3691047009108414777L;
	
	protected double value;
	protected int fractionDigits = 1;
	private IRange range;
	
	public ETextFieldDouble()
	{
		super(ETextField.INPUTTYPE_NUMERIC);
	}
	
	/**
	 * @param isKeyboardIconEnabled
	 * @see de.melvelor.touch.ETextField#ETextField(boolean)
	 */
	public ETextFieldDouble(boolean isKeyboardIconEnabled)
	{
		// This constructor keeps ETextField's default alphanumeric input type, unlike the
		// no-argument one.
		super(isKeyboardIconEnabled);
	}

	/**
	 * @param text
	 * @param inputType
	 * @see de.melvelor.touch.ETextField#ETextField(java.lang.String, int)
	 */
	public ETextFieldDouble(String text, int inputType)
	{
		super(text, inputType);
	}
	
	/**
	 * @param text
	 * @param columns
	 * @param inputType
	 * @see de.melvelor.touch.ETextField#ETextField(java.lang.String, int, int)
	 */
	public ETextFieldDouble(String text, int columns, int inputType)
	{
		super(text, columns, inputType);
	}
	
	
	public ETextFieldDouble(double value)
	{
		super(INPUTTYPE_NUMERIC);
		this.setValue(value);
	}
		
	private NumberFormat createFormat()
	{
		// A new format is built on each call, so a changed fractionDigits applies to the next
		// setValue or getValue.
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(fractionDigits);
		format.setGroupingUsed(false);
		return format;
	}

	public ETextFieldDouble(int fractionDigits)
	{
		super(ETextField.INPUTTYPE_NUMERIC);
		this.fractionDigits = fractionDigits;
	}

	public void setValue(double value)
	{
		this.value = value;
		// For example, with one fraction digit, 3.14159 is shown as "3.1" in a locale that uses
		// '.', while the stored value keeps full precision.
		setText(createFormat().format(value));
	}

	public double getValue() throws ParseException, TristateValueException
	{
		final String strValue = getText();
		try
		{
			// NumberFormat.parse reads a leading number and ignores trailing text; text such as
			// "?" throws ParseException, which becomes TristateValueException while tristate is
			// on.
			return createFormat().parse(strValue).doubleValue();
		}
		catch (ParseException e)
		{
			if (this.isTristate()) { throw new TristateValueException("Textfield is in tristate!"); }
			throw e;
		}

	}
	
	public int getFractionDigits()
	{
		return fractionDigits;
	}
	
	public void setFractionDigits(int fractionDigits)
	{
		// The current text is not reformatted; the new count applies from the next setValue or
		// getValue.
		this.fractionDigits = fractionDigits;
	}
	
	public IRange getRange()
	{
		return range;
	}

	public void setRange(IRange range)
	{
		this.range = range;
	}
}
