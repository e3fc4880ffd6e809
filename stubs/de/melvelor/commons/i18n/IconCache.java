// Stand-in for the maker's absent module de.melvelor.commons (icon cache); not the original.
package de.melvelor.commons.i18n;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Loads images from the classpath and keeps each one by its resource path.
 */
public class IconCache {

	private static final Map<String, ImageIcon> cache = new HashMap<String, ImageIcon>();

	/**
	 * @return the image at the resource path, or null if there is no such resource
	 */
	public static synchronized ImageIcon getIcon(String resourcePath) {
		if (cache.containsKey(resourcePath)) {
			return cache.get(resourcePath);
		}
		URL url = IconCache.class.getResource(resourcePath);
		ImageIcon icon = url == null ? null : new ImageIcon(url);
		cache.put(resourcePath, icon);
		return icon;
	}
}
