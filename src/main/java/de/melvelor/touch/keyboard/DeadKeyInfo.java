/*
 * Holds a dead-key identifier, where null means undefined, together with a bit set of SHIFT and
 * ALT modifier flags that callers set, clear and test by mask.
 */
package de.melvelor.touch.keyboard;

public class DeadKeyInfo
{
	static public final int SHIFT= 0x01;
	static public final int ALT= 0x02;

	protected String id;
	protected int flags;

	public void SetModifier (int mask)
	{
		flags|= mask;
	}

	public void clrModifier (int mask)
	{
		flags&= ~mask;
	}

	public void clrModifier ()
	{
		flags= 0;
	}

	public boolean getModifier (int mask)
	{
		return (flags& mask) != 0;
	}

	public void setUndefined ()
	{
		id= null;
	}

	public void setID (String _id)
	{
		id= _id;
	}

	public String getID ()
	{
		return id;
	}

	public boolean isDefined ()
	{
		return id != null;
	}

	public DeadKeyInfo ()
	{
		clrModifier ();
		id= null;
	}
}
