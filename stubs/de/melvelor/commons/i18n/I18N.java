// Stand-in for the maker's absent module de.melvelor.commons (text lookup); not the original.
package de.melvelor.commons.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Reads texts from the properties bundles on the classpath in the default locale. A missing key
 * or bundle gives the key itself. The one-argument calls read the bundle "touch".
 */
public class I18N implements II18N {

	private static final String DEFAULT_BUNDLE = "touch";

	private static final I18N instance = new I18N();

	public static I18N getInstance() {
		return instance;
	}

	@Override
	public String getString(String key, String bundle) {
		try {
			return ResourceBundle.getBundle(bundle).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public String getString(String key) {
		return getString(key, DEFAULT_BUNDLE);
	}

	/**
	 * @return the image whose resource path is the key's text, or null if the key has none
	 */
	public Icon getIcon(String key) {
		String path = getString(key);
		return path.equals(key) ? null : IconCache.getIcon(path);
	}
}
