package de.melvelor.touch.keyboard;

/** Zeichnet eine Menge Felder aus, die notwendig sind um einen Tastatur-Knopf
 * zu beschreiben. Hier wird also definiert, welche Aktion mit diesem Knopf
 * durchgeführt wird und welche Beschriftungen auf diesem Knopf angezeigt
 * werden müssen.
 * Der auf diesem Knopf angezeigte Content ergibt sich angepaßt an die Bedürfnisse
 * aus dem Tastaturlayout (d.h. Shift, Alt oder beides gedrückt oder auch
 * ohne Modifier).
 */
public final class KeyInfo
{
	/** Für die gedrückte Taste gibt es keinen Modifier.
	 */
	public static final int DEFAULT= 0x00;
	/**
	 * Corner indices: the low two bits combine ALT (1) and SHIFT (2), so SHIFTALT is 3 = ALT |
	 * SHIFT. Values 4..7 are the dead keys and 8..11 their shifted forms. Any new index must stay
	 * below CORNER_COUNT, the array length.
	 */
	public static final int ALT= 0x01;
	public static final int SHIFT= 0x02;
	public static final int SHIFTALT= 0x03;
	public static final int DEAD1= 0x04;
	public static final int DEAD2= 0x05;
	public static final int DEAD3= 0x06;
	public static final int DEAD4= 0x07;
	
	public static final int SHIFTDEAD1= 0x08;
	public static final int SHIFTDEAD2= 0x09;
	public static final int SHIFTDEAD3= 0x0A;
	public static final int SHIFTDEAD4= 0x0B;
	private static final int CORNER_COUNT= 0x0C;

	protected static final class Corner
	{
		/** Zeichen, welches zurückgeliefert wird wenn dieser Knopf mit dem
		 * zugehörigen Modifier gedrückt wird.
		 */
		public char character;
		
		/** Dieses Label zeigt die Beschriftung des Bedienknopfes auch dann an, wenn sich
		 * dieses stark vom Symbolischen Namen auf dem Knopf unterscheidet.
		 */
		public String label;

		/**
		 * Konstruktor
		 */
		public Corner ()
		{
			// Character.MAX_VALUE marks an unset character. setLabel(int, char) ignores it because
			// Character.isDefined is false for it.
			this (null, Character.MAX_VALUE);
		}

		/**
		 * Konstruktor
		 * @param _label Label für das Zeichen
		 * @param _character Zeichencode des Zeichens
		 */
		public Corner (String _label, char _character)
		{
			character= _character;
			label= _label;
		}
	};	

	static public final String ID_ALT= "VK_ALT".intern ();
	static public final String ID_ALTR= "VK_ALTR".intern ();
	static public final String ID_CAPSLOCK= "VK_CAPS_LOCK".intern ();
	static public final String ID_SHIFT_LEFT= "VK_SHIFT".intern ();
	static public final String ID_SHIFT_RIGHT= "VK_SHIFTR".intern ();
	
	static public final String ID_BACKSPACE= "VK_BACK_SPACE".intern ();

	static public final String ID_CURSOR_END= "VK_END".intern ();
	static public final String ID_CURSOR_LEFT= "VK_LEFT".intern ();
	static public final String ID_CURSOR_POS1= "VK_HOME".intern ();
	static public final String ID_CURSOR_RIGHT= "VK_RIGHT".intern ();
	static public final String ID_CURSOR_UP= "VK_UP".intern ();
	static public final String ID_CURSOR_DOWN= "VK_DOWN".intern ();
	static public final String ID_ENTER= "VK_ENTER".intern ();

	static public final String ID_TAB= "VK_TAB".intern ();

	static public final String ID_DELETE= "VK_DELETE".intern ();

	static public final String ID_CLEAR= "VK_CLEAR".intern ();

	/** Spezielle, angepaßte Identitäten
	  */
	static public final String ID_SIGN= "VK_SIGN".intern ();
	static public final String ID_SEPARATER= "VK_SEPARATER".intern ();
	static public final String ID_RETURN= "VK_RETURN".intern ();
	static public final String ID_RETURN_BOTTOM= "VK_RETURN_BOTTOM".intern ();
	static public final String ID_MELVELOR_BOTTON= "VK_RETURN_BOTTOM".intern ();
	
	/** Zeichen und Beschriftungen je Modifier-Kombination; Einträge werden
	 * bei Bedarf angelegt.
	 */
	final private Corner corner[]= new Corner [CORNER_COUNT];

	/** Beschriftung für das Standard-Zeichen anzeigen?
	 */
	public final static int SHOW_DEFAULT= 0x01;

	/** Beschriftung für das Shift-Zeichen anzeigen?
	 */
	public final static int SHOW_SHIFT= 0x02;

	/** Beschriftung für das Alt-Zeichen anzeigen?
	 */
	public final static int SHOW_ALT= 0x04;

	/** Beschriftung für das Shift-Alt-Zeichen anzeigen?
	 */
	public final static int SHOW_SHIFTALT= 0x08;

	/** Soll die aktuelle Beschriftung in der Mitte des Tasters angezeigt werden?
	 */
	public final static int SHOW_ACT= 0x10;

	/** Handelt es sich bei diesem Zeichen um einen Deadkey?
	 */
	public final static int IS_DEADKEY= 0x20;

	/** Handelt es sich bei diesem Zeichen um einen bereits aktiven Deadkey?
	 */
	public final static int IS_ACTIVE_DEADKEY= 0x40;

	private byte actCorner;
	/**
	 * flags is a byte and setFlags narrows implicitly, so any flag bit beyond the low eight would
	 * be dropped silently.
	 */
	private byte flags;
	private String id;
	private String iconResourcePath= null;
	private String iconOffResourcePath= null;
	private int preferredWidth;

	/**
	 * True if any bit of flag is set, so a combined mask tests for at least one of them.
	 */
	public boolean getFlag (int flag)
	{
		return (this.flags & flag) != 0;
	}

	public void setFlags (int flag)
	{
		this.flags |= flag;
	}

	public void clrFlags (int flag)
	{
		this.flags &= ~flag;
	}

	public void clrFlags ()
	{
		this.flags= 0;
	}

	/**
	 * The index must be 0..CORNER_COUNT-1. Other values are accepted here but make getCharacter
	 * and getLabel throw ArrayIndexOutOfBoundsException.
	 */
	public void setActCorner (int index)
	{
		this.actCorner= (byte)index;
	}

	public int getActCorner ()
	{
		return this.actCorner;
	}

	/**
	 * Character of the currently active corner, widened from char to int.
	 */
	public int getCharacter ()
	{
		return getCharacter (actCorner);
	}

	public String getLabel ()
	{
		return getLabel (actCorner);
	}

	/**
	 * Konstruktor
	 *
	 * @param id_ Identifikation des Zeichens
	 * @param c0 Zeichen ohne Modifier
	 * @param c0S Zeichen bei aktiver Shift-Taste
	 * @param cA Zeichen bei aktiver Alt-Taste
	 * @param cSA Zeichen bei aktiver Shift- und Alt-Taste
	 * @param cD1 Zeichen bei Deadkey 1
	 * @param cS1 Zeichen bei Deadkey 1 und aktiver Shift-Taste
	 * @param cD2 Zeichen bei Deadkey 2
	 * @param cS2 Zeichen bei Deadkey 2 und aktiver Shift-Taste
	 * @param cD3 Zeichen bei Deadkey 3
	 * @param cS3 Zeichen bei Deadkey 3 und aktiver Shift-Taste
	 * @param cD4 Zeichen bei Deadkey 4
	 * @param cS4 Zeichen bei Deadkey 4 und aktiver Shift-Taste
	 * @param iconOnResourcePath Icon des Buttons
	 * @param iconOffResourcePath Icon des Buttons im deaktivierten Zustand
	 */
	public KeyInfo (String id_,
	                char c0, char c0S, char cA, char cSA,
	                char cD1, char cS1, char cD2, char cS2,
	                char cD3, char cS3, char cD4, char cS4,
	                String iconOnResourcePath, String iconOffResourcePath)
	{
		// id_ must not be null. All twelve corners get a character here, while labels stay null
		// until setLabel is called.
		this.id= id_.intern ();

		getCorner (DEFAULT).character= c0;
		getCorner (SHIFT).character= c0S;
		getCorner (ALT).character= cA;
		getCorner (SHIFTALT).character= cSA;
		
		getCorner (DEAD1).character= cD1;
		getCorner (DEAD2).character= cD2;
		getCorner (DEAD3).character= cD3;
		getCorner (DEAD4).character= cD4;
		
		getCorner (SHIFTDEAD1).character= cS1;
		getCorner (SHIFTDEAD2).character= cS2;
		getCorner (SHIFTDEAD3).character= cS3;
		getCorner (SHIFTDEAD4).character= cS4;

		this.iconResourcePath= iconOnResourcePath;
		this.iconOffResourcePath= iconOffResourcePath;

		clrFlags ();
		setActCorner (DEFAULT);
	}

	private Corner getCorner (int corner_)
	{
		// Corners are created on first access, so callers never see a null corner. An index
		// outside the array throws.
		if (corner [corner_] == null)
			corner [corner_]= new Corner ();
		return corner [corner_];
	}
	
	public final char getCharacter (int corner_)
	{
		return getCorner (corner_).character;
	}
	
	public void setCharacter (int corner_, char character)
	{
		getCorner (corner_).character= character;
	}
	
	public final String getLabel (int corner_)
	{
		return getCorner (corner_).label;
	}

	final void setLabel (int corner_, String newLabel)
	{
		getCorner (corner_).label= newLabel;
	}

	public final void setLabel (int corner_, char newLabel)
	{
		// An undefined code point leaves the existing label unchanged.
		if (Character.isDefined (newLabel))
			setLabel (corner_, "" + newLabel);
	}

	public final String getID ()
	{
		// IDs are interned, so they are identical to the matching ID_ constants. The checks below
		// still compare with equals.
		return id.intern ();
	}

	public final int getPreferredWidth ()
	{
		return preferredWidth;
	}

	final void setPreferredWidth (int newLength)
	{
		this.preferredWidth= newLength;
	}

	public final String getIconResourcePath ()
	{
		return iconResourcePath;
	}

	public final String getIconOffResourcePath ()
	{
		return iconOffResourcePath;
	}

	public final boolean isPrintable ()
	{
		// Printable means neither a toggle modifier (Shift, Caps Lock, Alt) nor an action key. The
		// dead-key flag is not consulted.
		return !isToggleModifier () && !isAction ();
	}

	/**
	 * Ist die Taste als Deadkey markiert?
	 */
	public final boolean isDeadKey ()
	{
		return getFlag (IS_DEADKEY);
	}
	public final boolean isToggleModifier ()
	{
		String id= getID ();
		
		return ID_SHIFT_LEFT.equals (id) || ID_SHIFT_RIGHT.equals (id) || ID_CAPSLOCK.equals (id) || ID_ALT.equals (id) || ID_ALTR.equals (id);
	}

	public final boolean isAlpha ()
	{
		String id= getID ();
		
		// matches tests the whole ID, so "EVK_5" qualifies but "EVK_12" does not.
		return id.matches ("EVK_[0-9]");
	}

	public final boolean isSeparater ()
	{
		return getID ().equals (ID_SEPARATER);
	}

	public final boolean isSign ()
	{
		return getID ().equals (ID_SIGN);
	}

	public final boolean isAction ()
	{
		String id= getID ();
		
		// ID_RETURN_BOTTOM also covers ID_MELVELOR_BOTTON, since both hold the same string.
		return ID_CURSOR_LEFT.equals (id) || ID_CURSOR_RIGHT.equals (id) || ID_CURSOR_UP.equals (id) || ID_CURSOR_DOWN.equals (id)
				||
				ID_CURSOR_POS1.equals (id) || ID_CURSOR_END.equals (id)
				||
				ID_BACKSPACE.equals (id) || ID_ENTER.equals (id) || ID_RETURN.equals (id) || ID_RETURN_BOTTOM.equals (id)
				||
				ID_SIGN.equals (id)
				||
				ID_CLEAR.equals (id) || ID_TAB.equals (id) || ID_DELETE.equals (id);
	}

	/**
	 * Characters are appended as chars, so unset corners print as U+FFFF.
	 */
	public final String toString ()
	{
		return "KeyInfo: [ID:" + getID () + "[DEFAULT:" + getCharacter (KeyInfo.DEFAULT) +
				", SHIFT:" + getCharacter (KeyInfo.SHIFT) +
				", ALT:" + getCharacter (KeyInfo.ALT) +
				", SHIFTALT:" + getCharacter (KeyInfo.SHIFTALT) +
				  
				", DEAD1:" + getCharacter (KeyInfo.DEAD1) +
				", SHIFTDEAD1:" + getCharacter (KeyInfo.SHIFTDEAD1) +
				", DEAD2:" + getCharacter (KeyInfo.DEAD2) +
				", SHIFTDEAD2:" + getCharacter (KeyInfo.SHIFTDEAD2) +
				", DEAD3:" + getCharacter (KeyInfo.DEAD3) +
				", SHIFTDEAD3:" + getCharacter (KeyInfo.SHIFTDEAD3) +
				", DEAD4:" + getCharacter (KeyInfo.DEAD4) +
				", SHIFTDEAD4:" + getCharacter (KeyInfo.SHIFTDEAD4) +
				
				"], actCorner:" + actCorner + ", flags:" + flags + "]";
	}
}
