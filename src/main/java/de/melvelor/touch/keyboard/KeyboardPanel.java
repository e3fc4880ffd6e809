/*
 * Builds the on-screen keyboard from a parsed KeyboardDescription. The constructor stacks one
 * transparent row panel per description line from top to bottom, gives each row the layout stored
 * for that line, and fills it with one button per key in line order. Every button created is also
 * kept in a list that callers can walk through an iterator. Keys with the two return ids get
 * return buttons, which are linked to each other once both exist, and the four dead key infos are
 * taken over from the description.
 */
package de.melvelor.touch.keyboard;

import de.melvelor.touch.EButton;
import de.melvelor.touch.EPanel;
import de.melvelor.touch.commons.KeyboardGridLayout;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

/**
 * A Panel containing all buttons of the keyboard with proper spacing.
 * 
 * The class relies on KeyboardDescription to initalize itself.
 * 
 * This component uses KeyboardGridLayout.
 * 
 */
public class KeyboardPanel extends EPanel {
	private static final long serialVersionUID = 899703619297805678L;

	/** Symbolic key for Key Button graphic */
	private static final String KEY_BUT_SHAPE_ICON_BASE_KEY = "keyButShape";

	/** list with all initialized KeyboardButtons */
    private List<EButton> keys = new ArrayList<EButton>(16);
    /**
     * These are the same objects the description holds, not copies, so a change through either
     * reference shows in both.
     */
    private DeadKeyInfo deadKey1;
    private DeadKeyInfo deadKey2;
    private DeadKeyInfo deadKey3;
    private DeadKeyInfo deadKey4;
    
    /**
     * Both stay null if no key has the matching return id; if several keys share an id, the last
     * one created is kept.
     */
    private EReturnButton returnButtonTop;
    private EReturnButton returnButtonBottom;
    
    
    public KeyboardPanel(KeyboardDescription description) {
    	// The vertical direction stacks the row panels; each row lays out its own keys with the
    	// horizontal layout taken from its LineInfo.
    	KeyboardGridLayout layout = new KeyboardGridLayout(KeyboardGridLayout.ALIGNMENT_LEFT, KeyboardGridLayout.DIRECTION_VERTICAL, 0, 0, 0);
        setLayout(layout);
        setOpaque(false);
        deadKey1 = description.deadKey1;
        deadKey2 = description.deadKey2;
        deadKey3 = description.deadKey3;
        deadKey4 = description.deadKey4;

        createRows(description);
    }

    public Iterator<EButton> getKeysIterator(){
        return keys.iterator();
    }
    
    /**
     * @param description Creates the rows according the description given.
     */
    private void createRows(KeyboardDescription description) {
        JPanel rowPanel;
        Enumeration<KeyboardDescription.LineInfo> rows = description.getRowElements();
        
        while (rows.hasMoreElements()) {
        	KeyboardDescription.LineInfo lineInfo = rows.nextElement();
            rowPanel = new JPanel();
            rowPanel.setOpaque(false);
            // The description hands out one shared static layout per alignment, so all rows with
            // the same alignment use the same layout manager instance.
            rowPanel.setLayout(lineInfo.getLayout());
            createColumns(rowPanel, lineInfo);
            add(rowPanel);
        }
        
    }


    private void createColumns(JPanel rowPanel, KeyboardDescription.LineInfo lineInfo) {
        EButton component;
        KeyInfo keyInfo;

        Enumeration<KeyInfo> cols = lineInfo.elements();
        while (cols.hasMoreElements()) {
            keyInfo = cols.nextElement();
            
            // For return ids this plain button is replaced before anything is added, so only the
            // return button ends up in the row and in keys.
            component = new EKeyboardButton(KEY_BUT_SHAPE_ICON_BASE_KEY, keyInfo);

            if(keyInfo.getID().equals(KeyInfo.ID_RETURN))
            {
            	component = new EReturnButton(KEY_BUT_SHAPE_ICON_BASE_KEY+"_Return_T", keyInfo);
            	returnButtonTop = (EReturnButton)component;
            	
            }
            
            if(keyInfo.getID().equals(KeyInfo.ID_RETURN_BOTTOM))
            {
            	component = new EReturnButton(KEY_BUT_SHAPE_ICON_BASE_KEY+"_Return_B", keyInfo);
            	returnButtonBottom = (EReturnButton)component;
            }            
            
            
            
            component.setName(keyInfo.getID());

            rowPanel.add(component);
            keys.add(component);
        }
        
        // the two halves of the return key know each other
        if(returnButtonBottom != null && returnButtonTop != null)
        {
        	// This check runs after every row, so the two halves may lie in different rows; any
        	// later row sets the same pair again.
        	returnButtonBottom.setCoupleButton(returnButtonTop);
        	returnButtonTop.setCoupleButton(returnButtonBottom);
        }
        
        
        
        
    }



    public DeadKeyInfo getDeadKey1Info() {
        return deadKey1;
    }

    public DeadKeyInfo getDeadKey2Info() {
        return deadKey2;
    }
    
	public DeadKeyInfo getDeadKey3Info() {
        	return deadKey3;
	}

	public DeadKeyInfo getDeadKey4Info() {
        	return deadKey4;
	}

}
