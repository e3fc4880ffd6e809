/*
 * Paints touch and desktop components off-screen and checks their greys and colours, state changes
 * and events; two tests use real mouse timing with a timer button and a scroll strip. Both pixel
 * reading and painting go through Painted.
 */
package de.melvelor.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.melvelor.desktop.ESButton;
import de.melvelor.desktop.ESCheckBox;
import de.melvelor.desktop.ESRadioButton;

import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ComponentsTest {

	/** The grey at the centre of the button's image, and a pixel inside its corner. */
	private static int[] markAndShape(AbstractButton button) {
		BufferedImage image = Painted.of(button);
		// size is the inner height; the first sample lies at the horizontal centre and size/8 + 1
		// above the vertical centre, e.g. size 32 gives top + 11. The second lies one pixel inside
		// the top-left corner.
		int size = button.getHeight() - button.getInsets().top - button.getInsets().bottom;
		int left = button.getInsets().left;
		int top = button.getInsets().top;
		return new int[] {Painted.grey(image, left + size / 2, top + size / 2 - size / 8 - 1),
				Painted.grey(image, left + 1, top + 1)};
	}

	@Test
	public void checkBoxesToggleAndShowTheirMarks() {
		for (AbstractButton box : new AbstractButton[] {new ECheckBox(""), new ESCheckBox("")}) {
			// Each box type shows 200 unchecked, 50 checked and 200 again in tristate, though
			// still selected.
			assertEquals(200, markAndShape(box)[0]);
			box.doClick();
			assertTrue(box.isSelected());
			assertEquals(50, markAndShape(box)[0]);
			((Tristateable) box).setTristate(true);
			assertEquals(200, markAndShape(box)[0]);
			((Tristateable) box).setTristate(false);
			box.setEnabled(false);
			// A disabled selected box shows mark 160 and a corner of 230.
			assertEquals(160, markAndShape(box)[0]);
			assertEquals(230, markAndShape(box)[1]);
		}
	}

	@Test
	public void radioButtonsInAGroupExcludeEachOther() {
		for (AbstractButton[] pair : new AbstractButton[][] {{new ERadioButton(""), new ERadioButton("")},
				{new ESRadioButton(""), new ESRadioButton("")}}) {
			ButtonGroup group = new ButtonGroup();
			group.add(pair[0]);
			group.add(pair[1]);
			pair[0].doClick();
			pair[1].doClick();
			// Clicking the second radio button deselects the first, so the marks read 200 and 50.
			assertFalse(pair[0].isSelected());
			assertEquals(200, markAndShape(pair[0])[0]);
			assertEquals(50, markAndShape(pair[1])[0]);
		}
	}

	@Test
	public void desktopButtonIsSmallAndFires() {
		ESButton button = new ESButton("Save");
		// The desktop button is 22 high, and one doClick fires exactly one action event.
		assertEquals(22, button.getPreferredSize().height);
		AtomicInteger fired = new AtomicInteger();
		button.addActionListener(e -> fired.incrementAndGet());
		button.doClick();
		assertEquals(1, fired.get());
	}

	@Test
	public void labelsShowTristateBackgroundsAndIcons() {
		ELabel label = new ELabel("text");
		label.setTristate(true);
		// A tristate label shows "?" in place of its text.
		assertEquals("?", label.getText());

		ELabelWithCustomBackground background = new ELabelWithCustomBackground("mroundButShape");
		background.setSize(36, 36);
		// The background image shows grey 200 at the centre of a 36 by 36 label, and 230 when
		// disabled.
		assertEquals(200, Painted.grey(Painted.of(background), 18, 18));
		background.setEnabled(false);
		assertEquals(230, Painted.grey(Painted.of(background), 18, 18));

		assertEquals(32, TouchIcons.getIconLabel("checkButShape_en.png").getIcon().getIconWidth());
		// A null icon name gives a label with the text "missing icon name".
		assertEquals("missing icon name", TouchIcons.getIconLabel(null).getText());
	}

	@Test
	public void panelsStretchTheirBackgroundAndPlainPanelsStayPlain() {
		EPanel horizontal = new EPanel("progressBarShape", SwingConstants.HORIZONTAL);
		horizontal.setSize(100, 24);
		// Each background is stretched to the panel's size in its direction; the samples are
		// expected at 200 and 150.
		assertEquals(200, Painted.grey(Painted.of(horizontal), 50, 10));
		EPanel vertical = new EPanel("bgrdMain_TabLevel1", SwingConstants.VERTICAL);
		vertical.setSize(152, 100);
		assertEquals(150, Painted.grey(Painted.of(vertical), 70, 50));

		// Built with an empty background name, the panel is expected not to throw.
		new EPanel("", SwingConstants.HORIZONTAL);
		EPanel plain = new EPanel(new FlowLayout());
		plain.add(new JLabel("label"));
		assertTrue(plain.getPreferredSize().width > 20);
		EContentPanel content = new EContentPanel();
		content.setSize(10, 10);
		// The content panel fills with the content panel background colour.
		assertEquals(MelvelorColor.getContentPanelBackgroundColor().getRGB(), Painted.of(content).getRGB(5, 5));
	}

	@Test
	public void separatorsPaintLinesAndTitles() {
		ESeparator separator = new ESeparator();
		// The separator is two pixels high at most; its top row takes the first separator colour
		// and its bottom row the second.
		assertEquals(2, separator.getPreferredSize().height);
		assertEquals(2, separator.getMaximumSize().height);
		separator.setSize(50, 2);
		BufferedImage line = Painted.of(separator);
		assertEquals(MelvelorColor.getTabbedPaneSeparatorColor1().getRGB(), line.getRGB(10, 0));
		assertEquals(MelvelorColor.getTabbedPaneSeparatorColor2().getRGB(), line.getRGB(10, 1));

		ESeparatorPanel panel = new ESeparatorPanel("Title");
		panel.setSize(400, 20);
		// By default grey 150 shows at the left end; centring the title moves it to the middle and
		// off the left end.
		assertEquals(150, Painted.grey(Painted.of(panel), 2, 18));
		panel.setTextPosition(ESeparatorPanel.TITLE_CENTER);
		BufferedImage centred = Painted.of(panel);
		assertEquals(150, Painted.grey(centred, 200, 18));
		assertTrue(Painted.grey(centred, 2, 18) != 150);
	}

	@Test
	public void progressBarFillsItsShareFromEitherSide() {
		EProgressBar bar = new EProgressBar();
		bar.setSize(200, 24);
		bar.setValue(50);
		BufferedImage image = Painted.of(bar);
		// At value 50 the left sample at 40 is filled (50) and the right one at 160 is not (200);
		// right-to-left swaps them.
		assertEquals(50, Painted.grey(image, 40, 12));
		assertEquals(200, Painted.grey(image, 160, 12));
		bar.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		image = Painted.of(bar);
		assertEquals(200, Painted.grey(image, 40, 12));
		assertEquals(50, Painted.grey(image, 160, 12));
		bar.setBounds(50, 30, 200, 40);
		bar.setValue(0);
		image = Painted.of(bar);
		// At value 0 two samples far apart read the same grey, so nothing is filled.
		assertEquals(Painted.grey(image, 20, 35), Painted.grey(image, 120, 35));
	}

	@Test
	public void menuEntriesArePaddedAndSeparatedByESeparators() {
		EMenu menu = new EMenu("File");
		EMenuItem item = new EMenuItem("Open");
		menu.add(item);
		menu.addSeparator();
		// Menu items get 25 pixels of top and bottom inset, and addSeparator adds an ESeparator
		// after the item.
		assertEquals(25, item.getInsets().top);
		assertEquals(25, item.getInsets().bottom);
		assertTrue(menu.getPopupMenu().getComponent(1) instanceof ESeparator);
	}

	@Test
	public void toolTipBreaksLines() {
		EToolTip tip = new EToolTip();
		tip.setTipText("a\nb");
		// Line breaks in the tip text become <br> inside an html wrapper.
		assertEquals("<html>a<br>b</html>", tip.getTipText());
	}

	private static void mouse(JComponent c, int id) throws Exception {
		// invokeAndWait dispatches on the event thread and returns only after the event is
		// handled; the release here carries the button-down mask as well.
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
				new MouseEvent(c, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
	}

	@Test
	public void timerButtonFiresOnlyWhenHeldForItsDelay() throws Exception {
		TimerButton button = new TimerButton("roundButIcon_Close", "roundButShape", 500);
		AtomicInteger fired = new AtomicInteger();
		button.addActionListener(e -> fired.incrementAndGet());
		mouse(button, MouseEvent.MOUSE_PRESSED);
		// A press released at once does not fire, even 1300 ms later; a hold of 1300 ms fires
		// exactly once before the release.
		mouse(button, MouseEvent.MOUSE_RELEASED);
		Thread.sleep(1300);
		assertEquals(0, fired.get());
		mouse(button, MouseEvent.MOUSE_PRESSED);
		Thread.sleep(1300);
		mouse(button, MouseEvent.MOUSE_RELEASED);
		assertEquals(1, fired.get());
	}

	@Test
	public void scrollStripScrollsWhileHeldAndDisablesItsButtonsAtTheEnds() throws Exception {
		EPanel content = new EPanel(new FlowLayout());
		content.setPreferredSize(new java.awt.Dimension(1000, 40));
		EAnimationScrollPanel strip = new EAnimationScrollPanel(content, null, 400);
		javax.swing.JFrame frame = new javax.swing.JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.getContentPane().add(strip);
			frame.setSize(400, 100);
			frame.setVisible(true);
		});
		// The empty invokeAndWait lets events queued by showing the frame finish before the scroll
		// model is read.
		SwingUtilities.invokeAndWait(() -> { });
		// 1000 pixels of content in a 400 wide frame give a maximum above the extent, and at the
		// start the left button is disabled.
		assertTrue(strip.getScrollModell().getMaximum() > strip.getScrollModell().getExtent());
		assertFalse(strip.getScrollButtonLeftCurrent().isEnabled());
		mouse(strip.getScrollButtonRightCurrent(), MouseEvent.MOUSE_PRESSED);
		Thread.sleep(300);
		mouse(strip.getScrollButtonRightCurrent(), MouseEvent.MOUSE_RELEASED);
		int value = strip.getScrollModell().getValue();
		// Holding the right button for 300 ms scrolls past 0 and enables the left button.
		assertTrue(value > 0);
		assertTrue(strip.getScrollButtonLeftCurrent().isEnabled());
		Thread.sleep(200);
		// 200 ms after the release the value has not moved, so scrolling stops with the release.
		assertEquals(value, strip.getScrollModell().getValue());
		strip.setDefaultScrolledPointToEnd(true);
		// Scrolling to the end disables the right button.
		assertFalse(strip.getScrollButtonRightCurrent().isEnabled());
		frame.dispose();
	}
}
