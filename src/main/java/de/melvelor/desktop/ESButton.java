/*
 * Thin button subclass whose public constructors all funnel into one private constructor that
 * passes text, icon and two icon-name strings to EButton. Unless the caller names a background
 * icon, DEFAULT_BACKGROUND_ICON_STRING is used.
 */
package de.melvelor.desktop;

import de.melvelor.touch.EButton;

import javax.swing.Icon;

public class ESButton extends EButton {
	private static final long serialVersionUID = 2532469826840902482L;

	private static final String DEFAULT_BACKGROUND_ICON_STRING = "SDpushButShape"; //$NON-NLS-1$

	public ESButton() {
		this(null, null, null, DEFAULT_BACKGROUND_ICON_STRING);
	}

	public ESButton(String text) {
		this(text, null, null, DEFAULT_BACKGROUND_ICON_STRING);
	}

	public ESButton(String text, Icon icon) {
		this(text, icon, null, DEFAULT_BACKGROUND_ICON_STRING);
	}
	
	/**
	 * Only the string-pair constructors let the caller choose the background, and a null given
	 * here is passed on unchanged.
	 */
	public ESButton(String foregroundIcon, String backgroundIcon) {
		this(null, null, foregroundIcon, backgroundIcon);
	}
	
	public ESButton(String text, String foregroundIcon, String backgroundIcon) {
		this(text, null, foregroundIcon, backgroundIcon);
	}

	private ESButton(String text, Icon icon, String foregroundIcon, String backgroundIcon) {
		super(text, icon, foregroundIcon, backgroundIcon);
	}
}
