package de.melvelor.touch;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.melvelor.touch.commons.SpeedSimulator;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class provides a scroll panel that
 * is scrolled horizontally.
 *
 */
public class EAnimationScrollPanel extends EPanel implements ChangeListener {

	private static final long serialVersionUID = 9214073971090751232L;

	EButton scrollButtonRightCurrent;
	EButton scrollButtonLeftCurrent;
	private EAnimationScrollPane scrollPane;
	private DefaultBoundedRangeModel scrollModel;

	public EAnimationScrollPanel() {
		this(null, null, 0);
	}

	public EAnimationScrollPanel(EPanel panel, Border scrollPaneBorder, int width) {
		init(panel, scrollPaneBorder, width);
	}

	private void init(EPanel panel, Border scrollPaneBorder, int width) {
		if(scrollPaneBorder == null) {
			scrollPaneBorder = MelvelorBorderFactory
					.createContentPanelBorder(1, 1, 1, 1);
		}
		
		setBackground(MelvelorColor.getFormBackgroundColor());
		scrollModel = new DefaultBoundedRangeModel();

		// layout
		createLayout(width);

		// scroll buttons
		scrollButtonLeftCurrent = new EButton(
				"roundButIcon_ScrollLeft",
				"roundButShape");
		// Columns: 1 left button, 2 scroll pane, 3 right button.
		add(scrollButtonLeftCurrent, new CellConstraints(1,1));
		scrollButtonRightCurrent = new EButton(
				"roundButIcon_ScrollRight",
				"roundButShape");
		add(scrollButtonRightCurrent, new CellConstraints(3,1));

		// connect the model to the listeners
		scrollModel.addChangeListener(this);
		// Both buttons share one model with the scroll pane created below.
		scrollButtonLeftCurrent.addMouseListener(new SpeedSimulator(scrollModel, false));
		scrollButtonRightCurrent.addMouseListener(new SpeedSimulator(scrollModel, true));

		scrollPane = new EAnimationScrollPane(panel, scrollModel);
		scrollPane.setBorder(scrollPaneBorder);
		add(scrollPane, new CellConstraints(2, 1));
	}

	private void createLayout(int width) {
		// Each button column takes a fixed 64px. For a width of 400 the middle column starts at
		// 272px:grow; anything below 128 gives 0px:grow.
		if(width < 128) {
			width = 128;
		}
		// subtract not-growing size components
		width -= 128;
		String strWidthPx = Integer.toString(width) + "px:grow";
		FormLayout layout =	new FormLayout("64px, " + strWidthPx + ", 64px", "p");
		setLayout(layout);
	}
	
	/**
	 * Detaches this panel from its scroll model.
	 */
	public void dispose() {
		// Only this panel's listener is removed; the buttons' listeners and the scroll pane stay
		// attached to the model.
		scrollModel.removeChangeListener(this);
	}
	
	/**
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent e) {
		// determine the enable status of the scroll buttons
		int value = scrollModel.getValue();

		// the scroll right button is enabled if the mark is on the left side
		boolean enableRight = value < (scrollModel.getMaximum() - scrollModel.getExtent());
		// the scroll left button is enabled if the mark is on the right side
		boolean enableLeft = value > scrollModel.getMinimum();

		scrollButtonRightCurrent.setEnabled(enableRight);
		scrollButtonLeftCurrent.setEnabled(enableLeft);
	}

	public DefaultBoundedRangeModel getScrollModell() {
		return scrollModel;
	}
	
	public EButton getScrollButtonRightCurrent() {
		return scrollButtonRightCurrent;
	}

	public EButton getScrollButtonLeftCurrent() {
		return scrollButtonLeftCurrent;
	}
	
	public void setDefaultScrolledPointToEnd(boolean scrollToEnd) {
		// This moves the shared model at once, and the pane keeps the end position on later
		// resizes.
		scrollPane.setScrollToEnd(scrollToEnd);
	}

}
