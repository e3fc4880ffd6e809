/*
 * Shows touch and desktop combo boxes and the touch list in a frame, or paints them off-screen,
 * then drives them with mouse events and checks greys, selection and popup state. Each shown
 * component gets a new frame, which the @After method disposes.
 */
package de.melvelor.touch;

import static de.melvelor.touch.DialogDriver.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.melvelor.desktop.ESComboBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Collections;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.plaf.basic.ComboPopup;

import org.junit.After;
import org.junit.Test;

public class ComboListTest {

	private static final String[] ITEMS = {"one", "two", "three", "four", "five", "six", "seven", "eight"};

	private JFrame frame;

	@After
	public void dispose() {
		if (frame != null) {
			edt(frame::dispose);
		}
	}

	/**
	 * Adds the component alone to a new packed frame and makes it visible; the empty edt task
	 * follows so the test goes on only after that task has been handled.
	 */
	private <C extends JComponent> C shown(C c) {
		edt(() -> {
			frame = new JFrame();
			frame.getContentPane().setLayout(new java.awt.FlowLayout());
			frame.getContentPane().add(c);
			frame.pack();
			frame.setVisible(true);
		});
		edt(() -> { });
		return c;
	}

	/**
	 * Dispatches the event straight to the component with button 1 and one click; only a release
	 * carries no button-down modifier.
	 */
	private static void mouse(Component c, int id, int x, int y) {
		edt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
				id == MouseEvent.MOUSE_RELEASED ? 0 : MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	private static ComboPopup popup(JComboBox<?> combo) {
		// Relies on the combo UI giving its popup as accessible child 0.
		return (ComboPopup) combo.getUI().getAccessibleChild(combo, 0);
	}

	/** The grey of the value area, painted as the combo paints itself. */
	private static int valueGrey(JComboBox<?> combo) {
		BufferedImage image = new BufferedImage(combo.getWidth(), combo.getHeight(), BufferedImage.TYPE_INT_RGB);
		edt(() -> combo.paint(image.getGraphics()));
		// The image is sized to the combo, so the combo must already have a size; the pixel at (2,
		// 2) lies inside the value area.
		return Painted.grey(image, 2, 2);
	}

	/** The grey of the value area as the screen shows it, once it is the expected one or after two seconds. */
	private static int screenGrey(JComboBox<?> combo, int expected) throws Exception {
		Robot robot = new Robot();
		int grey = -1;
		// Polls up to 40 times, 50 ms apart, about two seconds in all, and stops as soon as the
		// blue channel of the screen pixel equals the expected grey. On timeout the last reading
		// is returned, so the assertion reports what the screen showed.
		for (int i = 0; i < 40 && grey != expected; i++) {
			Thread.sleep(50);
			edt(() -> { });
			Point at = combo.getLocationOnScreen();
			grey = robot.getPixelColor(at.x + 2, at.y + 2).getBlue();
		}
		return grey;
	}

	private static Component named(Container c, String name) {
		return DialogDriver.find(c, name);
	}

	@Test
	public void touchComboOpensItsPopupAndSelectsTheTappedRow() throws Exception {
		EComboBox<String> combo = shown(new EComboBox<String>(ITEMS));
		// Unpressed the value area is grey 200, pressed it turns 150, and the screen is checked as
		// well as the off-screen paint.
		assertEquals(200, valueGrey(combo));
		mouse(combo, MouseEvent.MOUSE_ENTERED, 5, 5);
		mouse(combo, MouseEvent.MOUSE_PRESSED, 5, 5);
		assertEquals(150, valueGrey(combo));
		assertEquals(150, screenGrey(combo, 150));
		mouse(combo, MouseEvent.MOUSE_RELEASED, 5, 5);
		assertTrue(combo.isPopupVisible());
		// After the release the popup is open and the value area is back to 200.
		assertEquals(200, screenGrey(combo, 200));
		Point popupAt = ((Component) popup(combo)).getLocationOnScreen();
		// The popup opens below the combo, never over it.
		assertTrue(popupAt.y >= combo.getLocationOnScreen().y + combo.getHeight());

		JList<?> list = popup(combo).getList();
		assertEquals(8, list.getModel().getSize());
		Component down = named((Container) popup(combo), "DOWN");
		mouse(down, MouseEvent.MOUSE_PRESSED, 2, 2);
		// With eight items, DOWN moves the selection to index 6 and UP back to 0.
		assertEquals(6, list.getSelectedIndex());
		mouse(named((Container) popup(combo), "UP"), MouseEvent.MOUSE_PRESSED, 2, 2);
		assertEquals(0, list.getSelectedIndex());

		Rectangle row = list.getCellBounds(2, 2);
		// Pressing and releasing inside row 2 selects "three" and closes the popup.
		mouse(list, MouseEvent.MOUSE_PRESSED, row.x + 5, row.y + 5);
		mouse(list, MouseEvent.MOUSE_RELEASED, row.x + 5, row.y + 5);
		assertEquals("three", combo.getSelectedItem());
		assertFalse(combo.isPopupVisible());

		edt(() -> combo.setEnabled(false));
		// A disabled combo paints its value area in grey 230.
		assertEquals(230, valueGrey(combo));
	}

	@Test
	public void comboFilledAfterItsCreationGetsScrollButtons() {
		javax.swing.DefaultComboBoxModel<String> model = new javax.swing.DefaultComboBoxModel<String>();
		EComboBox<String> combo = shown(new EComboBox<String>(model));
		edt(() -> java.util.Arrays.stream(ITEMS).forEach(model::addElement));
		mouse(combo, MouseEvent.MOUSE_ENTERED, 5, 5);
		mouse(combo, MouseEvent.MOUSE_PRESSED, 5, 5);
		mouse(combo, MouseEvent.MOUSE_RELEASED, 5, 5);
		assertTrue(combo.isPopupVisible());
		mouse(named((Container) popup(combo), "DOWN"), MouseEvent.MOUSE_PRESSED, 2, 2);
		assertEquals(6, popup(combo).getList().getSelectedIndex());
	}

	@Test
	public void tristateHidesTheSelectionUntilItEnds() {
		EComboBox<String> combo = new EComboBox<String>(ITEMS);
		combo.setSelectedIndex(1);
		combo.setTristate(true);
		// Tristate hides the selection: no index, no item, and the renderer shows "?" for the
		// empty value.
		assertEquals(-1, combo.getSelectedIndex());
		assertNull(combo.getSelectedItem());
		JLabel value = (JLabel) combo.getRenderer().getListCellRendererComponent(new JList<String>(), null, -1, false, false);
		assertEquals("?", value.getText());
		combo.setTristate(false);
		// Ending tristate brings back the selection made before it.
		assertEquals("two", combo.getSelectedItem());
		combo.setTristate(true);
		combo.setSelectedIndex(3);
		// Selecting an item while in tristate ends tristate.
		assertFalse(combo.isTristate());
	}

	@Test
	public void desktopComboHasSmallRowsAndShowsItsPressedImage() {
		ESComboBox<String> combo = shown(new ESComboBox<String>(ITEMS));
		@SuppressWarnings({"unchecked", "rawtypes"})
		Component row = ((javax.swing.ListCellRenderer) combo.getRenderer()).getListCellRendererComponent(popup(combo).getList(), "one", 0, false, false);
		// Desktop rows are 22 pixels high; the popup has a top inset of 2 and the combo's popup
		// background colour.
		assertEquals(22, row.getPreferredSize().height);
		mouse(combo, MouseEvent.MOUSE_ENTERED, 5, 5);
		mouse(combo, MouseEvent.MOUSE_PRESSED, 5, 5);
		assertEquals(150, valueGrey(combo));
		mouse(combo, MouseEvent.MOUSE_RELEASED, 5, 5);
		JComponent popup = (JComponent) popup(combo);
		assertEquals(2, popup.getInsets().top);
		assertEquals(MelvelorColor.getComboPopupBackgroundColor(), popup(combo).getList().getBackground());
	}

	@Test
	public void listPadsItsRowsReachesAllItemsAndPaintsRowIcons() {
		EList<String> list = new EList<String>(new String[] {"a", "b", "c"});
		list.setTitle("Title");
		list.setVisibleRowCount(8);
		// Three items with eight visible rows are padded to eight entries, and the padding entries
		// are null.
		assertEquals(8, list.getModel().getSize());
		list.setSize(352, list.getPreferredSize().height);
		list.doLayout();
		// The inner list fills the component down to its bottom edge.
		assertEquals(list.getHeight(), list.getList().getY() + list.getList().getHeight());
		assertSame(list.getModel(), list.getList().getModel());
		assertNull(list.getModel().getElementAt(5));
		list.setSelectedIndex(1);
		assertEquals("b", list.getSelectedValue());

		String[] many = new String[20];
		java.util.Arrays.fill(many, "x");
		list.setModel(new javax.swing.DefaultListModel<String>() {
			private static final long serialVersionUID = 1L;
			{
				for (String s : many) {
					addElement(s);
				}
			}
		});
		// Twenty items are more than the visible rows, so the model keeps all 20.
		assertEquals(20, list.getModel().getSize());

		list.setModel(new javax.swing.DefaultListModel<String>() {
			private static final long serialVersionUID = 1L;
			{
				addElement("plain");
				addElement("with icon");
			}
		});
		// The renderer gets an icon only for index 1.
		list.setCellRenderer(new EList.TouchListRenderer(Collections.singletonMap(1, new String[] {"checkButIcon_sel.png"})));
		list.setSize(300, 300);
		JList<String> inner = list.getList();
		inner.setSize(300, 8 * 32);
		// Index 5 is a padding row; the pixel check below expects it still painted in the plain
		// list cell colour, not the selected colour.
		list.setSelectedIndex(5);
		BufferedImage image = Painted.of(inner);
		assertEquals(32, inner.getCellBounds(0, 0).height);
		// (26, 48) lies in row 1, which is 32 high, on the icon, expected grey 50.
		assertEquals(50, Painted.grey(image, 10 + 16, 32 + 16));
		assertEquals(MelvelorColor.getListCellColor().getRGB(), image.getRGB(200, 5 * 32 + 16));
		// The text of row 1 starts at x 60 or beyond, after its icon.
		assertTrue(textStartsAfter(image, 32, 60));
		list.setSelectedIndex(0);
		assertEquals(MelvelorColor.getSelectedRowColor().getRGB(), Painted.of(inner).getRGB(200, 16));

		list.setEnabled(false);
		assertFalse(list.isEnabled());
		// Disabling the EList also disables its inner JList.
		assertFalse(inner.isEnabled());

		EList<String> bare = new EList<String>(new java.awt.GridLayout(2, 1));
		assertTrue(bare.getLayout() instanceof java.awt.GridLayout);
		bare.setEnabled(false);
		assertFalse(bare.getList().isEnabled());
		assertEquals(0, bare.getModel().getSize());
		// The layout given to the constructor is kept, and the preferred height is 20 more than
		// the inner list's.
		assertEquals(bare.getPreferredSize().height, 20 + bare.getList().getPreferredSize().height);
	}

	/** Whether the first dark pixel right of the icons in the row at y lies at x or beyond. */
	private static boolean textStartsAfter(BufferedImage image, int rowY, int x) {
		// Scans column by column from x 40, within the row minus 4 pixels at top and bottom, and
		// returns at the first pixel darker than grey 128; an all-light row gives false.
		for (int px = 40; px < image.getWidth(); px++) {
			for (int py = rowY + 4; py < rowY + 28; py++) {
				if (Painted.grey(image, px, py) < 128) {
					return px >= x;
				}
			}
		}
		return false;
	}
}
