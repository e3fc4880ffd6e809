package de.melvelor.touch.table;

import de.melvelor.touch.EButton;
import de.melvelor.touch.MelvelorColor;
import de.melvelor.touch.TouchConstants;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This is a cell renderer showing a multi selection button. It
 * is used only to manage the selection of fields. The renderer can be used
 * without an editor. The renderer has to manage the state's of the buttons in
 * which the fields can be.
 */
public class MultiSelectionButtonRenderer extends EButton implements TableCellRenderer {
	private static final long serialVersionUID = -603636292376171300L;

	/**
	 * Shared renderer for all non-Integer values.
	 */
	private static final AbstractETableCellRenderer emptyCell = new AbstractETableCellRenderer();

	/**
	 * Creates a new button renderer which has a select icon on it.
	 */
	public MultiSelectionButtonRenderer() {
		this(null, "mkeyButIcon_Select", "mkeyButShape");
	}

	/**
	 * Creates a new button renderer which has a select icon on it and displaying the given
	 * text.
	 *
	 * @param text
	 *            The text or <tt>null</tt> .
	 */
	public MultiSelectionButtonRenderer(final String text) {
		this(text, "mkeyButIcon_Select", "mkeyButShape");
	}


	/**
	 * Creates a new MultiSelectionButtonRenderer with a background provided by the given
	 * background icon and a foreground icon drawn over the background icon.
	 *
	 * @param foregroundIcon
	 *            The icon name of the foreground icon, which might be
	 *            <tt>null</tt>.
	 * @param backgroundIcon
	 *            The icon name of the background icon.
	 */
	public MultiSelectionButtonRenderer(final String foregroundIcon, final String backgroundIcon) {
		this(null, foregroundIcon, backgroundIcon);
	}

	/**
	 * Creates a new MultiSelectionButtonRenderer with a background provided by the given
	 * background icon, a foreground icon drawn over the background icon and
	 * displaying the given text.
	 *
	 * @param text
	 *            The text to display.
	 *
	 * @param foregroundIcon
	 *            The icon name of the foreground icon, which might be
	 *            <tt>null</tt>.
	 * @param backgroundIcon
	 *            The icon name of the background icon.
	 */
	public MultiSelectionButtonRenderer(final String text, final String foregroundIcon, final String backgroundIcon) {
		// This one component is returned for every Integer cell, so each call must reset its
		// enabled, selected and background state.
		super(text, foregroundIcon, backgroundIcon);
		setOpaque(true);
		setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {
		if (value instanceof Integer) {
			// The status is applied before the background colours.
			setValue(value, isSelected);
			setBackground(MelvelorColor.getListCellColor());
			if (table.getModel() instanceof SortableETableModel &&
				((SortableETableModel) table.getModel()).getSortingStatus(column) != SortableETableModel.NOT_SORTED) {
				setBackground(MelvelorColor.getSortedListBgColor());
			}
			if (isSelected) {
				setBackground(MelvelorColor.getSelectedTableRowColor());
			}
			return this;
		}
		// Non-Integer values are drawn as empty cells.
		return emptyCell.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}

	/**
	 * Sets the value - the selection status of a field - of a call back from the renderer
	 * to this renderer.
	 *
	 * @param value
	 *            The value of the table at that cell - in this renderer it can
	 *            only be an integer.
	 *            0: disabled and not selected, 1: enabled and selected like the cell,
	 *            2: enabled and selected, 3: disabled and selected.
	 *
	 * @param isSelected
	 *            This param is set to 'true' if the cell is selected.
	 */
	private void setValue(final Object value, final boolean isSelected) {
		// An Integer outside 0 to 3 matches no case, so the shared button keeps the previous
		// cell's state.
		if (value instanceof Integer) {
			final int multiSelectionStatus = (Integer) value;
			switch (multiSelectionStatus) {
			case TouchConstants.MULTI_SELECTION_DISABLED: {
				setEnabled(false);
				setSelected(false);
				break;
			}
			case TouchConstants.MULTI_SELECTION_ENABLED: {
				setEnabled(true);
				// Status 1 mirrors the cell's selection.
				setSelected(isSelected);
				break;
			}
			case TouchConstants.MULTI_SELECTION_SELECTED: {
				setEnabled(true);
				setSelected(true);
				break;
			}
			case TouchConstants.MULTI_SELECTION_SELECTED_DISABLED: {
				setEnabled(false);
				setSelected(true);
				break;
			}
			}
		} else {
			setEnabled(false);
			setSelected(false);
		}
	}
}
