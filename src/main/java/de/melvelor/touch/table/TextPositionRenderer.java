/*
 * Renders table cells as text, either centered by horizontal alignment or shifted by a fixed pixel
 * margin through a PositionLabelUI.
 */
package de.melvelor.touch.table;

import de.melvelor.touch.PositionLabelUI;

import javax.swing.SwingConstants;

/**
 * Konstruktoren:
 * 		TextPositionRenderer() - zentrierter Text
 * 		TextPositionRenderer(int pixel) - Renderer mit Zellrand pixel.
 */

public class TextPositionRenderer extends AbstractETableCellRenderer {

	private static final long serialVersionUID = 1L;

	public TextPositionRenderer() {
		super();
		this.setHorizontalAlignment(SwingConstants.CENTER);
	}

	/**
	 * The pixel margin takes the place of centering; no alignment is set here.
	 */
	public TextPositionRenderer(int pixel) {
		super();
		this.setUI(new PositionLabelUI(pixel));
	}
}
