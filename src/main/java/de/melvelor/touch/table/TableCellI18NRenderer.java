package de.melvelor.touch.table;

import de.melvelor.commons.i18n.I18N;

import javax.swing.BorderFactory;
import javax.swing.Icon;

/**
 * Arbeitet mit I18N-Keys der Form: vorfestgelegter Prefix + Zellwert.
 * Text: getString( textKeyPrefix + Zellwert ), Icon: getIcon( iconKeyPrefix + Zellwert ).
 * Gibt es kein Icon, wird der Zellwert selbst als Text angezeigt.
 */

public class TableCellI18NRenderer extends AbstractETableCellRenderer {

	private static final long serialVersionUID = 1L;
	final I18N i18n=I18N.getInstance();
	protected String textKeyPrefix;
	protected String iconKeyPrefix;
	private int leftMargin = 0; // pixel
	private static final String EMPTY = "";

	public TableCellI18NRenderer(final String textKeyPrefix,
			final String iconKeyPrefix) {
		this(5, textKeyPrefix, iconKeyPrefix); // Default 5 Pixel links Margin
	}

	public TableCellI18NRenderer(final int leftMargin,
			final String textKeyPrefix, final String iconKeyPrefix) {
		super();
		this.textKeyPrefix = textKeyPrefix;
		this.iconKeyPrefix = iconKeyPrefix;
		this.leftMargin = leftMargin;
	}

	@Override
	protected void setValue(final Object value) {
		Icon icon = null;

		// The same renderer instance paints every cell, so the border and text are set again on
		// each call.
		setBorder(BorderFactory.createEmptyBorder(0, this.leftMargin, 0, 0));
		setText(EMPTY); // Text initial leeren

		// A null or empty value gives no text and no icon. A null prefix turns off text lookup or
		// icon lookup on its own.
		if ((this.textKeyPrefix != null) && (value != null) && (!value.equals(EMPTY))) {
			final String key = this.textKeyPrefix + value.toString();
			setText(this.i18n.getString(key));
		}

		if ((value != null) && (this.iconKeyPrefix != null) && (!value.equals(EMPTY))) { // Wenn leeres Feld, dann
			// kein
			// Icon
			final String key = this.iconKeyPrefix + value.toString();
			icon = this.i18n.getIcon(key);
			if (icon == null) {
				// If no icon exists for the key, the raw value replaces the translated text.
				setText(value.toString()); // nimm Notlösung...
			}
		}
		setIcon(icon);
	}
}
