/*
 * Registers itself as the enclosing component of an ETable view, so the table can work out its
 * preferred row count from this pane's size.
 */
package de.melvelor.touch.table;

import de.melvelor.touch.scroll.EScrollPane;

import java.awt.Component;

public class ETableScrollPane extends EScrollPane {
	private static final long serialVersionUID = 1L;

	public ETableScrollPane(final Component view) {
		super(view);
		if (view instanceof ETable) {
			final ETable table = (ETable) view;
			table.setEnclosingComponent(this);
		}
	}
}
