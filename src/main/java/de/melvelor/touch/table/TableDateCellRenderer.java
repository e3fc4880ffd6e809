package de.melvelor.touch.table;

import de.melvelor.touch.PositionLabelUI;

import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JTable;

/**
 * Renderer, um Datum im lokalen Stil bzw. flexibel in
 * Table-Zelle zu rendern
 * Konstruktoren:
 * 		TableDateCellRenderer() - erzeugt TableCellRenderer, der Datum im
 * 				Stil DateFormat.MEDIUM mit 5 Pixel linkem Rand darstellt,
 * 		TableDateCellRenderer(boolean showDateAndTime) - wie oben, fügt hinten Zeit an
 * 		TableDateCellRenderer(int pixel) - wie beim Standard, nur eigener linker Rand
 * 		TableDateCellRenderer(boolean showDateAndTime, int style) - wie beim Standard,
 * 				nur längerer / kürzerer Datumstext
 * 		TableDateCellRenderer(int pixel, boolean showDateAndTime, int style) - wie beim Standard,
 * 				nur eigener Rand und längerer / kürzerer Datumstext
 *
 * SIEHE zur Konstruktions-Logik AbstractETableCellRenderer
 */

public class TableDateCellRenderer
extends AbstractETableCellRenderer{
	private static final long serialVersionUID = 7419675609578027144L;

	private boolean showDateAndTime = false;
	private int style;

	public TableDateCellRenderer() {
		// Every constructor defaults to a 5 pixel left margin, and all of them end up in the
		// three-argument constructor.
		this(5, false, DateFormat.MEDIUM);
	}

	public TableDateCellRenderer(boolean showDateAndTime) {
		this(5,showDateAndTime, DateFormat.MEDIUM);
	}

	public TableDateCellRenderer(boolean showDateAndTime, int style) {
		this(5, showDateAndTime, style);
	}

	public TableDateCellRenderer(int pixel) {
		this(pixel, false, DateFormat.MEDIUM);
	}

	public TableDateCellRenderer(int pixel, boolean showDateAndTime, int style) {
		super();
		// The left margin comes from PositionLabelUI rather than from a border.
		this.setUI(new PositionLabelUI(pixel));
		setShowDateAndTime( showDateAndTime );
		setStyle(style);
	}

	public boolean isShowDateAndTime() {
		return showDateAndTime;
	}

	public void setShowDateAndTime(boolean showDateAndTime) {
		this.showDateAndTime = showDateAndTime;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getStyle() {
		return style;
	}

	/**
	 *  Formatiert Date-Werte im eingestellten Stil
	 *  gemäß Standard-Locale
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
	            boolean isSelected, boolean hasFocus, int row, int column)
    {
        // Only Date values are formatted. Any other value, including null, goes unchanged to the
        // superclass.
        if(value instanceof Date)
        {
        	if (isShowDateAndTime()) {
        		// One style is used for both the date part and the time part. The formatter is
        		// built on each call, so it uses whatever default locale is set at paint time.
        		value = DateFormat.getDateTimeInstance(this.getStyle(), this.getStyle()).format(value);
        	} else {
        		value = DateFormat.getDateInstance(this.getStyle()).format(value);        		
        	}
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
