package de.melvelor.touch.tabbedpane;

import de.melvelor.touch.MelvelorColor;
import de.melvelor.touch.MelvelorFont;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.TabbedPaneUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * The UI of {@link ETabbedPane}. It joins the pane to its placement delegate: the delegate's
 * images give the tab sizes, and the delegate paints the tab area, the tab backgrounds and the tab
 * states. The pressed tab is passed on to the delegate while the mouse is down, and a selected tab
 * shows its selected icon. BOTTOM2 is laid out like BOTTOM. The pane's content header is placed
 * above the content of the tab, its custom panel in the tab area behind the last tab.
 */
public class ETabbedPaneUI extends BasicTabbedPaneUI {

	private static final String PROPERTY_PREFIX = "ETabbedPane.";

	private final FrameBarPainter frameBarPainter;

	private final ETabbedPaneUICommon delegate;

	private final MouseAdapter pressedTabHandler = new MouseAdapter() {
		@Override
		public void mousePressed(final MouseEvent e) {
			delegate.setPressedIndex(tabForCoordinate(tabPane, e.getX(), e.getY()));
			tabPane.repaint();
		}

		@Override
		public void mouseReleased(final MouseEvent e) {
			delegate.setPressedIndex(-1);
			tabPane.repaint();
		}
	};

	/** Adds the content header and the custom panel to the pane when they change. */
	private final PropertyChangeListener panelHandler = new PropertyChangeListener() {
		public void propertyChange(final PropertyChangeEvent e) {
			if ("contentHeader".equals(e.getPropertyName()) || "customPanel".equals(e.getPropertyName())) {
				if (e.getOldValue() != null) {
					tabPane.remove((Component) e.getOldValue());
				}
				if (e.getNewValue() != null) {
					// EPanelForTabbedPane is a UIResource, so the pane adds it without a tab.
					tabPane.add((Component) e.getNewValue());
				}
				tabPane.revalidate();
				tabPane.repaint();
			}
		}
	};

	protected ETabbedPaneUI(final FrameBarPainter frameBarPainter, final ETabbedPaneUICommon delegate) {
		this.frameBarPainter = frameBarPainter;
		this.delegate = delegate;
	}

	public static TabbedPaneUI createUI(final JComponent c, final FrameBarPainter frameBarPainter,
			final ETabbedPaneUICommon delegate) {
		return new ETabbedPaneUI(frameBarPainter, delegate);
	}

	/** Puts the defaults of the touch tabbed pane: no borders or insets, the library's colours. */
	public static void initTabbedPaneDefaults(final UIDefaults table) {
		final Object[] defaults = {
				PROPERTY_PREFIX + "font", MelvelorFont.MELVELOR_12_BOLD,
				PROPERTY_PREFIX + "foreground", MelvelorColor.getTextColor(),
				PROPERTY_PREFIX + "background", MelvelorColor.getFormBackgroundColor(),
				PROPERTY_PREFIX + "insets", new InsetsUIResource(0, 0, 0, 0),
		};
		table.putDefaults(defaults);
	}

	@Override
	public void installUI(final JComponent c) {
		delegate.installIcons();
		super.installUI(c);
	}

	@Override
	protected void installDefaults() {
		super.installDefaults();
		LookAndFeel.installColorsAndFont(tabPane, PROPERTY_PREFIX + "background", PROPERTY_PREFIX + "foreground",
				PROPERTY_PREFIX + "font");
		final Insets none = UIManager.getInsets(PROPERTY_PREFIX + "insets");
		tabInsets = none;
		selectedTabPadInsets = none;
		tabAreaInsets = none;
		contentBorderInsets = none;
		tabRunOverlay = 0;
		textIconGap = 8;
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		tabPane.addMouseListener(pressedTabHandler);
		tabPane.addPropertyChangeListener(panelHandler);
	}

	@Override
	protected void uninstallListeners() {
		tabPane.removeMouseListener(pressedTabHandler);
		tabPane.removePropertyChangeListener(panelHandler);
		super.uninstallListeners();
	}

	@Override
	protected LayoutManager createLayoutManager() {
		return new ETabbedPaneLayout();
	}

	/** RIGHT keeps the frame bar free on the left of the content. */
	@Override
	protected Insets getContentBorderInsets(final int tabPlacement) {
		final Rectangle frameBar = frameBarPainter.getFrameBarBounds();
		if (tabPlacement == JTabbedPane.RIGHT && frameBar != null) {
			return new Insets(0, frameBar.width, 0, 0);
		}
		return super.getContentBorderInsets(tabPlacement);
	}

	@Override
	protected int calculateTabHeight(final int tabPlacement, final int tabIndex, final int fontHeight) {
		return delegate.calculateTabHeight();
	}

	@Override
	protected int calculateTabWidth(final int tabPlacement, final int tabIndex, final FontMetrics metrics) {
		return delegate.calculateTabWidth(super.calculateTabWidth(tabPlacement, tabIndex, metrics)
				+ delegate.getInvalidStateIconWidth());
	}

	@Override
	protected Icon getIconForTab(final int tabIndex) {
		if (tabIndex == tabPane.getSelectedIndex() && tabPane instanceof ETabbedPane) {
			final Icon selectedIcon = ((ETabbedPane) tabPane).getSelectedIconAt(tabIndex);
			if (selectedIcon != null) {
				return selectedIcon;
			}
		}
		return super.getIconForTab(tabIndex);
	}

	@Override
	protected void paintTabArea(final Graphics g, final int tabPlacement, final int selectedIndex) {
		delegate.paintTabArea(g, calculateMaxTabWidth(tabPlacement), calculateMaxTabHeight(tabPlacement));
		super.paintTabArea(g, tabPlacement, selectedIndex);
	}

	@Override
	protected void paintTabBackground(final Graphics g, final int tabPlacement, final int tabIndex, final int x,
			final int y, final int w, final int h, final boolean isSelected) {
		delegate.paintTabBackground(g, tabIndex, x, y, w, h, isSelected);
	}

	@Override
	protected void paintTab(final Graphics g, final int tabPlacement, final Rectangle[] rects, final int tabIndex,
			final Rectangle iconRect, final Rectangle textRect) {
		super.paintTab(g, tabPlacement, rects, tabIndex, iconRect, textRect);
		delegate.paintTab(g, rects[tabIndex], tabIndex);
	}

	/** The images draw the tabs' edges; no border is drawn. */
	@Override
	protected void paintTabBorder(final Graphics g, final int tabPlacement, final int tabIndex, final int x,
			final int y, final int w, final int h, final boolean isSelected) {
	}

	@Override
	protected void paintFocusIndicator(final Graphics g, final int tabPlacement, final Rectangle[] rects,
			final int tabIndex, final Rectangle iconRect, final Rectangle textRect, final boolean isSelected) {
	}

	@Override
	protected void paintContentBorder(final Graphics g, final int tabPlacement, final int selectedIndex) {
	}

	/**
	 * The basic layout, with BOTTOM2 laid out as BOTTOM, the content header above the content and
	 * the custom panel behind the last tab.
	 */
	protected class ETabbedPaneLayout extends TabbedPaneLayout {

		@Override
		protected void calculateTabRects(final int tabPlacement, final int tabCount) {
			super.calculateTabRects(tabPlacement == ETabbedPane.BOTTOM2 ? JTabbedPane.BOTTOM : tabPlacement, tabCount);
		}

		@Override
		public void layoutContainer(final Container parent) {
			super.layoutContainer(parent);
			final int placement = tabPane.getTabPlacement();
			final int tabAreaHeight = placement == ETabbedPane.BOTTOM2
					? calculateTabAreaHeight(JTabbedPane.BOTTOM, runCount, maxTabHeight) : 0;
			final ETabbedPane pane = (ETabbedPane) tabPane;
			final Component header = pane.getContentHeader();
			final int headerHeight = header == null ? 0 : header.getPreferredSize().height;
			final Component custom = pane.getCustomPanel();
			for (final Component child : tabPane.getComponents()) {
				if (child != header && child != custom) {
					// The basic layout placed the content below a top tab row; BOTTOM2 moves it up.
					final Rectangle r = child.getBounds();
					child.setBounds(r.x, r.y - tabAreaHeight + headerHeight, r.width, r.height - headerHeight);
				}
			}
			final Rectangle content = contentBounds();
			if (header != null) {
				header.setBounds(content.x, content.y - headerHeight, content.width, headerHeight);
			}
			if (custom != null) {
				final Dimension size = custom.getPreferredSize();
				final Rectangle last = rects.length > 0 && tabPane.getTabCount() > 0
						? rects[tabPane.getTabCount() - 1] : new Rectangle();
				if (placement == JTabbedPane.RIGHT) {
					custom.setBounds(last.x, last.y + last.height, last.width, size.height);
				} else {
					custom.setBounds(last.x + last.width, last.y, size.width, last.height);
				}
			}
		}

		/** The bounds of the tab content after the layout. */
		private Rectangle contentBounds() {
			final int selected = tabPane.getSelectedIndex();
			final Component content = selected >= 0 ? tabPane.getComponentAt(selected) : null;
			return content == null ? new Rectangle() : content.getBounds();
		}
	}
}
