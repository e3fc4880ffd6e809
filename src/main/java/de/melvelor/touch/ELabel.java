/*
 * JLabel that can show a tristate placeholder and that paints its text with anti-aliasing switched
 * on or off by a global flag.
 */
package de.melvelor.touch;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JLabel;

public class ELabel extends JLabel implements Tristateable{

	private static final long serialVersionUID = 1L;

	private boolean isTristate = false;

	public ELabel() {
		super();
		init();
	}

	/**
	 * Keeps the font given here and skips init, so the default label font is not applied.
	 */
	public ELabel(Font font, Color foreground) {
		super();
		setFont(font);		
		setForeground(foreground);		
	}

	public ELabel(String title) {
		super(title);
		init();
	}

	public ELabel(Icon icon) {
		super(icon);
		init();
	}

	private void init(){
		setFont(MelvelorFont.getLabelFont());
		
	}
	
	
	
	
	protected void paintComponent(Graphics g){
		Graphics2D g2 = (Graphics2D) g;
			
		// The hint is set on the given Graphics before super paints, so the text drawn by the
		// label follows the flag.
		if (TouchConstants.isAntialiasingOn){
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		} else {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}
		
		super.paintComponent(g2);
		
	}



	@Override
	public void setTristate(boolean isTristate) {
		this.isTristate = isTristate;
		// Tristate shows "?" and removes any icon; leaving tristate clears the text, and neither
		// the earlier text nor the icon is brought back.
		if (this.isTristate) {
			setText("?");
			if (getIcon() != null){
				setIcon(null);
			}
		} else {
			setText(null);
		}
		repaint();
	}

	@Override
	public boolean isTristate() {
		return isTristate;
	}

	
	
	
}
