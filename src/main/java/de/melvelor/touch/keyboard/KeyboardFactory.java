package de.melvelor.touch.keyboard;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * This factory creates KeyboardPanels. For performance reasons a cache of
 * the KeyboardPanels is maintained to reduce runtime cost to parse and create a
 * new KeyboardPanel.
 * However, a ResourceBundle can be stored in the internal cache of the factory,
 * too. This functionality may lead to unpredictable results when changing the 
 * Locale for the application.
 * 
 * The user of this class has to take care of handling language/locale 
 * implications..
 * 
 */
public class KeyboardFactory {
	
	protected static final String DEFAULT_KEYBOARD_KEYS = "de.melvelor.touch.keyboard.keys";
	protected static final String NUMERIC_LAYOUT = "de.melvelor.touch.keyboard.numeric_layout";
	protected static final String ALPHANUMERIC_DEFAULT_LAYOUT ="de.melvelor.touch.keyboard.alphanumeric_layout";
	protected static final String ALPHANUMERIC_EXTENDED_LAYOUT = "de.melvelor.touch.keyboard.alphanumeric_extended_layout";
	
	private static final Logger log = Logger.getLogger(KeyboardFactory.class);

	private static KeyboardFactory factory = null;
	/** Buffer for KeyboardPanels; key: Combination (keys bundle, layout bundle, locale) */
	private static Map<KeyboardPanelKey, KeyboardPanel> panelCache = null;
	/** Buffer for KeyResourceBundle; key: Locale */
	private static Map<String, ResourceBundle> keyResourceBundlesMap = null;
	/** Buffer for LayoutResourceBundle; key: bundle name and Locale */
	private static Map<String, ResourceBundle> layoutResourceBundlesMap = null;
	

	private KeyboardFactory(){}
	
	/**
	 * @return KeyboardFactory an instance of the KeyboardFactory (Singleton)
	 */
	public static synchronized KeyboardFactory getInstance(){
		// This runs under the class lock, so the factory and all three caches are created exactly
		// once. The caches stay null until getInstance has run.
		if(factory == null){
			factory = new KeyboardFactory();
			panelCache = new HashMap<KeyboardPanelKey, KeyboardPanel>(5,.9f);
			keyResourceBundlesMap = new HashMap<String,ResourceBundle>();
			layoutResourceBundlesMap = new HashMap<String,ResourceBundle>();
		}
		return factory;
	}
	
	/**
	 * Loads the internal keys.properties ResourceBundle for a specific locale.
	 * @param locale the control object
	 * @return the loaded keys ResourceBundle object
	 */
	private synchronized ResourceBundle getDefaultKeysBundle(Locale locale){
		// Keyed by locale only, because the keys bundle name is fixed.
		String keyForMap = locale.toString();
		ResourceBundle bundle = keyResourceBundlesMap.get(keyForMap);
		if (bundle == null) {
			bundle = ResourceBundle.getBundle(DEFAULT_KEYBOARD_KEYS, locale);
			keyResourceBundlesMap.put(keyForMap, bundle );
		}
		return bundle;
	}
	
	/**
	 * Loads the ResourceBundle for the basic keyboard layout for a specific
	 * locale.
	 * @param locale the control object
	 * @param bundleName name of the layout ResourceBundle
	 * @return the loaded Layout ResourceBundle object
	 */
	protected synchronized ResourceBundle getLayoutBundle(Locale locale, String bundleName) {
		// The key is the bundle name followed by the locale text. For example, NUMERIC_LAYOUT with
		// de_DE gives "de.melvelor.touch.keyboard.numeric_layoutde_DE".
		String keyForMap = new StringBuffer(bundleName).append(locale).toString();
		ResourceBundle bundle = layoutResourceBundlesMap.get(keyForMap);
		if (bundle == null) {
			bundle = ResourceBundle.getBundle(bundleName, locale);
			layoutResourceBundlesMap.put(keyForMap, bundle );
		}
		return bundle;
	}
	
	/**
	 * Creates a extended alphanumeric keyboard.
	 * @param locale the control object
	 * @return KeyboardPanel extended alphanumeric virtual keyboard
	 */
	public KeyboardPanel getExtendedAlphaNumericKeyboard(Locale locale) {
		ResourceBundle layout = getLayoutBundle(locale, ALPHANUMERIC_EXTENDED_LAYOUT);
		// The bundle caches return the same instances for each locale. A repeated call therefore
		// builds an equal KeyboardPanelKey and hits the panel cache.
		return getUserKeyboard(getDefaultKeysBundle(locale), layout, locale);
	}
	
	/**
	 * Creates a normal alphanumeric keyboard.
	 * @param locale the control object
	 * @return KeyboardPanel alphanumeric virtual keyboard
	 */
	public KeyboardPanel getAlphaNumericKeyboard(Locale locale) {
		ResourceBundle layout = getLayoutBundle(locale, ALPHANUMERIC_DEFAULT_LAYOUT);
		return getUserKeyboard(getDefaultKeysBundle(locale), layout, locale);
	}
	
	/**
	 * Creates a numeric keyboard.
	 * @param locale the control object
	 * @return KeyboardPanel numeric virtual keyboard
	 */
	public KeyboardPanel getNumericKeyboard(Locale locale) {
		ResourceBundle layout = getLayoutBundle(locale, NUMERIC_LAYOUT);
		return getUserKeyboard(getDefaultKeysBundle(locale), layout, locale);	
	}
	
	/**
	 * This factory method creates a KeyboardPanel.
	 * @param keys - ResourceBundle defining the keys of the keyboard.
	 * @param layout - ResourceBundle -- defining the layout of the keyboard.
	 * @param locale Locale for the KeyboardCache (including the described Bundles)
	 * @return the KeyboardPanel created, complete with keyboard creation.
	 */
	public KeyboardPanel getUserKeyboard(ResourceBundle keys, ResourceBundle layout, Locale locale) {
		// A null keys or layout bundle fails with NullPointerException while the cache key is
		// built, before the checks in createUserKeyboard run.
		KeyboardPanel keyboardPanel = null;
		//	 compute hashCode:
		KeyboardPanelKey key = new KeyboardPanelKey(keys, layout, locale);
		if (log.isDebugEnabled()) {
			log.debug("Default locale=" + Locale.getDefault());
			log.debug("keys locale=" + keys.getLocale());
			log.debug("layout locale=" + layout.getLocale());
			log.debug(panelCache);
		}
		
		// is it already in cache or not:
		synchronized(this){
			// Lookup and insert share the lock, so concurrent callers with equal keys get one
			// panel. Every such caller receives the same KeyboardPanel instance.
			keyboardPanel = panelCache.get(key);
			if(keyboardPanel == null){
				if (log.isDebugEnabled()) log.debug("Creating user keyboard");
				keyboardPanel = createUserKeyboard(keys, layout);
				panelCache.put(key, keyboardPanel);
				if (log.isDebugEnabled()) log.debug("Keyboard panel is cached with key: " + key.hashCode());
			}
		}
		
		return keyboardPanel;
	}
	
	/**
	 * @param keys - ResourceBundle defining the keys of the keyboard.
	 * @param layout - ResourceBundle -- defining the layout of the keyboard.
	 * @return the KeyboardPanel created, complete with keyboard creation.
	 */
	protected KeyboardPanel createUserKeyboard(ResourceBundle keys, ResourceBundle layout) {
		// These checks are reached with null only on a direct call, not through getUserKeyboard.
		if(keys == null) throw new IllegalArgumentException("No key resource bundle found for keyboard");
		if(layout == null) throw new IllegalArgumentException("No layout resource bundle found for keyboard");

		KeyboardDescription keyboardDescription = KeyboardDescription.parse(keys, layout);
		return new KeyboardPanel(keyboardDescription);
	}
	
	/**
	 * Key for a hashMap containing all Keyboard Panels.
	 * Every Keyboard Panel is specified by the resource bundles defining
	 * the Keys and layout of the panel and the Locale.
	 */
	private static class KeyboardPanelKey {
		private int hashCode;
		private final ResourceBundle keys;
		private final ResourceBundle layout;
		private final Locale locale;
		
		/**
		 * The constructor stores the hashCode of the 3 components belonging to this key. 
		 * @param keys
		 * @param layout
		 * @param locale
		 */
		public KeyboardPanelKey(ResourceBundle keys, ResourceBundle layout, Locale locale) {
			// ResourceBundle does not override hashCode, so bundles match by instance, not by
			// content. For example, with hashes keys=1, layout=2 and locale=3: 3+37=40,
			// 40*37=1480, 2+1480=1482, 1482*37=54834, and 1+54834=54835. Overflow wraps silently.
			hashCode = keys.hashCode() + 37 * (layout.hashCode() + 37 * (locale.hashCode() + 37));
			this.keys = keys;
			this.layout = layout;
			this.locale = locale;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object aObj) {
			// Equal keys hold the same bundle instances and an equal locale.
			if (aObj instanceof KeyboardPanelKey) {
				KeyboardPanelKey other = (KeyboardPanelKey) aObj;
				return other.keys == keys && other.layout == layout && other.locale.equals(locale);
			}
			return false;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode(){
			return hashCode;
		}
	}

}
