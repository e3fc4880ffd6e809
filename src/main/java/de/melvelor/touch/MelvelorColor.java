/*
 * Supplies the color palette for the touch GUI components through static getters, each returning
 * one shared constant rather than a new object. Only frame and component background are not fixed:
 * they come from a product instance looked up once through the interface manager when the class
 * loads, and the static block copies them only if that lookup returned non-null. Nearly every
 * constant is a ColorUIResource, so a component that receives one still counts as using a default,
 * and UI code that checks for UIResource, like the text field defaults, may later replace it.
 * Several getters share one constant, so editing a constant changes every role that returns it.
 */
package de.melvelor.touch;

import de.melvelor.loosecoupling.plugin.InterfaceManager;
import de.melvelor.register.instance.api.ProductInstance;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

/**
 * Holds Color Constants for GUI Components
 */
public class MelvelorColor {

    // Initialize Instances
    private static ProductInstance productInstance = (ProductInstance) InterfaceManager
        .getInstance().queryInterface(
            ProductInstance.class.getName());

    // Application specific color schematas
    private static ColorUIResource frameBackground;
    /**
     * Like frameBackground, this stays null unless the product instance was found while the class
     * was loading.
     */
    private static ColorUIResource componentBackground;

    /**
     * Each gray uses its suffix as all three channels, e.g. Gray_64 is (64, 64, 64); components
     * given these colors keep treating them as replaceable defaults.
     */
    private static final ColorUIResource Gray_0 = new ColorUIResource(0, 0, 0); 
    private static final ColorUIResource Gray_51 = new ColorUIResource(51, 51, 51);
    private static final ColorUIResource Gray_64 = new ColorUIResource(64, 64, 64);
    private static final ColorUIResource Gray_102 = new ColorUIResource(102, 102, 102);
    private static final ColorUIResource Gray_112 = new ColorUIResource(112, 112, 112);
    private static final ColorUIResource Gray_153 = new ColorUIResource(153, 153, 153);
    private static final ColorUIResource Gray_166 = new ColorUIResource(166, 166, 166);
    private static final ColorUIResource Gray_168 = new ColorUIResource(168, 168, 168);  
    private static final ColorUIResource Gray_172 = new ColorUIResource(172, 172, 172);
    private static final ColorUIResource Gray_191 = new ColorUIResource(191, 191, 191);
    private static final ColorUIResource Gray_195 = new ColorUIResource(195, 195, 195);
    private static final ColorUIResource Gray_207 = new ColorUIResource(207, 207, 207);
    private static final ColorUIResource Gray_211 = new ColorUIResource(211, 211, 211);
    private static final ColorUIResource Gray_217 = new ColorUIResource(217, 217, 217);
    private static final ColorUIResource Gray_235 = new ColorUIResource(235, 235, 235);
    private static final ColorUIResource Gray_240 = new ColorUIResource(240, 240, 240);    
    private static final ColorUIResource Gray_242 = new ColorUIResource(242, 242, 242);
    private static final ColorUIResource Gray_250 = new ColorUIResource(250, 250, 250);
    private static final ColorUIResource Blue_191 = new ColorUIResource(0, 112, 191); 	
    private static final ColorUIResource Blue_236 = new ColorUIResource(223, 231, 236);
    private static final ColorUIResource Blue_245 = new ColorUIResource(117,192,245);
    private static final ColorUIResource Blue_246 = new ColorUIResource(111,190,246);
    private static final ColorUIResource Red_215 = new ColorUIResource(215, 0, 0);
    private static final ColorUIResource White_255 = new ColorUIResource(255, 255, 255);
    
    /**
     * A plain Color, not a UIResource, so a component that gets it through
     * getTooltipBackgroundColor is seen as explicitly colored by any code that tests for
     * UIResource.
     */
    private static final Color Yellow_160 = new Color(255,255,160);
    
    // Set Application specific color schematas
    static {

    	// When the lookup yields null, both fields keep their null default and getFrameBackground
    	// and getComponentBackground return null, so callers must handle that case.
    	if (productInstance != null){    		
        	frameBackground = productInstance.getFrameBackground();
        	componentBackground = productInstance.getComponentBackground();
    	}
    }

    public static ColorUIResource getFrameBackground(){
    	return frameBackground;
    }
    
    public static ColorUIResource getComponentBackground(){
    	return componentBackground;
    }

    public static ColorUIResource getButtonBackgroundColor(){
    	return White_255;
    }
    
    /**
     * Declared as Color but returns the black ColorUIResource, so the text field UI still sees a
     * UIResource caret color and will reapply its default on the next install.
     */
    public static Color getCaretColor(){
    	return Gray_0;
    }
    
    public static ColorUIResource getTextColor(){
        return Gray_0;
    }
    
    public static ColorUIResource getTextErrorColor(){
        return Red_215;
    }
    
    public static ColorUIResource getBorderColor(){
        return Gray_172;
    }

    /**
     * The text field UI installs this as the disabled text color when none was set explicitly.
     */
    public static ColorUIResource getDisabledTextColor(){
      return Gray_191;
    }
    
    public static ColorUIResource getDisabledTextColor166(){
      return Gray_166;
    }
    
    public static ColorUIResource getFormBackgroundColor(){
      return Gray_242;
    }
    
    public static ColorUIResource getTabbedPaneLevel3BackgroundColor(){
      return Gray_242;
    }
    
    public static ColorUIResource getTabbedPaneSeparatorColor1(){
      return Gray_112;
    }
    
    public static ColorUIResource getTabbedPaneSeparatorColor2(){
      return Gray_195;
    }
    
    public static ColorUIResource getContentPanelBackgroundColor(){
      return Gray_235;
    }
    
    public static Color getContentPanelBorderColor(){
      return Gray_153;
    }
    
    public static ColorUIResource getSeparatorPanelBackgroundColor(){
      return Gray_168;
    }
    
    public static ColorUIResource getComboBoxBackgroundColor(){
      return White_255;
    }
    
    public static ColorUIResource getComboBoxDisabledBackgroundColor(){
      return Gray_242;
    }    
    
    public static ColorUIResource getListSelectionBackgroundColor(){
      return Gray_217;
    }    

    public static ColorUIResource getListSelectionForegroundColor(){
      return Blue_191;
    }  
    
    public static ColorUIResource getSelectedForegroundColor(){
      return Blue_191;
    }
    
    public static ColorUIResource getListBackgroundColor(){
      return White_255;
    }
    
    public static ColorUIResource getComboPopupBackgroundColor() {
        return White_255;
    }
    
    public static ColorUIResource getComboPopupBorderColor() {
        return Gray_166;
    }

    public static ColorUIResource getComboListSeparatorColor() {
        return Gray_217;
    }
    
    /**
     * Used both when the text field UI installs defaults and when editableChanged sets the
     * background back to editable.
     */
    public static ColorUIResource getTextFieldBackgroundColor() {
        return White_255;
    }
    
    /**
     * Returns the same white as getTextFieldBackgroundColor, so switching a text field between
     * editable and not editable leaves its background unchanged unless one of the two getters is
     * changed.
     */
    public static ColorUIResource getTextFieldInactiveBackgroundColor() {
	    return White_255;
	}

    /**
     * Installed as the selection background for text fields, paired with
     * getSelectedForegroundColor for the selected text.
     */
    public static ColorUIResource getTextFieldSelectionBackgroundColor() {
        return Gray_168;
    }
    public static ColorUIResource getTextFieldPressedColor(){
    	return Gray_217;
    }
    
    public static Color getDialogTitleColor() {
        return White_255;
    }
    
    public static Color getTextColor51() {
    	return Gray_51;
    }

    /**
     * The text field UI uses this dark gray as its default foreground instead of the pure black
     * returned by getTextColor.
     */
    public static Color getTextColor64() {
    	return Gray_64;
    }

    public static Color getSafetyLockBackgroundColor() {
    	return Gray_64;
    }

    public static Color getSafetyLockForegroundColor() {
    	return Gray_207;
    }
    
    /**
     * Returns the only non-UIResource constant, a light yellow of (255, 255, 160).
     */
    public static Color getTooltipBackgroundColor() {
    	return Yellow_160;
    }
    
    public static Color getListBorderColor() {
    	return Gray_211;
    }

    public static Color getListBgColor() {
        return Gray_102;
    }

    public static Color getSelectedRowColor() {
        // Row selection uses (117, 192, 245) here, while tables use the slightly different
        // Blue_246 of (111, 190, 246).
        return Blue_245;
    }

    public static Color getListCellColor() {
        return Gray_235;
    }
    
    public static Color getSortedListBgColor() {
        return Blue_236;
    }
    
    public static Color getSelectedTableRowColor() {
        return Blue_246;
    }
    
    public static Color getScrollPaneBgColor() {
        return Gray_235;
    }
    
    public static Color getTableHeaderTextColor() {
        return White_255;
    }
   
    public static Color getTableHeaderBackgroundColor() {
        return Gray_102;
    }
    
    /**
     * Table cells share Gray_235 with list cells, scroll panes and the content panel background.
     */
    public static Color getTableCellBackgroundColor() {
        return Gray_235;
    }
    
    public static Color getTableSelectedCellBackgroundColor() {
        return Blue_246;
    }
    
    public static Color getTableCellSortedBackgroundColor() {
        return Blue_236;
    }
    
    public static Color getTableCellGridColor() {
        return Gray_211;
    }

    public static Color getBackgroundPathColor() {
        return Gray_240;
    }
    
    /**
     * File backgrounds are a shade lighter than path backgrounds: (250, 250, 250) against (240,
     * 240, 240).
     */
    public static Color getBackgroundFileColor() {
        return Gray_250;
    }

}
