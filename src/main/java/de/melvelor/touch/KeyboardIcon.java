package de.melvelor.touch;

import de.melvelor.commons.i18n.IconCache;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.text.JTextComponent;

/**
 * A KeyboardIcon is the icon to be used on a button to indicate
 * that the client wishes to open the keyboard. It has these
 * display states:
 * <ul>
 * <li>enabled - used when the corresponding <tt>JTextComponent</tt> 
 * is enabled and not pressed or selected</li>
 * <li>disabled - used when the <tt>JTextComponent</tt> is not enabled</li>
 * <li>pressed - used when the touch model of the entry field is pressed</li>
 * <li>selected - used when the touch model of the entry field is selected</li>
 * </ul>
 */
public class KeyboardIcon implements Icon {

    /** Icon needed for all states of this component */
    private static Icon keyboardEnIcon = null;
    private static Icon keyboardDisIcon = null;
    private static Icon keyboardSelIcon = null;

    private static Icon keyboardEnShape = null;
    private static Icon keyboardDisShape = null;
    private static Icon keyboardSelShape = null;
    private static Icon keyboardDownShape = null;


    /**
    * Creates the keyboard icon, loading the shared icons on first use.
    */

    public KeyboardIcon() {
	// The seven images are static, so they are loaded by the first instance created and shared by
	// every later one.
	if(keyboardEnIcon == null) {
	    keyboardEnIcon = IconCache.getIcon("/de/melvelor/touch/mroundButIcon_OpenKeyboard_en.png"); }

	if(keyboardDisIcon == null) {
	    keyboardDisIcon = IconCache.getIcon("/de/melvelor/touch/mroundButIcon_OpenKeyboard_dis.png");}

	if(keyboardSelIcon == null) {
	    keyboardSelIcon = IconCache.getIcon("/de/melvelor/touch/mroundButIcon_OpenKeyboard_sel.png");}

	if(keyboardEnShape == null){
	    keyboardEnShape = IconCache.getIcon("/de/melvelor/touch/mroundButShape_en.png");}

	if(keyboardDisShape == null){
	    keyboardDisShape = IconCache.getIcon("/de/melvelor/touch/mroundButShape_dis.png");}

	if(keyboardSelShape == null){
	    keyboardSelShape = IconCache.getIcon("/de/melvelor/touch/mroundButShape_sel.png");}

	if(keyboardDownShape == null){
	    keyboardDownShape = IconCache.getIcon("/de/melvelor/touch/mroundButShape_down.png");}


    }


    /* @see Icon#getIconHeight() */
    public int getIconHeight() {
	// The size comes from the enabled icon alone, so every state image is expected to have that
	// same size.
	return keyboardEnIcon.getIconHeight();}


    /* @see Icon#getIconWidth() */
    public int getIconWidth() {
	return keyboardEnIcon.getIconWidth();}


    /** Display the shape and the icon of the current state  */
    public void paintIcon(Component c, Graphics g, int x, int y) {
	// The shape is painted first and the icon on top of it at the same origin; swapping the two
	// calls would cover the icon.
	Icon[] kbIcon = getKeyboardIconPair(c);
	kbIcon[0].paintIcon(c, g, x, y);
	kbIcon[1].paintIcon(c, g, x, y);
    }

    /**
     * Returns {shape, icon}, starting from the enabled pair.
     */
    private Icon[] getKeyboardIconPair(Component editor) {

	Icon[] icon = new Icon[2];
	icon[0] = keyboardEnShape;
	icon[1] = keyboardEnIcon;

	if(editor.isEnabled()) {
	    
	    if(!(editor instanceof IEntryField)) {
		icon[0] = keyboardEnShape;
		icon[1] = keyboardEnIcon;}
	    
	    else if(!((JTextComponent)editor).isEditable()) {
		icon[0] = keyboardEnShape;
		icon[1] = keyboardEnIcon;}
	    
	    else {
		ButtonModel touchModel = ((IEntryField)editor).getTouchModel();

		// Pressed is checked before selected, and it keeps the enabled icon on the down shape.
		if(touchModel.isPressed()) {
		    icon[0] = keyboardDownShape;
		    icon[1] = keyboardEnIcon;}
		
		else if(touchModel.isSelected()) {
		    icon[0] = keyboardSelShape;
		    icon[1] = keyboardSelIcon;
		} else {
		    icon[0] = keyboardEnShape;
		    icon[1] = keyboardEnIcon;
		}
	    }
	}
	else {
	    // A disabled editor always gets the disabled pair, whatever its touch model says.
	    icon[0] = keyboardDisShape;
	    icon[1] = keyboardDisIcon;
	}
	return icon; }

}
