package de.melvelor.touch;

import javax.swing.SpinnerNumberModel;

/**
 * This is a special Spinner number model that implements a sort of cycled spinner.
 * In a "normal" SpinnerNumberModel you can't step beyond the maximum or below the minimum.
 * In an ESpinnerCycledNumberModel a value reaching the maximum restarts at the minimum
 * (plus the overshoot), and a value falling below the minimum restarts below the maximum.
 * If minimum or maximum are missing, no next or previous value is available.
 */
public class ESpinnerCycledNumberModel extends SpinnerNumberModel {

	private static final long serialVersionUID = -679425346907158687L;

	/**
	 * Constructs a SpinnerModel whose initial value is 0, whose stepSize is 1, and 
	 * which has no minimum and maximum values.
	 */
	public ESpinnerCycledNumberModel() {
		super();
	}

	/**
	 * Constructs a SpinnerNumberModel with the specified value, minimum 
	 * and maximum bounds, and stepSize. 
	 * 
	 * @param value the current (non null) value of the model 
	 * @param stepSize difference between successive values of the sequence
	 * @param minimum the first element in the sequence, or null 
	 * @param maximum the last element in the sequence, or null 
	 */
	public ESpinnerCycledNumberModel(double value, double minimum, double maximum, double stepSize) {
		super(value, minimum, maximum, stepSize);
	}

	/**
	 * Constructs a SpinnerNumberModel with the specified value, minimum 
	 * and maximum bounds, and stepSize. 
	 * 
	 * @param value the current (non null) value of the model 
	 * @param stepSize difference between successive values of the sequence
	 * @param minimum the first element in the sequence, or null 
	 * @param maximum the last element in the sequence, or null 
	 */
	public ESpinnerCycledNumberModel(int value, int minimum, int maximum, int stepSize) {
		super(value, minimum, maximum, stepSize);
	}

	/**
	 * Constructs a SpinnerNumberModel with the specified value, minimum 
	 * and maximum bounds, and stepSize. 
	 * 
	 * @param value the current (non null) value of the model 
	 * @param stepSize difference between successive values of the sequence
	 * @param minimum the first element in the sequence, or null 
	 * @param maximum the last element in the sequence, or null 
	 */
	public ESpinnerCycledNumberModel(Number value, Comparable<?> minimum, Comparable<?> maximum, Number stepSize) {
		super(value, minimum, maximum, stepSize);
	}  

	@Override
	public Object getNextValue() 
	{
	    return incrValue(1);
	}
	
	@Override
	public Object getPreviousValue()
	{
		return incrValue(-1);
	}

	/**
	 * dir is +1 or -1. Any exception, such as a null minimum or maximum, gives null, which reports
	 * that no next or previous value exists.
	 */
	private Number incrValue(int dir)
	{
	    Number newValue = null;
	    
	    try 
	    {
	        Number value = (Number)getValue();
	        Number stepSize = (Number)getStepSize();
	        Number maxValue = (Number)getMaximum();
	        Number minValue = (Number)getMinimum();
	        
	        // Every value that is not a Float or a Double is stepped in long arithmetic.
	        if(! (((value instanceof Float) || (value instanceof Double))))
	        {
	            long v = value.longValue() + stepSize.longValue() * dir;
	            
	            // Reaching the maximum wraps as well, so stepping never yields the maximum itself.
	            // With min 0, max 10 and step 3, the value 9 gives 12 and then 2, and the value 7
	            // gives 10 and then 0.
	            if(v >= maxValue.longValue())
	                v = Math.abs(v - maxValue.longValue()) + minValue.longValue();	            
	            else if(v < minValue.longValue())
	                v = maxValue.longValue() - Math.abs(v - minValue.longValue());
	            
	            // The result is boxed as the type of the current value. Any other integral type
	            // becomes a Byte, and a value beyond its range is truncated by the cast.
	            if(value instanceof Long)
	                newValue = v;
	            else if(value instanceof Integer)
	                newValue = (int)v;
	            else if(value instanceof Short)
	                newValue = (short)v;
	            else
	                newValue = (byte)v;
	        }
	        else
	        {
	            double v = value.doubleValue() + stepSize.doubleValue() * dir;
	            
	            if(v >= maxValue.doubleValue())
	                v = Math.abs(v - maxValue.doubleValue()) + minValue.doubleValue();	            
	            else if(v < minValue.doubleValue())
	                v = maxValue.doubleValue() - Math.abs(v - minValue.doubleValue());
	            
	            if(value instanceof Double)
	                newValue = v;
	            else
	                newValue = (float)v;
	        }
	    }
	    catch (Throwable t)
	    {
	        // Catching Throwable turns any failure into the answer that no value exists.
	        newValue = null;
	    }
	    
        return newValue;
	}

}
