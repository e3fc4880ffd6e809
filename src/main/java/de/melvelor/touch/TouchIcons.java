package de.melvelor.touch;

import de.melvelor.commons.i18n.IconCache;

import javax.swing.ImageIcon;

/**
 * TouchIcons creates labels showing icons of the touch package.
 */

public class TouchIcons {

    public final static String PATH="/de/melvelor/touch/";

    /** Create a Label with an image from the given path */
    public static ELabel getIconLabel(String path, String filename) {
	ELabel iconLabel=new ELabel("");
 	// A null file name gives a label that reads "missing icon name". An image that fails to load
 	// gives an empty label.
 	if(filename!=null) {
	    final ImageIcon icon = IconCache.getIcon(path+filename);
	    if(icon!=null) {
		iconLabel = new ELabel(icon);
	    }
	} else {
	    iconLabel = new ELabel("missing icon name");
	}
	return iconLabel;
    }


    /** get a icon from the path of Touch Icons */
    public static ELabel getIconLabel(String filename) {
	// PATH ends with a slash, so the file name is appended directly.
	return getIconLabel(PATH, filename);
    }
    
}
