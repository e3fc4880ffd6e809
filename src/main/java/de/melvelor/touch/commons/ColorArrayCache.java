package de.melvelor.touch.commons;

import de.melvelor.commons.i18n.IconCache;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * This singleton keeps <code>Color[]</code>s,
 * created from images, like a cache.
 */
public class ColorArrayCache {

    private static final Logger log = Logger.getLogger(ColorArrayCache.class);

    /** HashTable where all Color-Arrays are listed. */ 
    protected Hashtable<String, Color[]> m_HashTableColorArrays = null;

    /** Default cache. */
    protected static ColorArrayCache sm_DefaultCache = new ColorArrayCache();

    /** For singleton plattform. */
    protected ColorArrayCache() {
        // creates a HashTable
        m_HashTableColorArrays = new Hashtable<String, Color[]>();
    }

    /**
     * Retrieves a Color-Array of type <class> Color [] </class> from the default Cache.
     * If the Color-Array already exists at the cache, only the reference is returned.
     * If the referenced Color-Array doesn't exist the cache tries to
     * create a new one.
     * 
     * @param strFileName  Parameter strFilename holds the name of the image,
     * that represents the Color-Array.
     * @return the Color-Array or <class>null</class>.
     */
    public static final Color[] getColors(String strFileName) {
        // All static callers share this one cache. Entries are never removed, so it grows with
        // each distinct file name.
        return sm_DefaultCache.getColorsFromCache(strFileName);
    }

    /**
     * Retrieves a <tt>Color[]</tt>from this cache.
     * If the Color-Array already exists at the cache, only the reference is returned.
     * If the referenced Color-Array doesn't exist the cache tries to create a new one.
     * 
     * @param strFileName  Holds the name of the image, that represents the Color-Array.
     * @return the Color-Array or <class>null</class>. 
     */
    protected Color[] getColorsFromCache(String strFileName) {
        // tries to get reference if it exists; a null name is no key and gives null below
        Color[] colorArray = strFileName == null ? null : m_HashTableColorArrays.get(strFileName);
        // Failed creations are not stored, so a missing image is tried again on every call.
        if (colorArray == null) {
            // if Color[] doesnt exist, try to create it
            colorArray = createColorArray(strFileName);
            
            if(log.isDebugEnabled()) {
                // The size is logged before the new entry is added.
                log.debug("Number of colorArrays in the hashmap = " + m_HashTableColorArrays.size());
            }
            
            if (colorArray != null) {
                // if creation was successfull add it to the cache
                m_HashTableColorArrays.put(strFileName, colorArray); // reference now exists
            }
        }
        return colorArray; // returns Color[] or null.
    }

    /**
     * Create a <tt>Color[]</tt>. Create an ImageIcon 
     * from the file name, if possible. The ImageIcon will
     * be passed to the filter.<p>
     * 
     * @param strFileName  Name of the image, that represents the ImageIcon.
     * @return Returns a new <tt>Color[]</tt> with the Icon drawn at the filter, or null.
     */
    protected Color[] createColorArray(String strFileName) {
        Color[] colorArray = null;
        // Returns null, not an exception, when the name is null or the image cannot be loaded.
        if (strFileName != null) {
            ImageIcon icon = IconCache.getIcon(strFileName);
            if (icon != null) {
                colorArray = CreateColorsFilter.createColors(icon.getImage());
            }
        }
        return colorArray; // returns a new Color[], or null
    }
}
