package de.melvelor.touch;

import javax.swing.border.Border;

/**
 * This class builds and deliver different melvelor border types
 * 
 */
public class MelvelorBorderFactory {
	
	/**
	 * private constructor
	 */
	private MelvelorBorderFactory() {
	}
	
    /**
     * Creates an Oval Border
     */
    public static Border createOvalBorder(){
      // A new border instance on every call.
      return new OvalBorder();
    }
	
    /**
     * 
     * Creates an MelvelorContentPanelBorder with set sizes
     * @param top
     * @param left
     * @param bottom
     * @param right
     * @return
     */
	public static Border createContentPanelBorder(int top, int left, int bottom, int right){
	  // The constructor takes the sides in the order top, left, bottom, right, and the colour is
	  // always the content panel border grey.
	  return new Parametrizable4SideLineBorder(MelvelorColor.getContentPanelBorderColor(), top, left, bottom, right);
	}
}
