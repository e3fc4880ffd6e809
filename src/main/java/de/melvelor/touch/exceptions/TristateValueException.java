package de.melvelor.touch.exceptions;

/**
 * Diese Exception wird immer dann geworfen, wenn eine ETriState3-Methode
 * falsch aufgerufen wurde.
 */
public class TristateValueException extends Exception
{
	/**
	 * Fixed serial version; change it only when the serialized form must stop being compatible.
	 */
	private static final long serialVersionUID = 1356559821484146414L;

	/** Kontruktor
	 */
	public TristateValueException ()
	{
	}

	/** Konstruktor
	 * @param message Fehlertext
	 */
	public TristateValueException (String message)
	{
		super (message);
	}
}
