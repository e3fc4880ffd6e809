package de.melvelor.touch;

import java.awt.Component;
import java.awt.Dimension;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

/**
 * Renders the rows of a combo box popup and the combo's current value (index -1). The current
 * value is drawn without a background, over the entry field images; in tristate it is null and
 * shows "?".
 */
public class EComboBoxRenderer extends JLabel implements ListCellRenderer<Object>, Serializable {

	private static final long serialVersionUID = 1L;

	/** The preferred height of a row. */
	protected int defaultCellHeight = 40;

	public EComboBoxRenderer() {
		setBorder(new EmptyBorder(0, 10, 0, 10));
	}

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		setOpaque(index != -1);
		setFont(list.getFont());
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		setIcon(value instanceof Icon ? (Icon) value : null);
		if (value == null && index == -1) {
			setText("?");
		} else {
			setText(value == null || value instanceof Icon ? "" : value.toString());
		}
		return this;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		size.height = defaultCellHeight;
		return size;
	}
}
