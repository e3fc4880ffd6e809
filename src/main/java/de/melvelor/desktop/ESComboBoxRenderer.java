/*
 * Combo renderer whose only change is setting the inherited default cell height to 22.
 */
package de.melvelor.desktop;

import de.melvelor.touch.EComboBoxRenderer;

public class ESComboBoxRenderer extends EComboBoxRenderer {
	private static final long serialVersionUID = -2079635700263888496L;

	public ESComboBoxRenderer() {
	    defaultCellHeight = 22;
	}  
}
