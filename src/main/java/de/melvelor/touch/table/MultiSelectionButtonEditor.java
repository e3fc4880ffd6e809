package de.melvelor.touch.table;

import de.melvelor.touch.EButton;
import de.melvelor.touch.MelvelorColor;
import de.melvelor.touch.TouchConstants;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * This is a cell editor showing a multi selection button. It
 * is used only to manage the selection of fields. The editor has to manage the
 * state's of the buttons in which the fields can be.
 */
public class MultiSelectionButtonEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {
	private static final long serialVersionUID = -8600707058612124786L;
	/**
	 * One button is reused for every cell this editor edits.
	 */
	private EButton multiSelectbutton;

	/**
	 * Creates a new button editor which has a select icon on it.
	 */
	public MultiSelectionButtonEditor() {
		this(null, "mkeyButIcon_Select", "mkeyButShape");
	}

	/**
	 * Creates a new button editor which has a select icon on it, displaying the given
	 * text.
	 *
	 * @param text
	 *            The text or <tt>null</tt> .
	 */
	public MultiSelectionButtonEditor(final String text) {
		this(text, "mkeyButIcon_Select", "mkeyButShape");
	}

	/**
	 * Creates a new MultiSelectionButtonEditor with a background provided by the given
	 * background icon and a foreground icon drawn over the background icon.
	 *
	 * @param foregroundIcon
	 *            The icon name of the foreground icon, which might be
	 *            <tt>null</tt>.
	 * @param backgroundIcon
	 *            The icon name of the background icon.
	 */
	public MultiSelectionButtonEditor(final String foregroundIcon, final String backgroundIcon) {
		this(null, foregroundIcon, backgroundIcon);
	}

	/**
	 * Creates a new MultiSelectionButtonEditor with a background provided by the given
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
	public MultiSelectionButtonEditor(final String text, final String foregroundIcon, final String backgroundIcon) {
		multiSelectbutton = new EButton(text, foregroundIcon, backgroundIcon);
		multiSelectbutton.setOpaque(true);
		multiSelectbutton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		// The editor listens to its own button: a click toggles it and commits the edit.
		multiSelectbutton.addActionListener(this);
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected,
			final int row, final int column) {
		setValue(value, isSelected);
		multiSelectbutton.setBackground(MelvelorColor.getListCellColor());
		if (table.getModel() instanceof SortableETableModel &&
			((SortableETableModel) table.getModel()).getSortingStatus(column) != SortableETableModel.NOT_SORTED) {
			multiSelectbutton.setBackground(MelvelorColor.getSortedListBgColor());
		}
		// Set last, so the selection colour overrides the sorted colour.
		if (isSelected) {
			multiSelectbutton.setBackground(MelvelorColor.getSelectedTableRowColor());
		}
		return multiSelectbutton;
	}

	/**
	 * Sets the value - an Integer selection status - of a call back from the renderer/editor
	 * to this editor.
	 *
	 * @param value
	 *            The value of the ETable at that cell.
	 *            0: disabled and not selected, 1: enabled and selected like the cell,
	 *            2: enabled and selected, 3: disabled and selected.
	 *
	 * @param isSelected
	 *            This param is set to 'true' if the cell is selected.
	 */
	private void setValue(final Object value, final boolean isSelected) {
		// An Integer outside 0 to 3 matches no case and changes nothing, so the button keeps the
		// state from the previous cell. A non-Integer value disables and deselects it.
		if (value instanceof Integer) {
			final int multiSelectionStatus = (Integer) value;
			switch (multiSelectionStatus) {
			case TouchConstants.MULTI_SELECTION_DISABLED: {
				multiSelectbutton.setEnabled(false);
				multiSelectbutton.setSelected(false);
				break;
			}
			case TouchConstants.MULTI_SELECTION_ENABLED: {
				multiSelectbutton.setEnabled(true);
				// Status 1 follows the cell's selection.
				multiSelectbutton.setSelected(isSelected);
				break;
			}
			case TouchConstants.MULTI_SELECTION_SELECTED: {
				multiSelectbutton.setEnabled(true);
				multiSelectbutton.setSelected(true);
				break;
			}
			case TouchConstants.MULTI_SELECTION_SELECTED_DISABLED: {
				multiSelectbutton.setEnabled(false);
				multiSelectbutton.setSelected(true);
				break;
			}
			}
		} else {
			multiSelectbutton.setEnabled(false);
			multiSelectbutton.setSelected(false);
		}
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Clicks on a disabled button neither toggle it nor end editing.
		if (multiSelectbutton.isEnabled()) {
			multiSelectbutton.setSelected(!multiSelectbutton.isSelected());
			// The table reads getCellEditorValue while editing stops, so the toggle must happen
			// first.
			stopCellEditing();
		}
	}

	@Override
	public Object getCellEditorValue() {
		// Maps back as selected and disabled → 3, selected → 2, enabled → 1, otherwise 0.
		Integer selectionStatus = TouchConstants.MULTI_SELECTION_DISABLED;
		if (multiSelectbutton.isSelected()) {
			selectionStatus = multiSelectbutton.isEnabled() ? TouchConstants.MULTI_SELECTION_SELECTED
					: TouchConstants.MULTI_SELECTION_SELECTED_DISABLED;
		} else if (multiSelectbutton.isEnabled()) {
			selectionStatus = TouchConstants.MULTI_SELECTION_ENABLED;
		}
		return selectionStatus;
	}

	@Override
	public boolean shouldSelectCell(final EventObject anEvent) {
		// Clicking the button does not change the table's row selection.
		return false;
	}
}
