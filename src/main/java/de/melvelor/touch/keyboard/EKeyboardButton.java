package de.melvelor.touch.keyboard;

import de.melvelor.touch.EButton;
import de.melvelor.touch.EButtonUI;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/**
 * Ein Bedienknopf der speziell für die Anforderungen einer Tastatur
 * angepaßt ist und deshalb weitaus mehr als nur eine Beschriftung
 * haben kann.
 * So kann z.B. ein Bedienknopf gleichzeitig mehrere Bezeichnungen wie
 * z.B. "A", "Auf", "Up", "Up2", etc. anzeigen.
 */
public class EKeyboardButton extends EButton
{
	private static final long serialVersionUID= 1L;
	
	/** Identifier der UI-Klasse speziell für einen EKeyboardButton */ 
	private static final String uiClassID= "EKeyboardButtonUI";
	
	/** Weitere Informationen zu diesem Button, d.h. die Zeichen und
	 * Beschriftungen der einzelnen Ecken.
	 */
	protected KeyInfo	keyInfo;
			 

	/** Konstruktor
	 * @param _iconString Basis-Name der Hintergrund-Icons
	 * @param _keyInfo Informationen über die Zeichen und Beschriftungen dieses Knopfes
	 */
	public EKeyboardButton (String _iconString, KeyInfo _keyInfo)
	{
		super (null, _iconString);
		keyInfo= _keyInfo;
	}

	/**
	 * Zurückgeben, welche UI-Klasse die Aufgaben übernimmt, bzw.
	 * Identifier dieser UI-Klasse.
	 */
	public String getUIClassID ()
	{
		return uiClassID;
	}

	/**
	 * Neukonfiguration des UI-Objektes.
	 */
	public void updateUI ()
	{
		// Creates the delegate directly instead of looking it up, so every button gets its own
		// EKeyboardButtonUI instance.
		setUI ((EButtonUI)EKeyboardButtonUI.createUI (this));
	}

	/** Struktur mit weiteren Informationen auf diesem Button
	 */
	public KeyInfo getKeyInfo ()
	{
		return keyInfo;
	}

	/** Initialisierung der speziell für diese UIClass benötigten Werte
	 * innerhalb des UIDefaults-Objektes
	 */
	public static void initButtonDefaults (UIDefaults table)
	{
		// The prefix must match EKeyboardButtonUI.getPropertyPrefix, or the delegate will not find
		// these keys.
		String defaultPropertyPrefix= EKeyboardButtonUI.EKEYBOARD_BUTTON_PROPERTY_PREFIX;
		Object[] defaultsTmp=
		{
			defaultPropertyPrefix + "font", new FontUIResource ("SansSerif", Font.PLAIN, 12), 
			defaultPropertyPrefix + "textIconGap", Integer.valueOf (7),
			defaultPropertyPrefix + "textShiftOffset", Integer.valueOf (0), 
			defaultPropertyPrefix + "border", null, 
			defaultPropertyPrefix + "margin", null, 
			defaultPropertyPrefix + "background", Color.white, 
			defaultPropertyPrefix + "foreground", Color.black, 
			defaultPropertyPrefix + "disabledText", Color.gray,
			defaultPropertyPrefix + "select", Color.black, 
			defaultPropertyPrefix + "focus", Color.orange
		};
		// Null values such as border and margin remove those keys from the table instead of
		// storing null.
		table.putDefaults (defaultsTmp);
	}
	
	static
	{
		// This runs when the class is initialized, so the mapping exists before the first button
		// is built. The key must equal uiClassID.
		UIManager.getDefaults ().put (uiClassID, EKeyboardButtonUI.class);
		initButtonDefaults (UIManager.getDefaults ());
	}
}
