// Stand-in for the maker's absent module de.melvelor.commons (text lookup); not the original.
package de.melvelor.commons.i18n;

public interface II18N {

	/** @return the text of the key in the named bundle */
	String getString(String key, String bundle);
}
