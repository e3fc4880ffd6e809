package de.melvelor.touch.keyboard;

import de.melvelor.touch.commons.KeyboardGridLayout;

import java.awt.LayoutManager;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Parses the key ResourceBundle and the layout ResourceBundles and stores the
 * key information.
 * <br> 
 * 
 * <p>
 * Key ResourceBundle:
 * <pre>
 * deadkey1..deadkey4:        dead key id, optionally followed by SHIFT and/or ALT
 * &lt;keyId&gt;.default:          character without modifier
 * &lt;keyId&gt;.shift:            character with shift
 * &lt;keyId&gt;.alt:              character with alt
 * &lt;keyId&gt;.shiftalt:         character with shift and alt
 * &lt;keyId&gt;.dead1..dead4:     character after the dead key
 * &lt;keyId&gt;.shiftdead1..4:    character after the dead key with shift
 * &lt;keyId&gt;.default.icon:     resource path of the icon
 * &lt;keyId&gt;.default.icon.dis: resource path of the disabled icon
 * &lt;keyId&gt;.label:            tokens out of act | default | shift | alt | shiftalt
 *                            if not defined: act
 * </pre>
 * Only the first character of a value is used.
 * 
 * <p>
 * Layout ResourceBundle:
 * <pre>
 * line&lt;n&gt;:        key ids of one row, starting with line0
 * line&lt;n&gt;.align:  LEFT (default) | RIGHT | CENTER
 * &lt;keyId&gt;.width:  preferred width of the key; 0 if not a number
 * </pre>
 */
public class KeyboardDescription {
    private static final Logger log = Logger.getLogger(KeyboardDescription.class);

    public static final String KEY_LINE = "line";
    public static final String KEY_DEADKEY1 = "deadkey1";
    public static final String KEY_DEADKEY2 = "deadkey2";
    public static final String KEY_DEADKEY3 = "deadkey3";
    public static final String KEY_DEADKEY4 = "deadkey4";
    public static final String KEY_WIDTH = ".width";
    public static final String KEY_ALIGN = ".align";
    public static final String PARSE_KEY_LABEL = ".label";
    public static final String PARSE_KEY_ALT = ".alt";
    public static final String PARSE_KEY_SHIFTALT = ".shiftalt";
    //  dead keys
    public static final String PARSE_KEY_DEAD1 = ".dead1";
    public static final String PARSE_KEY_SHIFTDEAD1 = ".shiftdead1";
    public static final String PARSE_KEY_DEAD2 = ".dead2";
    public static final String PARSE_KEY_SHIFTDEAD2 = ".shiftdead2";
    public static final String PARSE_KEY_DEAD3 = ".dead3";
    public static final String PARSE_KEY_SHIFTDEAD3 = ".shiftdead3";
    public static final String PARSE_KEY_DEAD4 = ".dead4";
    public static final String PARSE_KEY_SHIFTDEAD4 = ".shiftdead4";
    
    public static final String PARSE_KEY_DEFAULT = ".default";
    public static final String PARSE_KEY_SHIFT = ".shift";
    
    public static final String PARSE_KEY_ICON = PARSE_KEY_DEFAULT + ".icon";
    public static final String PARSE_KEY_ICON_DIS = PARSE_KEY_DEFAULT + ".icon" + ".dis";
    
    
    /**
     * This holds one LineInfo per layout row, in line0, line1, ... order, and it is filled only by
     * parse.
     */
    private Vector<LineInfo> keyboardInfo;

    /**
     * These are filled by parse from deadkey1..deadkey4. KeyboardPanel stores references to these
     * same objects.
     */
    DeadKeyInfo deadKey1 = new DeadKeyInfo();
    DeadKeyInfo deadKey2 = new DeadKeyInfo();
	DeadKeyInfo deadKey3 = new DeadKeyInfo();
	DeadKeyInfo deadKey4 = new DeadKeyInfo();

    
    /**
     * These instances are shared by every row of every parsed keyboard with the matching align
     * value. Any state a layout keeps is therefore shared across all those rows.
     */
    private static final KeyboardGridLayout ROW_LAYOUT_RIGHT = new KeyboardGridLayout(KeyboardGridLayout.ALIGNMENT_RIGHT, KeyboardGridLayout.DIRECTION_HORIZONTAL, 0, 0, 0);
    private static final KeyboardGridLayout ROW_LAYOUT_LEFT = new KeyboardGridLayout(KeyboardGridLayout.ALIGNMENT_LEFT, KeyboardGridLayout.DIRECTION_HORIZONTAL, 0, 0, 0);
    private static final KeyboardGridLayout ROW_LAYOUT_CENTER = new KeyboardGridLayout(KeyboardGridLayout.ALIGNMENT_CENTER, KeyboardGridLayout.DIRECTION_HORIZONTAL, 0, 0, 0);

    public class LineInfo extends Vector<KeyInfo>{
        private static final long serialVersionUID = 1L;
        LayoutManager layout = null;

        public LineInfo(int lInitialSize) {
            super(lInitialSize);
        }

        public LineInfo() {
            super();
        }

		public LayoutManager getLayout() {
            return layout;
        }

        public void setLayout(LayoutManager _layout) {
            this.layout = _layout;
        }
    }
    
    /**
     * Instances are only created through parse.
     */
    private KeyboardDescription() {
    	keyboardInfo = new Vector<LineInfo>();
    }
    
    public int getRowCount() {
        return this.keyboardInfo.size();
    }
    
    public Enumeration<LineInfo> getRowElements() {
        return this.keyboardInfo.elements();
    }
    
    /**
     * Throws ArrayIndexOutOfBoundsException for a row outside 0..getRowCount()-1. Rows added by
     * parse are never null.
     */
    public int getColumnCount(int lRow) {
        if (lRow>=0 && lRow<getRowCount()) {
            LineInfo row = keyboardInfo.elementAt(lRow);
            if (row != null) {
                return row.size();
            } else {
                throw new ArrayIndexOutOfBoundsException("Row is out of bounds. Assertion failed");
            }
        }
        throw new ArrayIndexOutOfBoundsException("Row is out of bounds for keyboard description.");
    }
    
    /**
     * Both indices are checked before access, so a bad index raises ArrayIndexOutOfBoundsException
     * with a message naming the row or the column.
     */
    public KeyInfo getKey(int lRow, int lColumn) {
        if (lRow>=0 && lRow<getRowCount()) {
            if (lColumn>=0 && lColumn<getColumnCount(lRow)) {
                LineInfo row = keyboardInfo.elementAt(lRow);
                return row.elementAt(lColumn);
            }
            throw new ArrayIndexOutOfBoundsException("Column is out of bounds for keyboard description.");
        }
        throw new ArrayIndexOutOfBoundsException("Row is out of bounds for keyboard description.");
    }
    
    public static KeyboardDescription parse(ResourceBundle keys, ResourceBundle layout)
        throws IllegalArgumentException {
        KeyInfo keyInfo;
        LayoutManager lineLayout;
        
        if ( keys == null ){
            throw new IllegalArgumentException( "Mandatory ResourceBundle for keys is not defined" );
        }
        if ( layout == null ){
            throw new IllegalArgumentException( "Mandatory ResourceBundle for layout is not defined" );
        }

        if (log.isDebugEnabled()) {
        	// When getLocale is unavailable, only these two debug lines are skipped and parsing
        	// continues.
        	try {
        	  log.debug("keys using locale " + keys.getLocale());
        	  log.debug("layout using locale " + layout.getLocale());
        	} catch (NoSuchMethodError e) {
        		// getLocale() not available, the log messages are skipped
            }
        }
        
        KeyboardDescription description = new KeyboardDescription();

        //  get dead key info
        parseDeadKey(keys, description.deadKey1, KEY_DEADKEY1);
        parseDeadKey(keys, description.deadKey2, KEY_DEADKEY2);
        parseDeadKey(keys, description.deadKey3, KEY_DEADKEY3);
        parseDeadKey(keys, description.deadKey4, KEY_DEADKEY4);


        // read line0, line1, ... until the next line is missing
        boolean isParseCompleted = false;
        int lineNr = 0;
        // Rows are read as line0, line1, ... and the first missing line<n> ends the loop, so a gap
        // hides every later line. With line0, line1 and line3 defined, only two rows are built. A
        // missing line0 gives zero rows.
        while(!isParseCompleted){
            try{
                String strLine = layout.getString(KEY_LINE + lineNr).trim();   
                StringTokenizer st = new StringTokenizer(strLine);
                // An empty line value still adds a row, just one with no keys.
                LineInfo lineKeyInfos = description.new LineInfo(st.countTokens());
                while(st.hasMoreTokens()){
                    String keyId = st.nextToken();
                    keyInfo = parseKeyInfo(keys, keyId);
                    parseKeyWidth(layout, keyId, keyInfo);
                    lineKeyInfos.addElement( keyInfo );
                }
                lineLayout=ROW_LAYOUT_LEFT;
                // This has its own try block so that a missing align entry only falls back to
                // LEFT. It must not reach the outer catch, which would end the row loop.
                try {
                    String strLayout = layout.getString(KEY_LINE + lineNr + KEY_ALIGN);
                    strLayout=strLayout.trim();
                    if ("RIGHT".equalsIgnoreCase(strLayout)) {
                        lineLayout=ROW_LAYOUT_RIGHT;
                    } else if ("CENTER".equalsIgnoreCase(strLayout)) {
                        lineLayout=ROW_LAYOUT_CENTER;
                    }
                } catch (MissingResourceException ex) {
                    log.warn(ex.getMessage());
                }
                lineKeyInfos.setLayout(lineLayout);
                description.keyboardInfo.addElement( lineKeyInfos );
            }catch (MissingResourceException ex){
                isParseCompleted = true;
            }
            lineNr++;
        }

        return description;        
    }

    /**
     * @param layout - Resource Bundle object containing all necessary resources
     * @param keyId - Identifier of a specific key
     * @param keyInfo - Object where parsed information is stored
     */
    protected static void parseKeyWidth(ResourceBundle layout, String keyId, KeyInfo keyInfo) {
        // A present but non-numeric width, such as "wide", sets 0. A missing entry leaves the
        // KeyInfo width untouched. Blanks are trimmed first, so " 40 " gives 40.
        int preferredWidth;
        try {
            String strWidth = layout.getString(keyId + KEY_WIDTH).trim();   
            try{
                preferredWidth = Integer.parseInt(strWidth);
            }catch(NumberFormatException ex){
                preferredWidth = 0;
            }
            keyInfo.setPreferredWidth(preferredWidth);
        } catch (MissingResourceException ex) {
            // not defined, width stays unchanged
        }
    }


    /**
     * @param resource - Resource Bundle object containing all necessary information
     * @param deadKey - Object where parsed information is stored
     * @param key - String that is used to search the ResourceBundle
     */
    protected static void parseDeadKey(ResourceBundle resource, DeadKeyInfo deadKey, String key) {
        // Modifier tokens are case-sensitive: only an exact SHIFT or ALT is applied, and other
        // tokens are ignored. An empty value never calls setID, but it still clears the modifiers
        // and is not marked undefined.
        String s;
        try {
            s = resource.getString(key).trim();    //dead key ID
            StringTokenizer st = new StringTokenizer(s);
            
            if (st.hasMoreTokens()) {
            	deadKey.setID(st.nextToken());  // dead key id
            }
            
            // Modifiers are cleared before the tokens are applied, so only the modifiers listed in
            // this value count.
            deadKey.clrModifier();
            
            while (st.hasMoreTokens()) {
            	String tok = st.nextToken();
            	if (tok.equals("SHIFT")) deadKey.SetModifier(DeadKeyInfo.SHIFT);
            	if (tok.equals("ALT")) deadKey.SetModifier(DeadKeyInfo.ALT);
            }
        } catch (MissingResourceException ex) {
            // not defined
            deadKey.setUndefined() ;  //  dead key does not exist
        }
    }

    /**
     * Extracts one (first) character from a ResourceBundle object for given key
     * @param key - String that is used to search the ResourceBundle
     * @param rb - ResourceBundle object containing all necessary information
     * @return the first character of the value, or '\uffff' if it is missing or empty
     */
    private static char getChar(String key, ResourceBundle rb) {
        char result = Character.MAX_VALUE;
        try {
            String value = rb.getString(key);
            if(value != null && value.length() >= 1 ){
                result = value.charAt(0);
            }
        } catch (MissingResourceException ex) {
            // not defined
        }
        return result;
    }
    
    /**
     * @param key - String that is used to search the ResourceBundle
     * @param rb - ResourceBundle object containing the resource path
     * @return the trimmed resource path, or null if it is not defined
     */
    private static String getResourcePath(String key, ResourceBundle rb) {
        try {
            return rb.getString(key).trim();
        } catch (MissingResourceException ex) {
            return null;
        }
    }
    
    /**
     * @param rb - ResourceBundle object containing the key definitions
     * @param keyId - Identifier of a specific key
     * @return the parsed key information
     */
    protected static KeyInfo parseKeyInfo(ResourceBundle rb, String keyId) {
        KeyInfo keyInfo;
        
        char chDefault = getChar(keyId + PARSE_KEY_DEFAULT, rb);
        char chShift = getChar(keyId + PARSE_KEY_SHIFT, rb);
        char chAlt = getChar(keyId + PARSE_KEY_ALT, rb);
        char chShiftAlt = getChar(keyId + PARSE_KEY_SHIFTALT, rb);
        
        char chDead1 = getChar(keyId + PARSE_KEY_DEAD1, rb);
        char chDead2 = getChar(keyId + PARSE_KEY_DEAD2, rb);
        char chDead3 = getChar(keyId + PARSE_KEY_DEAD3, rb);
        char chDead4 = getChar(keyId + PARSE_KEY_DEAD4, rb);
        char chShiftDead1 = getChar(keyId + PARSE_KEY_SHIFTDEAD1, rb);
        char chShiftDead2 = getChar(keyId + PARSE_KEY_SHIFTDEAD2, rb);
        char chShiftDead3 = getChar(keyId + PARSE_KEY_SHIFTDEAD3, rb);
        char chShiftDead4 = getChar(keyId + PARSE_KEY_SHIFTDEAD4, rb);

        String iconRP = getResourcePath(keyId + PARSE_KEY_ICON, rb);
        String offIconRP = getResourcePath(keyId + PARSE_KEY_ICON_DIS, rb);
        
        keyInfo = new KeyInfo( keyId, chDefault, chShift, chAlt, 
                chShiftAlt, chDead1, chShiftDead1, chDead2, chShiftDead2, chDead3, chShiftDead3, chDead4, chShiftDead4,
                iconRP, offIconRP);
        
        // The label slot order differs from the constructor argument order: slot 1 holds alt and
        // slot 2 holds shift. Slots 4-7 hold dead1-4 and slots 8-11 hold shiftdead1-4.
        keyInfo.setLabel(KeyInfo.DEFAULT, chDefault);
        keyInfo.setLabel(KeyInfo.SHIFT, chShift);
        keyInfo.setLabel(KeyInfo.ALT, chAlt);
        keyInfo.setLabel(KeyInfo.SHIFTALT, chShiftAlt);

        keyInfo.setLabel(KeyInfo.DEAD1, chDead1);
        keyInfo.setLabel(KeyInfo.DEAD2, chDead2);
        keyInfo.setLabel(KeyInfo.DEAD3, chDead3);
        keyInfo.setLabel(KeyInfo.DEAD4, chDead4);
        keyInfo.setLabel(KeyInfo.SHIFTDEAD1, chShiftDead1);
        keyInfo.setLabel(KeyInfo.SHIFTDEAD2, chShiftDead2);
        keyInfo.setLabel(KeyInfo.SHIFTDEAD3, chShiftDead3);
        keyInfo.setLabel(KeyInfo.SHIFTDEAD4, chShiftDead4);

        //  special handling for the decimal separator
        if(keyInfo.isSeparater()){
            //  overwriting the decimal separator for the probably changed locale
            char i18nSeparator = new DecimalFormat().getDecimalFormatSymbols().getDecimalSeparator();
            // Character 0 is always replaced by the default-locale separator from DecimalFormat,
            // even when the bundle's own locale differs. The mismatch is only logged.
            if(keyInfo.getCharacter(KeyInfo.DEFAULT) != i18nSeparator){
                log.warn("Parsed decimal separator does not fit the current locale");
                log.warn("-> check keys.properties for current locale.");
            }
            keyInfo.setCharacter(KeyInfo.DEFAULT, i18nSeparator);
        }
        
        // A missing .label entry means "act". A present but empty entry leaves no flags set after
        // clrFlags.
        String labelMapping = "";
        try {
            labelMapping = rb.getString(keyId + PARSE_KEY_LABEL).trim();
        } catch (MissingResourceException ex) {
            // def = label is active
            labelMapping = "act";
        }

        // set active keyboards using the tokenizer
        keyInfo.clrFlags();
        StringTokenizer st = new StringTokenizer(labelMapping);
        while(st.hasMoreTokens()){
        	String tok = st.nextToken();
        	// The bit values are default 1, shift 2, alt 4, shiftalt 8 and act 16. Tokens are
        	// case-sensitive and unknown ones are ignored. For example, "act shift" passes 16 and
        	// then 2.
        	if ("act".equals(tok)) keyInfo.setFlags(KeyInfo.SHOW_ACT);
        	if ("default".equals(tok)) keyInfo.setFlags(KeyInfo.SHOW_DEFAULT);
        	if ("shift".equals(tok)) keyInfo.setFlags(KeyInfo.SHOW_SHIFT);
        	if ("alt".equals(tok)) keyInfo.setFlags(KeyInfo.SHOW_ALT);
        	if ("shiftalt".equals(tok)) keyInfo.setFlags(KeyInfo.SHOW_SHIFTALT);
        }
        
        return keyInfo;
    }


}
