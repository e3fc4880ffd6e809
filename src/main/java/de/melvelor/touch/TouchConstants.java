package de.melvelor.touch;

/**
 * A series of constants used by controls of the touch
 * package.
 */

public interface TouchConstants {

    /** The bundle this packages uses to find its nls-string. */
    public static final String TEXT_RESOURCE_BUNDLE_PREFIX = "touch";

    /** The MultiSelection is neither enabled nor selected */
    public static final int MULTI_SELECTION_DISABLED = 0;
    
    /** The MultiSelection is enabled */
    public static final int MULTI_SELECTION_ENABLED = 1;
    
    /** The MultiSelection is not enabled, but selected */
    public static final int MULTI_SELECTION_SELECTED = 2;

    /** The MultiSelection is both not enabled and selected */
    public static final int MULTI_SELECTION_SELECTED_DISABLED = 3;
    
    /** This constants can be used to switch antialiasing on or off. 
     * It is on, if the system property </BR>
     * "antialiasingOn" is set to "true".
     */
    public static final boolean isAntialiasingOn = 
        System.getProperty("antialiasingOn", "false").equals("true"); 
}
