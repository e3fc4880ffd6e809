package de.melvelor.touch.table;

import de.melvelor.touch.MelvelorColor;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Wraps a table model and shows its rows sorted by one column. A click on a column header of the
 * table header changes the sorting of that column: ascending, then descending, then the model's
 * own order again. The rows of this model are the wrapped model's rows; a subclass may add rows.
 */
public class SortableETableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/** The sorting status of a column sorted in descending order. */
	public static final int DESCENDING = 0;

	/** The sorting status of an unsorted column. */
	public static final int NOT_SORTED = 1;

	/** The sorting status of a column sorted in ascending order. */
	public static final int ASCENDING = 2;

	protected TableModel tableModel;

	protected ETable tableOfModel;

	private JTableHeader tableHeader;

	/** The sorted column of the wrapped model, -1 for none. */
	private int sortingColumn = -1;

	private int sortingStatus = NOT_SORTED;

	/** The wrapped model's row of each sorted row, null until needed. */
	private Integer[] viewToModel;

	private final TableModelListener modelListener = new TableModelListener() {
		public void tableChanged(final TableModelEvent e) {
			viewToModel = null;
			if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
				sortingColumn = -1;
				fireTableStructureChanged();
			} else if (e.getType() == TableModelEvent.UPDATE && e.getLastRow() != Integer.MAX_VALUE) {
				// Updated cells keep the row count, so the selection stays.
				if (sortingColumn < 0) {
					fireTableChanged(new TableModelEvent(SortableETableModel.this, e.getFirstRow(), e.getLastRow(), e.getColumn()));
				} else {
					fireTableRowsUpdated(0, getRowCount() - 1);
				}
			} else {
				fireTableDataChanged();
			}
		}
	};

	private final MouseAdapter headerListener = new MouseAdapter() {
		@Override
		public void mouseClicked(final MouseEvent e) {
			final int viewColumn = tableHeader.columnAtPoint(e.getPoint());
			if (viewColumn >= 0) {
				changeSorting(tableHeader.getColumnModel().getColumn(viewColumn).getModelIndex());
			}
		}
	};

	public SortableETableModel() {
		this(new DefaultTableModel());
	}

	public SortableETableModel(final TableModel tableModel) {
		this.tableModel = tableModel;
		tableModel.addTableModelListener(modelListener);
	}

	public SortableETableModel(final TableModel tableModel, final JTableHeader tableHeader) {
		this(tableModel);
		setTableHeader(tableHeader);
	}

	public void setTableOfModel(final ETable table) {
		this.tableOfModel = table;
	}

	/**
	 * Installs the library's row colours and cell renderers on the table of this model: the
	 * check box renderer and editor for Boolean columns, the touch cell renderer for the others.
	 */
	public void setRowColor() {
		if (tableOfModel != null) {
			tableOfModel.setBackground(MelvelorColor.getTableCellBackgroundColor());
			tableOfModel.setSelectionBackground(MelvelorColor.getTableSelectedCellBackgroundColor());
			final AbstractETableCellRenderer cellRenderer = new AbstractETableCellRenderer();
			tableOfModel.setDefaultRenderer(Object.class, cellRenderer);
			tableOfModel.setDefaultRenderer(Number.class, cellRenderer);
			tableOfModel.setDefaultRenderer(Boolean.class, new ETable.BooleanRenderer());
			tableOfModel.setDefaultEditor(Boolean.class, new ETable.BooleanEditor());
		}
	}

	/** Listens to clicks on the header, which change the sorting of the clicked column. */
	public void setTableHeader(final JTableHeader header) {
		if (tableHeader != null) {
			tableHeader.removeMouseListener(headerListener);
		}
		tableHeader = header;
		if (tableHeader != null) {
			tableHeader.addMouseListener(headerListener);
		}
	}

	public void changeTableHeaderSize(final Dimension size) {
		if (tableHeader != null) {
			tableHeader.setPreferredSize(size);
		}
	}

	/** Sorts by the column of the wrapped model: ascending, descending, then not at all. */
	private void changeSorting(final int modelColumn) {
		if (modelColumn != sortingColumn) {
			sortingColumn = modelColumn;
			sortingStatus = ASCENDING;
		} else if (sortingStatus == ASCENDING) {
			sortingStatus = DESCENDING;
		} else {
			sortingColumn = -1;
			sortingStatus = NOT_SORTED;
		}
		viewToModel = null;
		fireTableDataChanged();
		if (tableHeader != null) {
			tableHeader.repaint();
		}
	}

	/**
	 * @param column a column of the table
	 * @return {@link #ASCENDING}, {@link #DESCENDING} or {@link #NOT_SORTED}
	 */
	public int getSortingStatus(final int column) {
		final int modelColumn = tableOfModel != null ? tableOfModel.convertColumnIndexToModel(column) : column;
		return (sortingColumn >= 0 && modelColumn == sortingColumn) ? sortingStatus : NOT_SORTED;
	}

	/** @return the wrapped model's row shown in the sorted row */
	protected int modelIndex(final int viewRow) {
		if (sortingColumn < 0) {
			return viewRow;
		}
		if (viewToModel == null) {
			viewToModel = new Integer[tableModel.getRowCount()];
			for (int i = 0; i < viewToModel.length; i++) {
				viewToModel[i] = i;
			}
			Comparator<Integer> order = new Comparator<Integer>() {
				@SuppressWarnings({"unchecked", "rawtypes"})
				public int compare(final Integer row1, final Integer row2) {
					final Object o1 = tableModel.getValueAt(row1, sortingColumn);
					final Object o2 = tableModel.getValueAt(row2, sortingColumn);
					if (o1 == null || o2 == null) {
						return o1 == null ? (o2 == null ? 0 : -1) : 1;
					}
					if (o1 instanceof Comparable && o1.getClass() == o2.getClass()) {
						return ((Comparable) o1).compareTo(o2);
					}
					return o1.toString().compareTo(o2.toString());
				}
			};
			Arrays.sort(viewToModel, sortingStatus == ASCENDING ? order : order.reversed());
		}
		return viewToModel[viewRow];
	}

	@Override
	public int getRowCount() {
		return tableModel.getRowCount();
	}

	@Override
	public int getColumnCount() {
		return tableModel.getColumnCount();
	}

	@Override
	public String getColumnName(final int column) {
		return tableModel.getColumnName(column);
	}

	@Override
	public Class<?> getColumnClass(final int column) {
		return tableModel.getColumnClass(column);
	}

	@Override
	public Object getValueAt(final int row, final int column) {
		return tableModel.getValueAt(modelIndex(row), column);
	}

	@Override
	public void setValueAt(final Object value, final int row, final int column) {
		tableModel.setValueAt(value, modelIndex(row), column);
	}

	@Override
	public boolean isCellEditable(final int row, final int column) {
		return tableModel.isCellEditable(modelIndex(row), column);
	}
}
