/*
 * Checks the touch table. It is built from a three-row model with name, count, done flag and
 * selection columns, and filled with blank rows that cannot be used. The tests cover cycling the
 * sort by header clicks, the checkbox and selection-button cells, and the text, date and margin
 * renderers. Cells are checked through prepareRenderer, so the backgrounds the table chooses for
 * selection and sorting show up as they would when painted.
 */
package de.melvelor.touch.table;

import static de.melvelor.touch.DialogDriver.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.melvelor.touch.ECheckBox;
import de.melvelor.touch.EButton;
import de.melvelor.touch.MelvelorColor;
import de.melvelor.touch.Painted;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;

public class TableTest {

	/** Names, counts, done flags and selection states; only Anna's row is editable. */
	private static DefaultTableModel model() {
		return new DefaultTableModel(new Object[][] {{"Carl", 2, Boolean.TRUE, 1}, {"Anna", 3, Boolean.FALSE, 0},
				{"Bert", 1, Boolean.TRUE, 3}}, new Object[] {"Name", "Count", "Done", "Select"}) {
			private static final long serialVersionUID = 1L;

			@Override
			public Class<?> getColumnClass(int column) {
				// The column class comes from row 0, giving String, Integer, Boolean and Integer.
				// The Done column therefore gets the boolean renderer, and both Integer columns
				// receive the button renderer in the last test.
				return getValueAt(0, column).getClass();
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				// Columns 2 and 3 are editable in every row; columns 0 and 1 only in Anna's row,
				// wherever it is sorted to.
				return column > 1 || "Anna".equals(getValueAt(row, 0));
			}
		};
	}

	private static Component rendered(ETable table, int row, int column) {
		return table.prepareRenderer(table.getCellRenderer(row, column), row, column);
	}

	private static void clickHeader(ETable table, int column) {
		Rectangle r = table.getTableHeader().getHeaderRect(column);
		// Sends a MOUSE_CLICKED 5 px inside the column's header rectangle, on the Swing thread.
		edt(() -> table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED,
				0, 0, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1)));
	}

	@Test
	public void tableHasTouchRowsAndBlankRowsThatCannotBeUsed() {
		ETable table = new ETable(model());
		// Before it is sized the table shows 15 rows for a 3-row model. In a 500 px scroll pane it
		// shows (500 - 52) / 32 = 14 rows of 32 px under a 52 px header.
		assertEquals(15, table.getRowCount());
		ETableScrollPane pane = new ETableScrollPane(table);
		pane.setBounds(0, 0, 400, 500);
		assertEquals((500 - 52) / 32, table.getRowCount());
		assertEquals(32, table.getRowHeight());
		assertEquals(52, table.getTableHeader().getPreferredSize().height);
		assertEquals(ListSelectionModel.SINGLE_SELECTION, table.getSelectionModel().getSelectionMode());
		// A blank row reads as "", is not editable, and cannot be selected, so the selection stays
		// -1.
		assertEquals("", table.getValueAt(5, 0));
		assertFalse(table.isCellEditable(5, 2));
		table.setRowSelectionInterval(5, 5);
		assertEquals(-1, table.getSelectedRow());
		table.setRowSelectionInterval(1, 1);
		assertEquals(1, table.getSelectedRow());
		assertEquals(MelvelorColor.getTableSelectedCellBackgroundColor(), rendered(table, 1, 0).getBackground());
		assertEquals(MelvelorColor.getTableCellBackgroundColor(), rendered(table, 0, 0).getBackground());

		BufferedImage header = Painted.of(table.getTableHeader());
		assertEquals(MelvelorColor.getTableHeaderBackgroundColor().getRGB(), header.getRGB(3, 3));
	}

	@Test
	public void headerClicksSortAscendingThenDescendingThenNot() {
		ETable table = new ETable(model());
		// The header size and column width give getHeaderRect a real area, so the click lands on
		// column 0.
		table.getTableHeader().setSize(400, 52);
		table.getColumnModel().getColumn(0).setWidth(100);
		clickHeader(table, 0);
		// The first click sorts ascending (Anna, Bert, Carl) with blank rows after them. Only the
		// sorted column takes the sorted background.
		assertEquals("Anna", table.getValueAt(0, 0));
		assertEquals("Carl", table.getValueAt(2, 0));
		assertEquals("", table.getValueAt(3, 0));
		assertEquals(MelvelorColor.getTableCellSortedBackgroundColor(), rendered(table, 0, 0).getBackground());
		assertEquals(MelvelorColor.getTableCellBackgroundColor(), rendered(table, 0, 1).getBackground());
		assertTrue(table.isCellEditable(0, 0));
		// getModel returns the sortable model, as the cast below shows, so the edit is read back
		// at sorted row 0.
		table.setValueAt("Ann", 0, 0);
		assertEquals("Ann", table.getModel().getValueAt(0, 0));

		// The second click puts Carl first; after the third the rows are back in model order
		// (Carl, Ann) and column 0 reports status 1.
		clickHeader(table, 0);
		assertEquals("Carl", table.getValueAt(0, 0));
		clickHeader(table, 0);
		assertEquals("Carl", table.getValueAt(0, 0));
		assertEquals("Ann", table.getValueAt(1, 0));
		assertEquals(1, ((SortableETableModel) table.getModel()).getSortingStatus(0));
		clickHeader(table, 2);
		// A boolean cell in a sorted column takes the sorted-list colour, not the sorted-cell
		// colour.
		assertEquals(MelvelorColor.getSortedListBgColor(), rendered(table, 0, 2).getBackground());
	}

	@Test
	public void booleanCellsShowACheckBoxAndToggleOnClick() {
		ETable table = new ETable(model());
		Component cell = rendered(table, 0, 2);
		// The boolean renderer is a centred ECheckBox, selected for TRUE.
		assertTrue(cell instanceof ETable.BooleanRenderer);
		assertTrue(((ECheckBox) cell).isSelected());
		assertEquals(SwingConstants.CENTER, ((ECheckBox) cell).getHorizontalAlignment());
		edt(() -> {
			// Editing Anna's FALSE cell and clicking the editor checkbox writes TRUE to the model.
			table.editCellAt(1, 2);
			((ECheckBox) table.getEditorComponent()).doClick(0);
		});
		assertEquals(Boolean.TRUE, table.getModel().getValueAt(1, 2));
	}

	@Test
	public void cellRenderersFormatTheirValues() {
		ETable table = new ETable(model());
		// The text prefix plus the value form the key, so "ok.text" shows "OK". With a null text
		// prefix the value is shown as it is, and the icon prefix given here yields no icon.
		TableCellRenderer i18n = new TableCellI18NRenderer("melvelor.touch.dialog.button.", null);
		assertEquals("OK", ((JLabel) i18n.getTableCellRendererComponent(table, "ok.text", false, false, 0, 0)).getText());
		TableCellRenderer raw = new TableCellI18NRenderer(null, "no.icon.");
		JLabel rawCell = (JLabel) raw.getTableCellRendererComponent(table, "value", false, false, 0, 0);
		assertEquals("value", rawCell.getText());
		assertNull(rawCell.getIcon());

		Date date = new Date(0);
		// The date renderer defaults to a MEDIUM date; (true, SHORT) gives a short date with time.
		// The time renderer shows a MEDIUM time.
		assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(date), ((JLabel) new TableDateCellRenderer()
				.getTableCellRendererComponent(table, date, false, false, 0, 0)).getText());
		assertEquals(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date),
				((JLabel) new TableDateCellRenderer(true, DateFormat.SHORT).getTableCellRendererComponent(table, date, false,
						false, 0, 0)).getText());
		assertEquals(DateFormat.getTimeInstance(DateFormat.MEDIUM).format(date), ((JLabel) new TableTimeCellRenderer()
				.getTableCellRendererComponent(table, date, false, false, 0, 0)).getText());

		assertEquals(SwingConstants.CENTER, new TextPositionRenderer().getHorizontalAlignment());
		JLabel margin = (JLabel) new TextPositionRenderer(20).getTableCellRendererComponent(table, "x", false, false, 0, 0);
		JLabel plain = (JLabel) new AbstractETableCellRenderer().getTableCellRendererComponent(table, "x", false, false, 0, 0);
		// The preferred-width difference minus the inset difference is 20, so the margin adds 20
		// px beyond what the insets account for.
		assertEquals(20, margin.getPreferredSize().width - plain.getPreferredSize().width + plain.getInsets().left
				+ plain.getInsets().right - margin.getInsets().left - margin.getInsets().right);
	}

	@Test
	public void selectionButtonsToggleEnabledCellsAndKeepTheRowSelection() {
		ETable table = new ETable(model());
		// Count is also an Integer column, so it gets the button renderer and editor too. The
		// selection values are 1, 0 and 3.
		table.setDefaultRenderer(Integer.class, new MultiSelectionButtonRenderer());
		table.setDefaultEditor(Integer.class, new MultiSelectionButtonEditor());
		EButton shown = (EButton) rendered(table, 2, 3);
		// A cell holding 3 shows its button selected but disabled.
		assertTrue(shown.isSelected());
		assertFalse(shown.isEnabled());
		table.setRowSelectionInterval(2, 2);
		edt(() -> {
			// Clicking a 1 makes it 2 and leaves the row selection on row 2.
			table.editCellAt(0, 3);
			((EButton) table.getEditorComponent()).doClick(0);
		});
		assertEquals(2, table.getModel().getValueAt(0, 3));
		assertEquals(2, table.getSelectedRow());
		edt(() -> {
			// Clicking a 0 and stopping the edit leaves 0.
			table.editCellAt(1, 3);
			((EButton) table.getEditorComponent()).doClick(0);
			table.getCellEditor().stopCellEditing();
		});
		assertEquals(0, table.getModel().getValueAt(1, 3));
		edt(() -> {
			// Only editing the 3 cell and stopping keeps 3.
			table.editCellAt(2, 3);
			table.getCellEditor().stopCellEditing();
		});
		assertEquals(3, table.getModel().getValueAt(2, 3));
	}
}
