package de.melvelor.touch;

import java.awt.Color;

import javax.swing.border.MatteBorder;

/**
 * A line border in one colour with its own thickness on each side.
 */
public class Parametrizable4SideLineBorder extends MatteBorder {

	private static final long serialVersionUID = 1L;

	public Parametrizable4SideLineBorder(Color c, int top, int left, int bottom, int right) {
		super(top, left, bottom, right, c);
	}
}
