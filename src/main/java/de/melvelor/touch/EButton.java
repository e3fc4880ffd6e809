package de.melvelor.touch;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;

/**
 * A button that uses the EButtonUI as UI delegate.
 *
 */
public class EButton extends JButton {

	private static final long serialVersionUID = 1L;

	/**
	 * @see JComponent#getUIClassID
	 * @see UIDefaults#getUI
	 */
	private static final String uiClassID = "EButtonUI";
	
	static {
		// This runs once at class load, before any instance calls updateUI, and registers the
		// delegate under the key getUIClassID returns.
		UIManager.getDefaults().put( uiClassID, EButtonUI.class);
		// The button defaults go into the same UIManager table at the same time.
		EButtonUI.initButtonDefaults(UIManager.getDefaults());
    }
	
	/** Base string of the default background icon */
	private static final String DEFAULT_BACKGROUND_ICON_STRING = "pushButShape";
	
	protected String backgroundIconBaseString;
	protected String foregroundIconBaseString;
	
	/**
	 * The offset of the text to the x axis.
	 */
	private int textOffsetX = 0;
	
	/**
	 * The offset of the text to the y axis.
	 */
	private int textOffsetY = 0;
	
	/**
	 * The button comes with no picture. 
	 * Also, a default background icon is set.
	 */
	public EButton() {
		this(null, null, null, DEFAULT_BACKGROUND_ICON_STRING);
	}
    
    /**
     * Construct with given text as label.
     * Default background icon is used.
     * 
     * @param text the button label
     */
    public EButton(String text) {
    	this(text, null, null, DEFAULT_BACKGROUND_ICON_STRING);
    }
    
    /**
     * Construct with given text and icon.
     * Default background icon is used.
     * 
     * @param text the button label
     * @param icon the button icon
     */
    public EButton(String text, Icon icon) {
    	this(text, icon, null, DEFAULT_BACKGROUND_ICON_STRING);
    }
     
    /**
     * Construct with given foreground and background icons
     * 
     * @param foregroundIconBaseString the icon string without any path prefix and file suffix
     * @param backgroundIconBaseString the icon string of the background image without any path prefix and file suffix
     */
    public EButton(String foregroundIconBaseString, String backgroundIconBaseString) {
    	this(null, null, foregroundIconBaseString, backgroundIconBaseString);
    }
    
    /**
     * Construct with given text, foreground and background icons
     * 
     * @param text the button label
     * @param foregroundIconBaseString the icon string without any path prefix and file suffix
     * @param backgroundIconBaseString the icon string of the background image without any path prefix and file suffix
     */
    public EButton(String text, String foregroundIconBaseString, String backgroundIconBaseString) {
    	this(text, null, foregroundIconBaseString, backgroundIconBaseString);
    }
    
    /**
     * Construct with given text, icon, foreground and background icons
     * 
     * @param text The button label
     * @param icon the button icon
     * @param foregroundIconBaseString the icon string without any path prefix and file suffix
     * @param backgroundIconBaseString the icon string of the background image without any path prefix and file suffix
     */
    protected EButton(String text, Icon icon, String foregroundIconBaseString, String backgroundIconBaseString) {
    	// Not opaque, so whatever lies behind the button's shape shows through.
    	setOpaque(false);
    	
    	// Null text or icon is skipped, leaving the JButton defaults.
    	if(text != null) {
    		setText(text);
    	}
    	
    	if(icon != null) {
    		setIcon(icon);
    	}
    	
    	this.foregroundIconBaseString = foregroundIconBaseString;
    	this.backgroundIconBaseString = backgroundIconBaseString;
	
    	// fall back to the default background icon if none is given
    	if (backgroundIconBaseString == null) {
			this.backgroundIconBaseString = DEFAULT_BACKGROUND_ICON_STRING;
    	}
    	
		// JButton's own constructor already called the overridden updateUI while both icon strings
		// were still null. This call builds the delegate again with the values set above.
		updateUI();
    }
    
    /**
     * Exchanges the current foreground icon string and updates the UI.
     * Does not change the background icon string and the text
     * string.
     * 
     * @param foregroundIcon the new foreground icon string
     */
    public void exchangeForegroundIcon(String foregroundIcon) {
    	// set new foreground icon string
    	foregroundIconBaseString = foregroundIcon;
    	
    	// update UI
    	updateUI();
    }
    
    /**
     * Returns the UIClassID.
     * 
     * @return a string with "EButtonUI"
     */
    public String getUIClassID() {
        // This is the same key the static block registered with UIManager.
        return uiClassID;
    }
    
    public void updateUI() {
	    // A new delegate is created on every call instead of being looked up through UIManager.
	    // The cast requires createUI to return an EButtonUI.
	    setUI((EButtonUI)EButtonUI.createUI(this));
    }

    public String getBackgroundIconBaseString() {
		return backgroundIconBaseString;
	}

	boolean isDefaultBackgroundIconBaseString () {
		// The constant comes first, so a null base string gives false instead of throwing.
		return DEFAULT_BACKGROUND_ICON_STRING.equals(getBackgroundIconBaseString());
	}

	public String getForegroundIconBaseString() {
		return foregroundIconBaseString;
	}
	
	/**
     * Paint component with the configured antialiasing setting
     * @param g the graphics context to paint the component
     */
    protected void paintComponent(Graphics g) {
		// casting is ok, only Java 2D or later
		Graphics2D g2 = (Graphics2D)g;
		
		// following different antialiasing settings
		if (TouchConstants.isAntialiasingOn) {
			// The flag is read on every paint, so a change takes effect on the next repaint. The
			// hint is set before the delegate paints, so it applies to what the UI draws.
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	                RenderingHints.VALUE_ANTIALIAS_ON);
		} else {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	                RenderingHints.VALUE_ANTIALIAS_OFF);
		}
			
		super.paintComponent(g2);
	}

	/**
	 * @param textOffsetX the text offset to the
	 * 					  current x position of
	 * 					  the text
	 */
	public void setTextOffsetX(int textOffsetX) {
		this.textOffsetX = textOffsetX;
		// Only a repaint is requested; layout is not redone.
		repaint();
	}

	/**
	 * @param textOffsetY the text offset to the
	 * 					  current y position of
	 * 					  the text
	 */
	public void setTextOffsetY(int textOffsetY) {
		this.textOffsetY = textOffsetY;
		repaint();
	}

	/**
	 * @return the text offset to the
	 * 		   current x position of
	 * 		   the text
	 */
	public int getTextOffsetX() {
		return textOffsetX;
	}

	/**
	 * @return the text offset to the
	 * 		   current y position of
	 * 		   the text
	 */
	public int getTextOffsetY() {
		return textOffsetY;
	}
	
}
