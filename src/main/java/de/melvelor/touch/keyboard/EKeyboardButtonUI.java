/*
 * Paints a keyboard key as a Swing UI delegate and sizes it to at least DEFAULT_WIDTH or the key's
 * own preferred width. The minimum and maximum size are fixed to that preferred size. paint skips
 * "NONE" keys, draws the base button, then an optional icon at the bottom left. It then fills the
 * shared viewRect, inset 10 pixels per side, and hands it to paintTextChars, which draws the
 * centred active label and up to four corner labels.
 */
package de.melvelor.touch.keyboard;

import de.melvelor.commons.i18n.IconCache;
import de.melvelor.touch.EButtonUI;
import de.melvelor.touch.MelvelorColor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Delegate für das Objekt EKeyboardButton.
 */

public class EKeyboardButtonUI extends EButtonUI
{
	public static final String EKEYBOARD_BUTTON_PROPERTY_PREFIX= "EKeyboardButton.";
	public static final int DEFAULT_WIDTH= 64;
	public static final Font FONT_NORMAL, FONT_EMPHASIZED;
  
	/** stellt den EKeyboardButtonUI zur Verfügung.
	 */
	public static ComponentUI createUI (JComponent c)
	{
		// A fresh delegate per component, because viewRect is instance state rewritten on every
		// paint.
		return new EKeyboardButtonUI ();
	}

	/** Konstruktor
	 */
	protected EKeyboardButtonUI ()
	{
		super ();
	}

	/** Wird verwendet um die Property-Namen bereits beim Erzeugen der
	 * Klasse mit dem passenden Präfix zu versehen.
	 */
	protected String getPropertyPrefix()
	{
		return EKEYBOARD_BUTTON_PROPERTY_PREFIX;
	}

	/**
	 * Errechnet eine passende bevorzugte Größe der Komponente innerhalb der Oberfläche.
	 * Die Breite ist mindestens DEFAULT_WIDTH.
	 */
	public Dimension getPreferredSize (JComponent c)
	{
		Dimension d= super.getPreferredSize (c);

		// Only EKeyboardButton carries a KeyInfo; a preferred width of 40 yields 64, while 90
		// stays 90.
		if (c instanceof EKeyboardButton)
			d.width= Math.max (DEFAULT_WIDTH, ((EKeyboardButton)c).getKeyInfo ().getPreferredWidth ());
		return d;
	}

	/**
	 * Spezifiziert, wie groß die Komponente maximal sein darf um noch vernünftig
	 * dargestellt werden zu können.
	 */
	public Dimension getMaximumSize (JComponent c)
	{
		// Maximum and minimum equal the preferred size, so layouts can neither stretch nor shrink
		// a key.
		return getPreferredSize (c);
	}

	/** Spezifiziert, wie klein die Komponente minimal sein muß um noch vernünftig
	 * dargestellt zu werden.
	 */
	public Dimension getMinimumSize (JComponent c)
	{
		return getPreferredSize (c);
	}

	/**
	 * theme Schrift für lange Texte.
	 */
	static
	{
		FONT_NORMAL= new Font ("Helvetica", Font.PLAIN, 10);
		
		/** theme Schrift für kurze, betonte Texte.
		*/
		FONT_EMPHASIZED= new Font ("Helvetica", Font.PLAIN, 16);
	}

	protected final Rectangle viewRect= new Rectangle ();
	protected final Rectangle bgRect= new Rectangle ();
  
	private static final int GENERAL_OFFSET_Y= 4;
	private static final int INSET_KEYBUTTON= 10;

	/**
	 * Zeichnet die Form des Objektes.
	 * Tasten mit der ID "NONE" werden nicht gezeichnet.
	 */
	public void paint (Graphics g, JComponent c)
	{
		EKeyboardButton keyButton= (EKeyboardButton)c;
		ButtonModel model= keyButton.getModel ();
		KeyInfo keyInfo= keyButton.getKeyInfo ();

		// Such keys are empty placeholders: not even the background is painted.
		if (keyInfo.getID ().equals ("NONE"))
			return;

		super.paint (g, c);
		
		// A 64x60 button gives a 44x40 text area starting at (10,10).
		viewRect.x= INSET_KEYBUTTON;
		viewRect.y= INSET_KEYBUTTON;
		viewRect.width= keyButton.getWidth () - 2 * INSET_KEYBUTTON;
		viewRect.height= keyButton.getHeight () - 2 * INSET_KEYBUTTON;

		if (keyInfo.getIconResourcePath () != null)
		{
			// Icon paths in KeyInfo are relative to /de/melvelor/touch/.
			ImageIcon icon= IconCache.getIcon ("/de/melvelor/touch/" + keyInfo.getIconResourcePath ());

			// A disabled key switches to the off icon only when one is configured; otherwise the
			// normal icon stays.
			if (!model.isEnabled () && keyInfo.getIconOffResourcePath () != null)
				icon= IconCache.getIcon ("/de/melvelor/touch/" + keyInfo.getIconOffResourcePath ());
			// The icon's left edge sits at the inset and its bottom edge 14 pixels (inset plus
			// offset) above the button's bottom.
			if (icon != null)
				g.drawImage (icon.getImage (), INSET_KEYBUTTON,
						keyButton.getHeight () - icon.getIconHeight () - INSET_KEYBUTTON - GENERAL_OFFSET_Y, null);
		}

		paintTextChars (g, c, viewRect);
	}
	protected void paintTextChars (Graphics g, JComponent c, Rectangle rectTmp)
	{
		if (c instanceof EKeyboardButton)
		{
			EKeyboardButton keyButton= (EKeyboardButton)c;
			KeyInfo keyInfo= keyButton.getKeyInfo ();
			FontMetrics fontMetrics;
			String stringTmp;
		
			if (keyButton.isEnabled ())
				g.setColor (MelvelorColor.getTextColor ());
			else
				g.setColor (MelvelorColor.getDisabledTextColor ());
			int x, y;

			// The active corner's label is centred in the emphasized font; with a 44x40 area, text
			// 10 wide and font height 20, x = 10+17 = 27 and baseline y = 10+30-4 = 36.
			if (keyInfo.getFlag (KeyInfo.SHOW_ACT))
				if ((stringTmp= keyInfo.getLabel ()) != null)
				{
					g.setFont (FONT_EMPHASIZED);
					fontMetrics= g.getFontMetrics ();
					x= rectTmp.x + (rectTmp.width - fontMetrics.stringWidth (stringTmp)) / 2;
					y= rectTmp.y + (rectTmp.height + fontMetrics.getHeight ()) / 2 - GENERAL_OFFSET_Y;
					g.drawString (stringTmp, x, y);
				}
		
			// Positionen der Eckbeschriftungen in Zehnteln der Breite bzw. Höhe
			int symLT= 1, symLB= 9, symRT= 1, symRB= 9;

			// Corner labels are gray whether or not the key is enabled, unlike the centre label.
			g.setColor (Color.gray);
			if (keyInfo.getFlag (KeyInfo.SHOW_DEFAULT))
				if ((stringTmp= keyInfo.getLabel (KeyInfo.DEFAULT)) != null)
				{
					g.setFont (FONT_NORMAL);
					fontMetrics= g.getFontMetrics ();
					// Each corner label is centred on a point at tenths of the area: DEFAULT
					// bottom-left, SHIFT top-left, ALT bottom-right, SHIFTALT top-right; with
					// width 44, integer division gives x offsets 4 and 39.
					x= rectTmp.x + rectTmp.width * symLT / 10 - fontMetrics.stringWidth (stringTmp) / 2;
					y= rectTmp.y + rectTmp.height * symLB / 10 + fontMetrics.getHeight () / 2 - GENERAL_OFFSET_Y;
					g.drawString (stringTmp, x, y);
				}
			if (keyInfo.getFlag (KeyInfo.SHOW_SHIFT))
				if ((stringTmp= keyInfo.getLabel (KeyInfo.SHIFT)) != null)
				{
					g.setFont (FONT_NORMAL);
					fontMetrics= g.getFontMetrics ();
					x= rectTmp.x + rectTmp.width * symLT / 10 - fontMetrics.stringWidth (stringTmp) / 2;
					y= rectTmp.y + rectTmp.height * symLT / 10 + fontMetrics.getHeight () / 2 - GENERAL_OFFSET_Y;
					g.drawString (stringTmp, x, y);
				}
		
			if (keyInfo.getFlag (KeyInfo.SHOW_ALT))
				if ((stringTmp= keyInfo.getLabel (KeyInfo.ALT)) != null)
				{
					g.setFont(FONT_NORMAL);
					fontMetrics= g.getFontMetrics ();
					x= rectTmp.x + rectTmp.width * symRB / 10 - fontMetrics.stringWidth (stringTmp) / 2;
					y= rectTmp.y + rectTmp.height * symLB / 10 + fontMetrics.getHeight () / 2 - GENERAL_OFFSET_Y;
					g.drawString (stringTmp, x, y);
				}
			if (keyInfo.getFlag (KeyInfo.SHOW_SHIFTALT))
				if ((stringTmp= keyInfo.getLabel (KeyInfo.SHIFTALT)) != null)
				{
					g.setFont(FONT_NORMAL);
					fontMetrics= g.getFontMetrics ();
					x= rectTmp.x + rectTmp.width * symRB / 10 - fontMetrics.stringWidth (stringTmp) / 2;
					y= rectTmp.y + rectTmp.height * symRT / 10 + fontMetrics.getHeight () / 2 - GENERAL_OFFSET_Y;
					g.drawString (stringTmp, x, y);
				}
		}
	}
}
