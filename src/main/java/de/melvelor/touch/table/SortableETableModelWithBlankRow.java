package de.melvelor.touch.table;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Erbt von SortableETableModel
 * 
 *  <ul>
 *  	<li>neue Aufgaben:
 *  		<ul>
 *  		 <li>es gibt immer mind. so viele Zeilen, wie tableOfModel.getPreferredRowCount() -Größen-Vorschlag
 *  		 </ul>	 
 * 			</li>
 * 			</ul>
 * 
 */

public class SortableETableModelWithBlankRow extends SortableETableModel { 

	private static final long serialVersionUID = 1L;

	public SortableETableModelWithBlankRow() {
		super();
	}

	public SortableETableModelWithBlankRow(final TableModel tableModel) {
		super(tableModel);
	}

	public SortableETableModelWithBlankRow(final TableModel tableModel,
			final JTableHeader header) {
		super(tableModel, header);
	}

	private static final String EMPTY = "";

	
	
		/**
		 * Eine Zelle ist nur editierbar, wenn sie einem Item zugeordnet ist;
		 * leere Zusatzzeilen sind nie editierbar.
		 */
		@Override
		public boolean isCellEditable(final int row, final int column) {
			boolean editable = false;
			// Only real data rows are mapped through modelIndex to the wrapped model. Rows at or
			// past super.getRowCount() are blank padding rows.
			if (row < super.getRowCount())
				editable = tableModel.isCellEditable(modelIndex(row), column);
				
				return editable;
		}

		/**
		 * Wenn tableOfModel != null:
		 * 	setzt Anzahl der Reihen auf Mindestanzahl von tableOfModel.getPreferredRowCount()
		 * sonst
		 * 	bleibt die Anzahl der Reihen unverändert. 
		 */
		@Override
		public int getRowCount() {
			final int rowCount = super.getRowCount(); 
			if (tableOfModel != null) {
				final int preferredRowCount = tableOfModel.getPreferredRowCount(); 
				// The preferred count is only a minimum and never cuts off data rows. Example: 3
				// data rows with a preferred count of 10 give 10 rows, and rows 3 to 9 are blank.
				return rowCount < preferredRowCount ? preferredRowCount : rowCount; 
			} 
			else
				return rowCount;
		}
		
		/**
		 * prüft, ob die Reihe selectable ist. Leere Reihen sind nicht selektierbar. 
		 * @return true, wenn Reihe nicht empty ist. 
		 */
		public boolean isRowSelectable(int row) {
			boolean isSelectable = true; 
			
			final int rowCountOfTableData = super.getRowCount(); 
			
			// Every index past the last data row is a blank padding row. With no data rows the
			// limit is -1, so no row is selectable.
			if (row > rowCountOfTableData - 1) 
				isSelectable = false; 
			
			return isSelectable;  		
		}

		
		/**
		 * 	Falls die Reihe einem Item zuzuordnen ist:
		 * 	gibt Wert für Position des Items zurück,
		 * 	ansonsten EMPTY
		 */
		@Override
		public Object getValueAt(final int row, final int column) {
			// Blank padding rows have no data behind them, so they show the empty string instead
			// of going to super.
			if (row < super.getRowCount())
				return super.getValueAt(row, column);
			else
				return EMPTY;
		}		
				
		
		
		
}
