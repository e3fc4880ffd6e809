/*
 * Checks the tabbed pane that allows only RIGHT, BOTTOM and BOTTOM2 placements. Each test builds
 * its panes through the pane helper and lays them out directly, then reads the tab bounds. Some
 * tests also render a pane with Painted and compare the grey or RGB value at chosen pixels. Clicks
 * are sent as raw mouse events, and selection is checked after polling. The class-level setup runs
 * before any pane is built.
 */
package de.melvelor.touch.tabbedpane;

import static de.melvelor.touch.DialogDriver.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.melvelor.example.TouchExample;
import de.melvelor.loosecoupling.plugin.InterfaceManager;
import de.melvelor.register.instance.api.ProductInstance;
import de.melvelor.touch.EPanelForTabbedPane;
import de.melvelor.touch.Painted;
import de.melvelor.touch.utils.AroundSelectionListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

import org.junit.BeforeClass;
import org.junit.Test;

public class TabbedPaneTest {

	/** Registers the host's product instance first, as the example does. */
	@BeforeClass
	public static void registerProduct() {
		InterfaceManager.getInstance().registerInterface(ProductInstance.class.getName(), TouchExample.PRODUCT);
	}

	/**
	 * Adds one tab per title, with the title as the label text, "<title> tip" as the tool tip and
	 * the title as the last argument, which later serves as the menu id. Calling setSize and
	 * doLayout fills in getBoundsAt without showing a window.
	 */
	private static ETabbedPane pane(int placement, int width, int height, String... titles) {
		ETabbedPane pane = new ETabbedPane(placement);
		for (String title : titles) {
			pane.addTab(title, null, null, null, new JLabel(title), title + " tip", title);
		}
		pane.setSize(width, height);
		pane.doLayout();
		return pane;
	}

	/**
	 * Samples the point that is centred horizontally and 3 px above the rectangle's bottom edge.
	 * For x=0, width=152, y=0, height=100 this is the point (76, 97).
	 */
	private static int greyIn(BufferedImage image, Rectangle r) {
		return Painted.grey(image, r.x + r.width / 2, r.y + r.height - 3);
	}

	/**
	 * Sends only a MOUSE_PRESSED with button 1 at the tab's centre, with no release or click, so
	 * the pane must react to the press alone.
	 */
	private static void press(ETabbedPane pane, int tab) {
		Rectangle r = pane.getBoundsAt(tab);
		pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK,
				r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * Polls at most 100 times at 20 ms, about two seconds, and does not fail on timeout; the
	 * caller's assertion reports it. The empty edt call runs after the polling.
	 */
	private static void waitForSelection(ETabbedPane pane, int index) throws InterruptedException {
		for (int i = 0; i < 100 && pane.getSelectedIndex() != index; i++) {
			Thread.sleep(20);
		}
		edt(() -> { });
	}

	@Test
	public void placementsPutTheTabsAtTheirEdgeAndAClickSelects() throws Exception {
		// With RIGHT placement the tab ends at the pane's right edge (800) and is 152 px wide. The
		// content starts at the frame bar's width.
		ETabbedPane right = pane(JTabbedPane.RIGHT, 800, 600, "a", "b");
		Rectangle tab = right.getBoundsAt(1);
		assertEquals(800, tab.x + tab.width);
		assertEquals(152, tab.width);
		assertEquals(ETabbedPaneUIFactory.getFrameBarPainter().getFrameBarBounds().width, right.getComponentAt(0).getX());
		BufferedImage image = Painted.of(right);
		// Tab 0, selected by default, samples grey 150 and the unselected tab 1 samples 200.
		assertEquals(150, greyIn(image, right.getBoundsAt(0)));
		assertEquals(200, greyIn(image, right.getBoundsAt(1)));
		// Right after the press, tab 1 already paints with the selected grey 150. The selected
		// index is checked only after waitForSelection.
		edt(() -> {
			press(right, 1);
			assertEquals(150, greyIn(Painted.of(right), right.getBoundsAt(1)));
		});
		waitForSelection(right, 1);
		assertEquals(1, right.getSelectedIndex());
		assertTrue(right.getComponentAt(1).isVisible());

		// BOTTOM tabs are 100 px high and touch the pane's bottom edge at y=600.
		ETabbedPane bottom = pane(JTabbedPane.BOTTOM, 800, 600, "a", "b");
		assertEquals(600, bottom.getBoundsAt(0).y + bottom.getBoundsAt(0).height);
		assertEquals(100, bottom.getBoundsAt(0).height);

		// BOTTOM2 tabs also touch the bottom edge, are 169 px wide and leave the content starting
		// at y=0.
		ETabbedPane views = pane(ETabbedPane.BOTTOM2, 600, 400, "a", "b");
		assertEquals(400, views.getBoundsAt(0).y + views.getBoundsAt(0).height);
		assertEquals(0, views.getComponentAt(0).getY());
		assertEquals(169, views.getBoundsAt(0).width);

		// The AssertionError inside the try is not an IllegalArgumentException, so it escapes the
		// catch and fails the test if a placement is accepted.
		for (int refused : new int[] {JTabbedPane.TOP, JTabbedPane.LEFT}) {
			try {
				new ETabbedPane(refused);
				throw new AssertionError("placement " + refused + " accepted");
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void aroundListenerHearsTheNextIndexBeforeTheChange() {
		ETabbedPane pane = pane(JTabbedPane.BOTTOM, 400, 300, "a", "b");
		List<String> heard = new ArrayList<String>();
		// The before callback sees the next index while getSelectedIndex still returns the old
		// one; stateChanged follows with the new one.
		pane.addChangeListener(new AroundSelectionListener() {
			public void beforeSelectionIndexChanges(ChangeEvent e, int nextIndex) {
				heard.add("before " + nextIndex + " at " + pane.getSelectedIndex());
			}

			public void stateChanged(ChangeEvent e) {
				heard.add("changed to " + pane.getSelectedIndex());
			}
		});
		pane.setSelectedIndex(1);
		assertEquals("[before 1 at 0, changed to 1]", heard.toString());
		// Removing the selected last tab moves selection to 0 and removeAll moves it to -1. Each
		// removal produces its own before/changed pair, as the list on the next assertion shows.
		edt(() -> {
			pane.remove(1);
			assertEquals(0, pane.getSelectedIndex());
			pane.removeAll();
			assertEquals(-1, pane.getSelectedIndex());
		});
		assertEquals("[before 1 at 0, changed to 1, before 0 at 1, changed to 0, before -1 at 0, changed to -1]", heard.toString());
	}

	@Test
	public void tabStatesShowTheirIndicators() {
		ETabbedPane pane = pane(JTabbedPane.BOTTOM, 400, 300, "a", "b");
		pane.setStateAt(1, ETabbedPane.STATE_ALARM);
		assertEquals(ETabbedPane.STATE_ALARM, pane.getStateAt(1));
		Rectangle tab = pane.getBoundsAt(1);
		// An alarm state paints grey 50 at 4 px inside the tab's top-left corner; disabling the
		// tab turns the same pixel to 160.
		assertEquals(50, Painted.grey(Painted.of(pane), tab.x + 4, tab.y + 4));
		pane.setEnabledAt(1, false);
		assertEquals(160, Painted.grey(Painted.of(pane), tab.x + 4, tab.y + 4));
	}

	@Test
	public void menuIdsFindSelectAndEnableTabsAlsoInNestedPanes() throws Exception {
		ETabbedPane inner = pane(ETabbedPane.BOTTOM2, 400, 300, "inner1", "inner2");
		// The root's third tab holds the inner BOTTOM2 pane, so menu-id lookups must descend into
		// it.
		ETabbedPane root = pane(JTabbedPane.RIGHT, 800, 600, "first", "second");
		root.addTab("nested", null, null, null, inner, "nested tip", "nested");
		assertEquals("second", root.getMenuIdOfIndex(1));
		assertEquals("second tip", root.getToolTipTextAt(1));
		// Finding "inner2" selects the path to it: root tab 2 and inner tab 1. An unknown id
		// returns false.
		assertTrue(root.setSelectedMenuId("inner2"));
		assertEquals(2, root.getSelectedIndex());
		assertEquals(1, inner.getSelectedIndex());
		assertFalse(root.setSelectedMenuId("none"));

		// On a root tab, setEnabled disables the tab's component; on an id inside the nested pane,
		// it disables that inner tab. The three-argument form searches from the pane it is given.
		root.setEnabled("first", false);
		assertFalse(root.getComponentAt(0).isEnabled());
		root.setEnabled("inner1", false);
		assertFalse(inner.isEnabledAt(0));
		root.setEnabled(root, "inner2", false);
		assertFalse(inner.isEnabledAt(1));

		// Menu ids and states move with their tabs: after removing tab 0, "second" and its alarm
		// state are at index 0.
		root.setStateAt(1, ETabbedPane.STATE_ALARM);
		root.remove(0);
		assertEquals("second", root.getMenuIdOfIndex(0));
		assertEquals(ETabbedPane.STATE_ALARM, root.getStateAt(0));
		root.remove(root.getTabCount() - 1);
		assertEquals(1, root.getTabCount());

		// The four-argument addTab, with title, icon, component and tip, keeps the tool tip.
		ETabbedPane tips = pane(JTabbedPane.BOTTOM, 400, 300);
		tips.addTab("t", null, new JLabel(), "the tip");
		assertEquals("the tip", tips.getToolTipTextAt(0));
	}

	/**
	 * Builds a 12x12 icon of one solid colour, so any pixel of it can be matched exactly.
	 */
	private static ImageIcon icon(Color color) {
		BufferedImage image = new BufferedImage(12, 12, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 12, 12);
		return new ImageIcon(image);
	}

	/**
	 * Scans every pixel of the rectangle and returns true at the first exact RGB match.
	 */
	private static boolean shows(BufferedImage image, Rectangle r, Color color) {
		for (int x = r.x; x < r.x + r.width; x++) {
			for (int y = r.y; y < r.y + r.height; y++) {
				if (image.getRGB(x, y) == color.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void selectedTabShowsItsSelectedIcon() {
		ETabbedPane pane = pane(JTabbedPane.BOTTOM, 400, 300);
		// Tab a gets its red selected icon through addTab and tab b gets it later through
		// setSelectedIconAt. Only the selected tab 0 shows red; tab 1 shows its blue normal icon.
		pane.addTab("a", icon(Color.BLUE), null, icon(Color.RED), new JLabel(), "", "a");
		pane.addTab("b", icon(Color.BLUE), null, null, new JLabel(), "", "b");
		pane.setSelectedIconAt(1, icon(Color.RED));
		pane.doLayout();
		BufferedImage image = Painted.of(pane);
		assertTrue(shows(image, pane.getBoundsAt(0), Color.RED));
		assertTrue(shows(image, pane.getBoundsAt(1), Color.BLUE));
		assertFalse(shows(image, pane.getBoundsAt(1), Color.RED));
	}

	@Test
	public void contentHeaderAndCustomPanelArePlaced() {
		ETabbedPane pane = pane(JTabbedPane.BOTTOM, 600, 400, "a", "b");
		EPanelForTabbedPane header = new EPanelForTabbedPane();
		header.setPreferredSize(new Dimension(10, 30));
		EPanelForTabbedPane custom = new EPanelForTabbedPane();
		custom.setPreferredSize(new Dimension(50, 10));
		// Neither the header nor the custom panel counts as a tab. The header takes its preferred
		// height (30) at the top and pushes the content down to y=30. The custom panel sits right
		// after the last tab, with the tab's y and height and its own preferred width of 50.
		pane.setContentHeader(header);
		pane.setCustomPanel(custom);
		assertEquals(2, pane.getTabCount());
		pane.doLayout();
		assertEquals(0, header.getY());
		assertEquals(30, header.getHeight());
		assertEquals(30, pane.getComponentAt(0).getY());
		Rectangle last = pane.getBoundsAt(1);
		assertEquals(new Rectangle(last.x + last.width, last.y, 50, last.height), custom.getBounds());
	}

	/** A RIGHT pane whose one tab holds a BOTTOM2 pane with two tabs, both laid out. */
	private static ETabbedPane rightHoldingBottomTwo() {
		ETabbedPane views = pane(ETabbedPane.BOTTOM2, 400, 300, "a", "b");
		ETabbedPane root = pane(JTabbedPane.RIGHT, 800, 600);
		root.addTab("views", views);
		// Root is laid out first so views has its place inside root before it lays out its own two
		// tabs.
		root.doLayout();
		views.doLayout();
		return root;
	}

	@Test
	public void bottomTwoStripShowsItsIndicatorsInsideTheFrameBar() {
		ETabbedPane root = rightHoldingBottomTwo();
		ETabbedPane views = (ETabbedPane) root.getComponentAt(0);
		// With one tab-area icon visible, grey 50 appears 10 px from the strip's right end but not
		// at 20 px. The second icon fills the point at 20 px.
		views.setTabAreaIconVisible(true);
		Painted.of(root);
		BufferedImage image = Painted.of(views);
		int strip = views.getBoundsAt(0).y + views.getBoundsAt(0).height / 2;
		int end = views.getWidth();
		assertEquals(50, Painted.grey(image, end - 10, strip));
		assertTrue(Painted.grey(image, end - 20, strip) != 50);
		views.setTabArea2IconVisible(true);
		assertEquals(50, Painted.grey(Painted.of(views), end - 20, strip));
	}

	@Test
	public void bottomTwoStripReachesIntoTheFrameBarOverlap() {
		ETabbedPane root = rightHoldingBottomTwo();
		ETabbedPane views = (ETabbedPane) root.getComponentAt(0);
		// The frame bar overlap is read from rootImage after views is painted, so only the views
		// strip can put grey 150 there.
		BufferedImage rootImage = Painted.of(root);
		// White over the frame bar's own grey, so only the strip can paint the overlap grey.
		java.awt.Graphics white = rootImage.getGraphics();
		white.setColor(Color.WHITE);
		white.fillRect(0, 0, rootImage.getWidth(), rootImage.getHeight());
		Painted.of(views);
		FrameBarPainter frameBar = ETabbedPaneUIFactory.getFrameBarPainter();
		Rectangle tab = views.getBoundsAt(0);
		// stripY adds the frame bar's header height to the tab's middle. overlapX is the first
		// column of the overlap, the frame bar width minus the overlapping size; the column left
		// of it stays white (255).
		int stripY = tab.y + frameBar.getHeaderHeight() + tab.height / 2;
		int overlapX = frameBar.getFrameBarBounds().width - frameBar.getFrameBarOverlappingSize();
		assertEquals(150, Painted.grey(rootImage, overlapX, stripY));
		assertEquals(255, Painted.grey(rootImage, overlapX - 1, stripY));
	}
}
