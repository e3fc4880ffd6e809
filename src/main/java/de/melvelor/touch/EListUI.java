package de.melvelor.touch;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.plaf.basic.BasicListUI;

/**
 * The UI of the list inside {@link EList}. A {@link ComponentWithIcons} from the renderer is
 * painted as the component it wraps, followed by the icons it carries, side by side from the
 * left edge and vertically centred.
 */
public class EListUI extends BasicListUI {

	/** The gap before and between the icons of a row. */
	private static final int ICON_GAP = 10;

	@Override
	protected void paintCell(Graphics g, int row, Rectangle rowBounds, ListCellRenderer<Object> cellRenderer,
			ListModel<Object> dataModel, ListSelectionModel selModel, int leadIndex) {
		Object value = dataModel.getElementAt(row);
		boolean isSelected = selModel.isSelectedIndex(row);
		boolean hasFocus = list.hasFocus() && row == leadIndex;
		Component c = cellRenderer.getListCellRendererComponent(list, value, row, isSelected, hasFocus);
		if (!(c instanceof ComponentWithIcons)) {
			rendererPane.paintComponent(g, c, list, rowBounds.x, rowBounds.y, rowBounds.width, rowBounds.height, true);
			return;
		}
		ComponentWithIcons cell = (ComponentWithIcons) c;
		rendererPane.paintComponent(g, cell.getComponent(), list, rowBounds.x, rowBounds.y, rowBounds.width,
				rowBounds.height, true);
		int x = rowBounds.x + ICON_GAP;
		x = paintIcon(g, cell.getUniqueIcon(), x, rowBounds);
		if (cell.getIconsTable() != null) {
			for (Icon icon : cell.getIconsTable()) {
				x = paintIcon(g, icon, x, rowBounds);
			}
		}
	}

	private int paintIcon(Graphics g, Icon icon, int x, Rectangle rowBounds) {
		if (icon == null) {
			return x;
		}
		icon.paintIcon(list, g, x, rowBounds.y + (rowBounds.height - icon.getIconHeight()) / 2);
		return x + icon.getIconWidth() + ICON_GAP;
	}
}
