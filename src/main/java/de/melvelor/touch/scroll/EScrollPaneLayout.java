package de.melvelor.touch.scroll;

import javax.swing.ScrollPaneLayout;

/**
 * The layout of an {@link EScrollPane}: the standard scroll pane layout, set by the pane itself so
 * that a look and feel change does not replace it.
 */
public class EScrollPaneLayout extends ScrollPaneLayout {

	private static final long serialVersionUID = 1L;
}
