package de.melvelor.touch;

import de.melvelor.commons.i18n.IconCache;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Combo popup without a scroll bar. When the list holds more than LEAP items, buttons above and
 * below it move the selection in steps of LEAP.
 */
public class EComboPopup extends BasicComboPopup {

	@SuppressWarnings("unused")
	private static final long serialVersionUID = 1L;

	/**
	 * Step size for the scroll buttons and threshold for adding them: a list of 7 or more items
	 * gets buttons.
	 */
	private static final int LEAP = 6;
	
	private static final String UP_BUTTON = "UP";
	private static final String DOWN_BUTTON = "DOWN";
	
	private boolean isElasticScrollerUsed = false;

	/** The viewport holding the list */
	JViewport panelsViewport;

	JPanel scrollPanel;
	

	/** The up button */
	private EButton upButton;
	/** The down button */
	private EButton downButton;
	
	private boolean isScrollButtonsNeeded = false;
	/** The handler for button events */
	private ScrollButtonHandler buttonListener;

	public EComboPopup(JComboBox combo) {
		super(combo);
	}

	public boolean isElasticScrollerUsed() {
		return isElasticScrollerUsed;
	}

	public void setElasticScrollerUsed(boolean isElasticScrollerUsed) {
		this.isElasticScrollerUsed = isElasticScrollerUsed;
	}

	/**
	 * Configures the list which is used to hold the combo box items in the
	 * popup. This method is called when the UI class is created.
	 * 
	 * @see #createList
	 */
	@Override
	protected void configureList() {

		list.setFont(comboBox.getFont());

		list.setForeground(MelvelorColor.getTextColor64());
		// Not focusable, so touching the list never takes focus away from the combo box.
		list.setFocusable(false);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setListSelection(comboBox.getSelectedIndex());
		installListListeners();

		list.setSelectionBackground(MelvelorColor.getListSelectionBackgroundColor());
		list.setSelectionForeground(MelvelorColor.getListSelectionForegroundColor());
		list.setBackground(MelvelorColor.getListBackgroundColor());

		list.setCellRenderer(comboBox.getRenderer());
		 
	}

	/** Select an item from the list */
	private void setListSelection(int selectedIndex) {
		// -1 means the combo box has no selection.
		if (selectedIndex == -1) {
			list.clearSelection();
		} else {
			list.setSelectedIndex(selectedIndex);
			list.ensureIndexIsVisible(selectedIndex);
		}
	}

	/**
	 * Configures the popup portion of the combo box. This method is called when
	 * the UI class is created.
	 */
	@Override
	protected void configurePopup() {


		// Must be set before configureScrollPane, which reads it to decide whether to build the
		// buttons.
		isScrollButtonsNeeded = list.getModel().getSize() > LEAP;
		
		
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		
		setBackground(MelvelorColor.getComboPopupBackgroundColor());
		
		setBorderPainted(true);
		setBorder(BorderFactory.createLineBorder(MelvelorColor.getComboPopupBorderColor(), 2));
		
		
		setOpaque(false);

		configureScrollPane();
		
		setDoubleBuffered(true);
		
		setRequestFocusEnabled(false);
		setFocusable(false);
	}

	/**
	 * Reverses configurePopup. It runs on a model change so the buttons can be rebuilt to suit the
	 * new item count.
	 */
	private void unconfigurePopup(){
		setLayout(null);
		setBackground(null);
		setBorder(null);

		unconfigureScrollPane();
		removeAll();
	}
	
	private void configureScrollPane() {

		if (isScrollButtonsNeeded) {

			buttonListener = new ScrollButtonHandler();

			
			upButton = installScrollButton("popkeyButShape",
					"popkeyButIcon_ScrollUp", UP_BUTTON);
			upButton.addMouseListener(buttonListener);

			downButton = installScrollButton("popkeyButShape",
					"popkeyButIcon_ScrollDown", DOWN_BUTTON);
			downButton.addMouseListener(buttonListener);
		}

		panelsViewport = new JViewport();

		scrollPanel = new JPanel();

		
		scrollPanel.setFocusable(false);
		scrollPanel.setOpaque(false);
		
		
		
		// The list sits directly in a viewport, so only the buttons move it.
		panelsViewport.setView(list);
		
		panelsViewport.setFocusable(false);
		
		scrollPanel.setLayout(new BorderLayout());

		if (isScrollButtonsNeeded) {

			scrollPanel.add(upButton, BorderLayout.NORTH);
			scrollPanel.add(downButton, BorderLayout.SOUTH);
		}

		scrollPanel.add(panelsViewport, BorderLayout.CENTER);

		add(scrollPanel);

	}

	private void unconfigureScrollPane() {

		if (scrollPanel != null) {

			if (upButton != null) {
				upButton.removeMouseListener(buttonListener);
				upButton = null;
			}
			if (downButton != null) {
				downButton.removeMouseListener(buttonListener);
				downButton = null;
			}

			scrollPanel.removeAll();
			scrollPanel = null;
			// Detaches the list from the old viewport so the rebuilt one can take it.
			panelsViewport.remove(list);
			panelsViewport = null;
		} 
	}
	
	private EButton installScrollButton(String bgIconKey, String fgIconKey,
			String buttonName) {
	
		EButton button = new EButton(null, bgIconKey);
		
		button.setIcon(IconCache.getIcon("/de/melvelor/touch/"
				+ fgIconKey + "_en.png"));
		button.setDisabledIcon(IconCache.getIcon("/de/melvelor/touch/"
				+ fgIconKey + "_dis.png"));
		// ScrollButtonHandler tells up from down by this name.
		button.setName(buttonName);

		button.setRequestFocusEnabled(false);
		button.setFocusable(false);

		return button;
	}

	@Override
	protected MouseMotionListener createListMouseMotionListener() {
		// Hovering does not move the list selection; only presses and the scroll buttons change
		// it.
		return new BasicComboPopup.ListMouseMotionHandler() {
			public void mouseMoved(MouseEvent anEvent) {
			}
		};
	}

	/**
	 * Implementation of ComboPopup.show(). Selects the arrow button, selects
	 * the current item in the list and displays the popup below the comboBox.
	 * 
	 * @see javax.swing.plaf.basic.ComboPopup#show
	 */
	@Override
	public void show() {

		// A selected arrow button marks the popup as open; hide clears it again.
		JButton arrowButton = ((EComboBoxUI<?>) comboBox.getUI())
				.getArrowButton();

		if (arrowButton != null)
			arrowButton.setSelected(true);

		// Items added to or removed from the same model fire no model change, so the buttons are
		// rebuilt here when the item count no longer matches them.
		if (isScrollButtonsNeeded != (list.getModel().getSize() > LEAP)) {
			unconfigurePopup();
			configurePopup();
		}

		setListSelection(comboBox.getSelectedIndex());

		Point location = getPopupLocation();
		show(comboBox, location.x, location.y);

	}

	/** Compute the location for the popup */
	private Point getPopupLocation() {
		Dimension popupSize = comboBox.getSize();
		Insets insets = getInsets();

		JButton arrowButton = ((EComboBoxUI<?>) comboBox.getUI())
				.getArrowButton();
		// Subtract insets from width and height since we will be using the size
		// to set the size
		// of the scroller in a couple lines.
		popupSize.setSize(popupSize.width
				- (insets.right + insets.left)
				// subtract arrow button width only if the scroll bar is not valid
				- ((arrowButton != null && !scroller.getVerticalScrollBar()
						.isValid()) ? arrowButton.getPreferredSize().width : 0),
				getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
		// The popup is placed directly below the combo box, at x 0.
		Rectangle popupBounds = computePopupBounds(0, comboBox.getBounds().height,
				popupSize.width, popupSize.height);
		Dimension scrollSize = popupBounds.getSize();
		Point popupLocation = popupBounds.getLocation();

		// All three sizes are fixed so the BoxLayout gives the scroller and the scroll panel
		// exactly the computed size.
		scroller.setMaximumSize(scrollSize);
		scroller.setPreferredSize(scrollSize);
		scroller.setMinimumSize(scrollSize);

		scrollPanel.setMaximumSize(scrollSize);
		scrollPanel.setPreferredSize(scrollSize);
		scrollPanel.setMinimumSize(scrollSize);

		list.revalidate();
		return popupLocation;
	}

	/**
	 * Hide the popup
	 */
	@Override
	public void hide() {
		if (comboBox.getUI() instanceof EComboBoxUI) {
			JButton arrowButton = ((EComboBoxUI<?>) comboBox.getUI()).getArrowButton();
			if (arrowButton != null)
				arrowButton.setSelected(false);
		}
		super.hide();
	}

	/**
	 * Creates the {@code PropertyChangeListener} that's added to the comboBox
	 * by the {@code ComboPopup}.
	 * 
	 * {@code createPropertyChangeListener} is called by the constructor, so
	 * care must be taken when overriding this method in subclasses.
	 */
	@Override
	protected PropertyChangeListener createPropertyChangeListener() {
		return new EPropertyChangeHandler();
	}

	protected class EPropertyChangeHandler extends
			BasicComboPopup.PropertyChangeHandler {
		
		protected EPropertyChangeHandler() {
			super();
		}

		public void propertyChange(PropertyChangeEvent e) {

			super.propertyChange(e);
			String propertyName = e.getPropertyName();

			if (propertyName.equals("renderer")) {
				// hide on receiving a changed renderer.
				if (isVisible())
					hide();
			}
			
			// refresh popUp on model change
			if (propertyName.equals("model")) {

				// super.propertyChange has already put the new model on the list, so this size is
				// the new one. The popup is then rebuilt, since the buttons exist only when
				// needed.
				isScrollButtonsNeeded = list.getModel().getSize() > LEAP;
				unconfigurePopup();
				configurePopup();

			}
		}
	}

	/**
	 * This listener watches for mouse pressed events on the scroll buttons and
	 * moves the list selection by up to LEAP items.
	 */
	private class ScrollButtonHandler extends MouseAdapter {
		public void mousePressed(MouseEvent event) {

			// ignore events from other sources
			if (!(event.getSource() instanceof EButton))
				return;

			EButton button = (EButton) event.getSource();

			int index = list.getSelectedIndex();
			int increment = 0;

			// Nothing happens at the top or with no selection. Otherwise the selection moves LEAP
			// rows or to row 0. Example: index 4 goes to 0, index 10 goes to 4.
			if (button.getName().equals(UP_BUTTON)) {
				if (index <= 0)
					return;
				increment = index < LEAP ? -index : -LEAP;

			} else if (button.getName().equals(DOWN_BUTTON)) {

				int size = list.getModel().getSize();
				// Returns when the last row is already selected. Example with 10 items: index 2
				// goes to 8, and index 5 goes to 9 (10 - 5 - 1 = 4).
				boolean isBeforeEnd = list.getSelectedIndex() < size - 1;
				if (!isBeforeEnd)
					return;

				int selected = list.getSelectedIndex();

				// use LEAP as long as possible
				increment = selected < size - LEAP ? LEAP : size - selected
						- 1;
			}

			if (increment != 0) {
				int newIndex = index + increment;
				list.setSelectedIndex(newIndex);
				list.ensureIndexIsVisible(newIndex);
			}

		}
	}

}
