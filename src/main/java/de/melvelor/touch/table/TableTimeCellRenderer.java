package de.melvelor.touch.table;

import de.melvelor.touch.PositionLabelUI;

import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JTable;

/**
 * Renderer, um Zeit im lokalen Stil bzw. flexibel in
 * Table-Zelle zu rendern
 * Konstruktoren:
 * 		TableTimeCellRenderer() - zeigt mittlere Zeitversion mit 5 Pixel Rand
 * 		TableTimeCellRenderer(int style) - wie oben, andere Zeitformat-Version
 * 		TableTimeCellRenderer(int pixel, int style) - dito, anderer Rand
 *
 *  SIEHE zur Konstruktions-Logik AbstractETableCellRenderer
 */

public class TableTimeCellRenderer extends AbstractETableCellRenderer {
	private static final long serialVersionUID = 7419675609578027144L;

	private int style;

	public TableTimeCellRenderer() {
		// The default is the medium time style with a 5 pixel left margin.
		this(5, DateFormat.MEDIUM);
	}

	public TableTimeCellRenderer(int style) {
		this(5, style);
	}

	public TableTimeCellRenderer(int pixel, int style) {
		super();
		this.setUI(new PositionLabelUI(pixel));
		setStyle(style);
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getStyle() {
		return style;
	}

	/**
	 *  Formatiert Date-Werte als Zeit im eingestellten Stil
	 *  gemäß Standard-Locale
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
	            boolean isSelected, boolean hasFocus, int row, int column)
    {
        if(value instanceof Date)
        {
        		// Only the time of day is shown, and the date part of the value is dropped. Values
        		// that are not Dates go through unchanged.
        		value = DateFormat.getTimeInstance(this.getStyle()).format(value);
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
