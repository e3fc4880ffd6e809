/*
 * A JTable with 32-pixel rows and a 52-pixel header that wraps any model passed to its constructor
 * in SortableETableModelWithBlankRow. Each setModel call installs or removes a
 * CompletionListSelectionModel to match the new model. An enclosing EScrollPane, registered by
 * ETableScrollPane, sets how many rows the table prefers to show. Boolean cells use the nested
 * renderer and editor, whose backgrounds follow the sort and selection state.
 */
package de.melvelor.touch.table;

import de.melvelor.touch.ECheckBox;
import de.melvelor.touch.MelvelorColor;
import de.melvelor.touch.TouchConstants;
import de.melvelor.touch.scroll.EScrollPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class ETable extends JTable {
	private static final long serialVersionUID = 1L;
	/** The height of a row in Pixels */
	protected static final int ROW_HEIGHT = 32;
	/**
	 * Holds the last count that could be computed; it stays 0 until a scroll pane size is known.
	 */
	protected int preferredRowCount;
	/** The default number of rows if there's no other way to know */
	private static final int DEFAULT_ROW_COUNT = 15;
	/** The standard table header height */
	public final int HEADER_HEIGHT = ROW_HEIGHT*2-12; // For 32 pixel rows
	/** The JComponent that encloses the table */
	private JComponent enclosingComponent;

	/**
	 * This constructor and the next one skip adjustComponents, so they keep JTable's defaults for
	 * row height, header UI and grid.
	 */
	public ETable() {
		super();
	}

	public ETable(final int numRows, final int numColumns) {
		super(numRows, numColumns);
	}

	public ETable(final TableModel dm) {
		// Because JTable's constructor sets the model through the overridden setModel, the
		// selection-model wrapper is already in place when the lines below run.
		super(new SortableETableModelWithBlankRow(dm));
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setFocusable(false);
		setRowSelectionAllowed(true);
		// Must come after the model is set, because it casts the model to SortableETableModel.
		adjustComponents();
	}

	private void adjustComponents() {
		setRowHeight();
		setGridColor(MelvelorColor.getTableCellGridColor());
		((SortableETableModel) getModel()).setTableOfModel(this);
		((SortableETableModel) getModel()).setRowColor();
		// The header UI is installed before the header is passed to the model, so the model gets a
		// header that already has its final UI.
		getTableHeader().setUI(new ETableHeaderUI());
		((SortableETableModel) getModel()).setTableHeader(getTableHeader());
		// Comes last because it reads the table's preferred size.
		setTableHeaderSize();
	}

	@Override
	public void setModel(final TableModel dataModel) {
		super.setModel(dataModel);
		// Runs on every model change, so the selection wrapper always checks rows of the current
		// model.
		prepareSelectionModel();
	}

	protected void prepareSelectionModel() {
		final TableModel newTableModel = getModel();
		if (newTableModel instanceof SortableETableModelWithBlankRow) {
			ListSelectionModel currentSelectionModel = getSelectionModel();
			// Unwraps an existing wrapper so that repeated setModel calls do not stack one wrapper
			// inside another.
			if (currentSelectionModel instanceof CompletionListSelectionModel) {
				currentSelectionModel = ((CompletionListSelectionModel)currentSelectionModel).getInnerSelectionModel();
			}
			final CompletionListSelectionModel maxListSelectionModel = new CompletionListSelectionModel(currentSelectionModel,
					(SortableETableModelWithBlankRow) newTableModel);
			setSelectionModel(maxListSelectionModel);
		} else if (getSelectionModel() instanceof CompletionListSelectionModel) {
			// Any other model drops the wrapper, which would check rows of the previous model.
			setSelectionModel(((CompletionListSelectionModel) getSelectionModel()).getInnerSelectionModel());
		}
	}

	@Override
	public void updateUI() {
		// Ignores the look and feel and always installs ETableUI, which discards mouse drags.
		setUI(ETableUI.createUI(this));
	}

	/**
	 * The algorithm calculates the preferred no. rows
	 * @return The preferred no. rows
	 */
	private int computePreferredRowCount() {
		// Without an enclosing component the fallback is 15 rows.
		if(getEnclosingComponent() == null) {
			return DEFAULT_ROW_COUNT;
		}
		// The enclosing component must be an EScrollPane, otherwise this cast throws.
		final EScrollPane sp = (EScrollPane) getEnclosingComponent();
		final Dimension spSize = sp.getEScrollPaneSize();
		if(spSize != null) {
			final int tableHeight = sp.getEScrollPaneSize().height;
			// Integer division drops any partial row: a 500-pixel pane gives (500 - 52) / 32 = 14
			// rows.
			preferredRowCount = ((tableHeight- HEADER_HEIGHT)/ROW_HEIGHT);
		}
		return preferredRowCount;
	}

	/**
	 * Get the preferred no. rows
	 * @return The preferred no.rows.
	 */
	public int getPreferredRowCount() {
		return computePreferredRowCount();
	}

	protected void setRowHeight() {
		super.setRowHeight(ROW_HEIGHT);
	}

	protected void setTableHeaderSize() {
		((SortableETableModel) getModel()).changeTableHeaderSize(new Dimension(getPreferredSize().width, HEADER_HEIGHT));
	}

	protected void setColumnWidth(final int width) {
		final int columnCount = this.getColumnCount();
		for (int i = 0; i < columnCount; ++i) {
			getColumnModel().getColumn(i).setPreferredWidth(width);
			// Applies the width to both the table's and the header's column model, keeping header
			// and cells aligned even when the two models differ.
			getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(width);
		}
	}

	public void setColumnWidth(final int width, final int col) {
		getColumnModel().getColumn(col).setPreferredWidth(width);
		getTableHeader().getColumnModel().getColumn(col).setPreferredWidth(width);
	}

	public void setEnclosingComponent(final JComponent c) {
		enclosingComponent = c;
	}

	public JComponent getEnclosingComponent() {
		return enclosingComponent;
	}

	@Override
	protected void paintComponent(final Graphics g) {
		final Graphics2D g2 = (Graphics2D) g;
		// The hint is set explicitly in both branches, so the result depends only on the global
		// flag and not on earlier use of this Graphics.
		if(TouchConstants.isAntialiasingOn) {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		}
		else {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}
		super.paintComponent(g2);
	}

	/**
	 * One shared renderer for cells whose value does not suit the Boolean or button renderers.
	 */
	private static final AbstractETableCellRenderer emptyCell = new AbstractETableCellRenderer();

	public static class BooleanRenderer extends ECheckBox implements TableCellRenderer {
		private static final long serialVersionUID = 1L;

		public BooleanRenderer() {
			super();
			setHorizontalAlignment(SwingConstants.CENTER);
			setOpaque(true);
		}

		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
				final boolean hasFocus, final int row, final int column) {
			if (value instanceof Boolean) {
				setBackground(MelvelorColor.getListCellColor());
				// Unlike BooleanEditor, this casts the model without a check, so it needs a
				// SortableETableModel.
				if (((SortableETableModel) table.getModel()).getSortingStatus(column) != SortableETableModel.NOT_SORTED) {
					setBackground(MelvelorColor.getSortedListBgColor());
				}
				// A selected or pressed cell overrides the sorted-column colour, which in turn
				// overrides the plain cell colour.
				if(isSelected || getModel().isPressed()) {
					setBackground(MelvelorColor.getSelectedTableRowColor());
				}
				setSelected(value instanceof Boolean && (Boolean) value);
				return this;
			}
			// Non-Boolean values are drawn as empty cells and never as a check box.
			return emptyCell.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

	public static class BooleanEditor extends DefaultCellEditor {
		private static final long serialVersionUID = 1L;

		public BooleanEditor() {
			super(new ECheckBox());
			final ECheckBox checkBox = (ECheckBox)getComponent();
			checkBox.setHorizontalAlignment(SwingConstants.CENTER);
			checkBox.setOpaque(true);
		}

		@Override
		public Component getTableCellEditorComponent(final JTable table, final Object value,
				final boolean isSelected, final int row, final int column) {
			final ECheckBox c = (ECheckBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
			c.setBackground(MelvelorColor.getListCellColor());
			if (table.getModel() instanceof SortableETableModel &&
				((SortableETableModel) table.getModel()).getSortingStatus(column) != SortableETableModel.NOT_SORTED) {
				c.setBackground(MelvelorColor.getSortedListBgColor());
			}
			// An armed check box also gets the selected colour, so the cell stays highlighted
			// while being pressed.
			if (isSelected || c.getModel().isPressed() || c.getModel().isArmed()) {
				c.setBackground(MelvelorColor.getSelectedTableRowColor());
			}
			return c;
		}
	}
}
