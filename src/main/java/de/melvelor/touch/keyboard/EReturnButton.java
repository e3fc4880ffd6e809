package de.melvelor.touch.keyboard;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ButtonModel;

public class EReturnButton extends EKeyboardButton implements MouseListener
{
	private static final long serialVersionUID= 1L;

	/**
	 * Andere Knopfhälfte
	 */
	private EReturnButton coupleButton;

	/**
	 * Konstruktor
	 * @param _keyInfo Interne Informationen über diese Tastatur-Taste
	 */
	public EReturnButton (String _iconString, KeyInfo _keyInfo)
	{
		super (_iconString, _keyInfo);
	}

	/**
	 * Partner-Button mitteilen.
	 * @param _coupleButton Button-Partner
	 */
	public void setCoupleButton (EReturnButton _coupleButton)
	{
		coupleButton= _coupleButton;
		// The mouse handlers are registered only here, after the partner has been stored.
		addMouseListener (this);
	}

	/** MouseEvents: MouseClicked
	 */
	public void mouseClicked (MouseEvent e)
	{
	}

	/** MouseEvents: MouseEntered
	 */
	public void mouseEntered (MouseEvent e)
	{
	}

	/** MouseEvents: MouseExited
	 */
	public void mouseExited (MouseEvent e)
	{
	}

	/** MouseEvents: MousePressed
	 */
	public void mousePressed (MouseEvent e)
	{
		// Mirrors the press onto the partner's model so both halves of the return key show as
		// pressed together. The release below clears it again.
		ButtonModel coupleModel= coupleButton.getModel ();

		coupleModel.setPressed (true);
	}

	/** MouseEvents: MouseReleased
	 */
	public void mouseReleased (MouseEvent e)
	{
		ButtonModel coupleModel= coupleButton.getModel ();

		coupleModel.setPressed (false);
	}
}
