package de.melvelor.touch.table;

import de.melvelor.touch.MelvelorColor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The cell renderer of the touch table, the base of the package's renderers: opaque cells in the
 * table cell colour, the sorted-cell colour in a sorted column and the selected-row colour on the
 * selected row.
 */
public class AbstractETableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	public AbstractETableCellRenderer() {
		super();
		setOpaque(true);
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		Color background = MelvelorColor.getTableCellBackgroundColor();
		if (table != null && table.getModel() instanceof SortableETableModel
				&& ((SortableETableModel) table.getModel()).getSortingStatus(column) != SortableETableModel.NOT_SORTED) {
			background = MelvelorColor.getTableCellSortedBackgroundColor();
		}
		if (isSelected) {
			background = MelvelorColor.getTableSelectedCellBackgroundColor();
		}
		setBackground(background);
		setForeground(MelvelorColor.getTextColor());
		return this;
	}
}
