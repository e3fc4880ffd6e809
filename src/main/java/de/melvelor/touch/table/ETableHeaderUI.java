package de.melvelor.touch.table;

import de.melvelor.touch.MelvelorColor;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The header of the touch table in the library's header colours. The sorted column shows an
 * arrow for its direction.
 */
public class ETableHeaderUI extends BasicTableHeaderUI {

	/** Marks of the descending, unsorted and ascending status. */
	private static final String[] SORTING_MARKS = {" \u25bc", "", " \u25b2"};

	@Override
	public void installUI(final JComponent c) {
		super.installUI(c);
		header.setBackground(MelvelorColor.getTableHeaderBackgroundColor());
		header.setForeground(MelvelorColor.getTableHeaderTextColor());
		header.setDefaultRenderer(new HeaderRenderer());
	}

	/** Renders a column header in the header colours, with the sorting mark. */
	private static class HeaderRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		HeaderRenderer() {
			setHorizontalAlignment(SwingConstants.CENTER);
			setOpaque(true);
		}

		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
				final boolean hasFocus, final int row, final int column) {
			String text = value == null ? "" : value.toString();
			if (table != null && table.getModel() instanceof SortableETableModel) {
				text += SORTING_MARKS[((SortableETableModel) table.getModel()).getSortingStatus(column)];
			}
			setText(text);
			setBackground(MelvelorColor.getTableHeaderBackgroundColor());
			setForeground(MelvelorColor.getTableHeaderTextColor());
			if (table != null) {
				setFont(table.getTableHeader().getFont());
			}
			return this;
		}
	}
}
