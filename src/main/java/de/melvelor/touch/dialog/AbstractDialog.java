package de.melvelor.touch.dialog;

import de.melvelor.commons.i18n.I18N;
import de.melvelor.touch.EButton;
import de.melvelor.touch.EPanel;
import de.melvelor.touch.ESeparator;
import de.melvelor.touch.MelvelorColor;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.plaf.basic.BasicOptionPaneUI;

/**
 * Base class for specialized dialogs with the possibility
 * to install properly sized and behaving buttons.<br>
 * You can define whether the dialog should use standard buttons,
 * no buttons or user defined buttons.<br>
 * The default button is the 'ok' button.<br>
 * 'ok' is bound to the RETURN key and the ESC key hides the dialog.<br>
 * Multiple card management is enabled by the 'prev' and 'next' buttons.<br>
 * User buttons are buttons, which are bound to string command ids
 * and displaying text.<br>
 * Besides these button variants you can create additional buttons
 * by passing the button caption text and the button command id.
 *
 * @see #setButtonType(int)
 */
public abstract class AbstractDialog extends EDialog
{
	private static final long serialVersionUID = 1L;
	
	public static final String CMD_ACCEPT = "accept";
	public static final String CMD_DISCARD = "discard";
	public static final String CMD_PREVIOUS = "previous";
	public static final String CMD_NEXT = "next";
	
	public static final int USER_BUTTONS         = 0;
	public static final int CANCEL_BUTTONS       = 1;
	public static final int OK_BUTTONS           = 2;
	public static final int CANCEL_OK_BUTTONS    = 3;
	public static final int PREV_NEXT_CANCEL_OK_BUTTONS = 4;
	
	/** Factory default value for property buttonType. */
	public static final int DEFAULT_BUTTONS   = OK_BUTTONS;
	
	/** Property string. Property name is "buttonType" */
	public static final String BUTTON_TYPE_PROPERTY  = "buttonType";
	/** Property string. Property name is "userButtons" */
	public static final String USER_BUTTONS_PROPERTY = "userButtons";
	
	// (command, text) pairs of the user buttons
	private String userButtons[] = null;
	
	private int buttonType = DEFAULT_BUTTONS;
	private Container contentArea;
	private Container keyboardArea;
	private Container separator;
	private Container buttonArea;

	private ResultCode resultCode;
	
	/**
	 * Maps each command id to its button. The button's name is the same id, and both listeners
	 * dispatch on that name. There is one button per command: a later create call with the same id
	 * replaces the entry.
	 */
	protected Hashtable<String, EButton> buttons = new Hashtable<String, EButton>();
	
	/**
	 * Creates a dialog with no
	 * title with the default OK buttonType.
	 */
	public AbstractDialog()
	{
		this (null, DEFAULT_BUTTONS, null);
	}
	
	/**
	 * Creates a dialog with the passed
	 * title bar text with the default OK buttonType.
	 * 
	 * @param title
	 *            the text, that is shown in the title bar
	 */
	public AbstractDialog(String title)
	{
		this (title, DEFAULT_BUTTONS, null);
	}
	
	/**
	 * Creates a dialog with the passed
	 * title bar text and the desired buttonType.
	 * 
	 * @param title
	 *            the text, that is shown in the title bar
	 * @param buttonType
	 *            the type of the buttons to install (see AbstractDialog constants)
	 */
	public AbstractDialog(String title, int buttonType)
	{
		this (title, buttonType, null);
	}
	
	/**
	 * Creates a dialog with the passed
	 * title bar text and user buttons.
	 * 
	 * @param title
	 *            the text, that is shown in the title bar
	 * @param userButtons
	 *            the user buttons as name pairs
	 */
	public AbstractDialog(String title, String userButtons[])
	{
		this (title, USER_BUTTONS, userButtons);
	}
	
	/**
	 * Creates a dialog with the passed
	 * title bar text and the desired buttontype.
	 * 
	 * @param title
	 *            the text, that is shown in the title bar
	 * @param buttonType
	 *            the type of the buttons to install (see AbstractDialog constants)
	 * @param userButtons
	 *            the user buttons as name pairs
	 */
	public AbstractDialog(String title, int buttonType, String userButtons[])
	{
		super (title);
		// User buttons and button type must be set before installComponents, because
		// createButtonArea reads both. The overridable create methods run here, inside the
		// constructor, so a subclass override runs before that subclass's own field initializers.
		setUserButtons(userButtons);
		setButtonType(buttonType);
		installComponents();
	}
	
	/**
	 * Creates a dialog with no
	 * title with the default OK buttonType.
	 * 
	 * @param owner
	 *            the owning frame of the dialog
	 */
	public AbstractDialog(Frame owner)
	{
		this (owner, null, DEFAULT_BUTTONS, null);
	}
	
	/**
	 * Creates a dialog with the passed
	 * title bar text with the default OK buttonType.
	 * 
	 * @param owner
	 *            the owning frame of the dialog
	 * @param title
	 *            the text, that is shown in the title bar
	 */
	public AbstractDialog(Frame owner, String title)
	{
		this (owner, title, DEFAULT_BUTTONS, null);
	}
	
	/**
	 * Creates a dialog with the passed
	 * title bar text and the desired buttonType.
	 * 
	 * @param owner
	 *            the owning frame of the dialog
	 * @param title
	 *            the text, that is shown in the title bar
	 * @param buttonType
	 *            the type of the buttons to install (see AbstractDialog constants)
	 */
	public AbstractDialog(Frame owner, String title, int buttonType)
	{
		this (owner, title, buttonType, null);
	}

	/**
	 * Creates a dialog with the passed
	 * title bar text and user buttons.
	 * 
	 * @param owner
	 *            the owning frame of the dialog
	 * @param title
	 *            the text, that is shown in the title bar
	 * @param userButtons
	 *            the user buttons as name pairs
	 */
	public AbstractDialog(Frame owner, String title, String userButtons[])
	{
		this (owner, title, USER_BUTTONS, userButtons);
	}
	
	/**
	 * Creates a dialog with the passed
	 * title bar text and the desired buttontype.
	 * 
	 * @param owner
	 *            the owning frame of the dialog
	 * @param title
	 *            the text, that is shown in the title bar
	 * @param buttonType
	 *            the type of the buttons to install (see AbstractDialog constants)
	 * @param userButtons
	 *            the user buttons as name pairs
	 */
	public AbstractDialog(Frame owner, String title, int buttonType, String userButtons[])
	{
		super (owner, title);
		// Same order as the title-only constructor: state first, then installComponents.
		setUserButtons(userButtons);
		setButtonType(buttonType);
		installComponents();
	}

	public void setUserButtons(String newUserButtons[])
	{
		// Null means no user buttons. Entries are read as (command, text) pairs, so an odd length
		// would leave a command without text. For example, {"save", "Save", "load"} is rejected.
		if (null != newUserButtons && 1 == (newUserButtons.length % 2))
			throw new IllegalArgumentException("The user button array has odd length. The array should be an array of (name, text) pairs");
		
		// Compared by reference: passing the same array again fires no event, even if its contents
		// were changed.
		if (userButtons != newUserButtons)
		{
			String oldUserButtons[] = userButtons;
			userButtons = newUserButtons;
			firePropertyChange(USER_BUTTONS_PROPERTY, oldUserButtons, newUserButtons);
		}
	}
	
	/**
	 * Sets the type of the buttons which should be installed.<br>
	 * The available buttons types are:<br>
	 * PREV_NEXT_CANCEL_OK_BUTTONS, CANCEL_BUTTONS, CANCEL_OK_BUTTONS, OK_BUTTONS, USER_BUTTONS
	 * 
	 * @param newButtonType
	 *            to switch to
	 */
	public void setButtonType(int newButtonType)
	{
		// Only the five constants are accepted. DEFAULT_BUTTONS is the same value as OK_BUTTONS.
		if (   newButtonType != PREV_NEXT_CANCEL_OK_BUTTONS
			&& newButtonType != CANCEL_BUTTONS
			&& newButtonType != CANCEL_OK_BUTTONS
			&& newButtonType != OK_BUTTONS
			&& newButtonType != USER_BUTTONS)
		{
			throw new IllegalArgumentException("Parameter buttonType is wrong. Allowed values are: PREV_NEXT_OK_CANCEL_BUTTONS, CANCEL_BUTTONS, CANCEL_OK_BUTTONS, DEFAULT_BUTTONS, USER_BUTTONS");
		}

		// After construction this only records the type and fires the event; the installed buttons
		// are not rebuilt.
		if (buttonType != newButtonType)
		{
			int oldButtonType = buttonType;
			buttonType = newButtonType;
			firePropertyChange(BUTTON_TYPE_PROPERTY, oldButtonType, newButtonType);
		}
	}
	
	/**
	 * Called by the constructor methods and configures the dialogs components.
	 * The button type set before decides which buttons are installed.
	 * 
	 * @see #setButtonType(int)
	 * @see #getButtonType()
	 */
	private void installComponents()
	{
		Container cp = getContentPane();
		// Areas stack top to bottom in add order: content, optional keyboard, optional strut and
		// separator, then buttons.
		cp.setLayout(new BoxLayout(cp, BoxLayout.Y_AXIS));
		
		contentArea = createContentArea();
		cp.add(contentArea);
		
		keyboardArea = createKeyboardArea();
		if (keyboardArea != null) cp.add(keyboardArea);

		// The CANCEL_BUTTONS area paints its own two-line separator, so no separator component is
		// added for that type.
		if (buttonType != CANCEL_BUTTONS)
		{
			separator = createSeparator();
			if (separator != null)
			{
				// A 10 px gap between content and separator, added only together with the
				// separator.
				cp.add(Box.createVerticalStrut(10));
				cp.add(separator);
			}
		}
		buttonArea = createButtonArea();
		
		/* ESC key hides this dialog */
		ActionListener actionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Calls the inherited setVisible directly, bypassing this class's override and any
				// subclass override. ESC therefore sets no result code and runs no enterCard, so
				// getResultCode gives INVALID_CODE, as showing cleared the previous result.
				AbstractDialog.super.setVisible(false);
			}
		};
		// WHEN_IN_FOCUSED_WINDOW makes ESC work whichever child has the focus.
		super.getRootPane().registerKeyboardAction(actionListener,
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		cp.add(buttonArea);
		
		cp.setBackground(MelvelorColor.getFormBackgroundColor());
	}
	
	/**
	 * Returns the container which contains the keyboard
	 * 
	 * @return the keyboard area or null
	 */
	protected Container getKeyboardArea()
	{
		return keyboardArea;
	}

	/**
	 * Creates the container, which will be used for displaying a keyboard
	 * in the dialog. By default no keyboard area is created.
	 * Derived classes can override this method to set up a keyboard area.
	 *  
	 * @return the newly created keyboard area or null
	 */
	protected Container createKeyboardArea()
	{
		return null;
	}

	
	/**
	 * Creates the container, which will be used for displaying content
	 * of the dialog. Derived classes can override this method to modify
	 * the look of the content area or to set up a new content area.
	 *  
	 * @return the newly created content area for the dialog
	 */
	protected Container createContentArea()
	{
		// The card navigation methods rely on this CardLayout. An override using another layout
		// turns goToCard, nextCard and previousCard into no-ops.
		EPanel area = new EPanel(new CardLayout());
		// A null background makes the panel show its parent's background colour.
		area.setBackground(null);
		return area;
	}
	
	/**
	 * Creates a separator to seperate the content area from the buttons.
	 * 
	 * @return the separator
	 */
	protected Container createSeparator()
	{
		return new ESeparator();
	}
	
	/**
	 * Creates the area containing the installed buttons.<br>
	 * You can override this method, to create a separate button
	 * container or to change the behavior of the displayed buttons.
	 * 
	 * @return the new buttonsArea.
	 */
	protected Container createButtonArea()
	{
		// Replaced below for CANCEL_BUTTONS; all other types keep this plain panel.
		EPanel area = new EPanel();
		if (buttonType == CANCEL_BUTTONS)
		{
			area = new EPanel()
			{
				private static final long serialVersionUID = -7264095079927525582L;
				protected void paintComponent(Graphics g) {
					super.paintComponent(g); 
					g.setColor(MelvelorColor.getTabbedPaneSeparatorColor1());
					// Draws two one-pixel lines across the middle in the two tab separator
					// colours, e.g. at y=20 and y=21 for a height of 40.
					int xx1 = 0, yy1 = getHeight()/2;
				    int xx2 = getWidth(), yy2 = yy1;
				    g.drawLine(xx1,yy1,xx2,yy2);
					g.setColor(MelvelorColor.getTabbedPaneSeparatorColor2());
				    g.drawLine(xx1,yy1+1,xx2,yy2+1);
				} 
			};
			// The single close button sits on the right, over the painted line.
			area.setLayout(new FlowLayout(FlowLayout.RIGHT));
		}
		else
		{
			// Gives all buttons the same width, with 10 px padding between them.
			area.setLayout(new BasicOptionPaneUI.ButtonAreaLayout(true, 10));
		}
		area.setBackground(null);
		
		// Fills the buttons field. The returned map is that same object, so the loop reads the
		// field directly.
		createDialogButtons();
		Iterator<Map.Entry<String, EButton>> iter = buttons.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry<String, EButton> entry = iter.next();
			area.add(entry.getValue());
		}
		
		return area;
	}
	
	/**
	 * Creates the dialog system buttons which should be installed.<br>
	 * If you override this method you should be able to manipulate
	 * the buttons , which should be installed.
	 * 
	 * @return a map within the installed button objects.
	 */
	protected Map<String, EButton> createDialogButtons()
	{
		/* create all user buttons */
		String userButtonsArray[] = getUserButtons();
		// User buttons are created before the system buttons, so a user command equal to a CMD_
		// constant is replaced by the system button. For example, ("accept", "Save") under
		// OK_BUTTONS ends up as the localized OK button.
		if (userButtonsArray != null)
		{
			for (int i=0; i<userButtonsArray.length; i+=2)
			{
				String command = userButtonsArray[i];
				String text    = userButtonsArray[i+1];
				createUserButton(text, command);
			}
		}
		
		/* create all system buttons */
		String cancelText = getDiscardButtonDefaultText();
		String prevText = "Prev";
		String nextText = "Next";
		// Previous and next buttons exist only for PREV_NEXT_CANCEL_OK_BUTTONS; for other types
		// enterCard's enable calls find no button and do nothing.
		switch (getButtonType())
		{
			case PREV_NEXT_CANCEL_OK_BUTTONS: {
				createInternalButton(prevText,     CMD_PREVIOUS, null, null);
				createInternalButton(nextText,     CMD_NEXT, null, null);
				createInternalButton(cancelText,    CMD_DISCARD, null, null);
				createOkButton();
				break;
			}
			case CANCEL_BUTTONS: {
				// Icon-only round close button with no text.
				createInternalButton(null, CMD_DISCARD, "roundButShape", "roundButIcon_Close");
				break;
			}
			case CANCEL_OK_BUTTONS: {
				createInternalButton(cancelText,    CMD_DISCARD, null, null);
				createOkButton();
				break;
			}
			// Only the user buttons created above, so there is no OK button and no RETURN default
			// button.
			case USER_BUTTONS: {
				break;
			}
			case OK_BUTTONS:
			// Also the fallback if getButtonType is overridden to return another value.
			default: {
				createOkButton();
				break;
			}
		}
		return buttons;
	}

	private String getDiscardButtonDefaultText()
	{
		// Looked up on every call rather than cached; updateDiscardButtonDefaultText relies on
		// that.
		return I18N.getInstance().getString("melvelor.touch.dialog.button.cancel.text", "touch");
	}
	
	/**
	 * Creates the OK button and attaches it to RETURN as keyboard shortcut
	 * 
	 * @return the created button.
	 */
	public EButton createOkButton()
	{
		String okText = getAcceptButtonDefaultText();
		EButton button = (EButton) createInternalButton(okText,    CMD_ACCEPT, null, null);
		// Registers the button as the root pane default, so RETURN fires it. Calling this again
		// replaces both the map entry and the default button.
		super.getRootPane().setDefaultButton(button);
		return button;
	}

	private String getAcceptButtonDefaultText()
	{
		return I18N.getInstance().getString("melvelor.touch.dialog.button.ok.text", "touch");
	}
	
	/**
	 * Returns the desired buttonType.
	 * 
	 * @see #setButtonType(int)
	 * @see #getButtonType()
	 */
	public int getButtonType()
	{
		return buttonType;
	}
	
	/**
	 * Returns a string containing all user buttons as (command, string) pairs
	 * 
	 * @see #setUserButtons(String[])
	 */
	public String[] getUserButtons()
	{
		return userButtons;
	}

	/**
	 * This method handles the creation and installing of an user button.<br>
	 * The user button is set up to bubble its caption text and string id
	 * to its action listener.
	 * 
	 * @param text
	 *            the text to show on the button
	 * @param command
	 *            the command string, that is bubbled to the installed action listener
	 * @return the create button.
	 * @see #createUserButtonActionListener()
	 */
	protected AbstractButton createUserButton(String text, String command)
	{
		if (buttons.containsKey(command))
		{
			buttons.remove(command);
		}
		
		EButton button = new EButton(text);
		// The name carries the command id, which UserButtonActionListener reports as the user
		// command.
		button.setName(command);
		// Each button gets its own listener instance from the overridable factory.
		button.addActionListener(createUserButtonActionListener());
		buttons.put(command, button);
		
		return button;		
	}
	
	/**
	 * Provides an action listener which is responsible
	 * for handling all actions supplied by user buttons.<br>
	 * User keys are the buttons created through setUserButtons().<br>
	 * <br>
	 * This method can be overriden to install an alternate action listener.
	 * 
	 * @return the newly created action listener.
	 * @see #setUserButtons(String[])
	 */
	protected ActionListener createUserButtonActionListener()
	{
		return new UserButtonActionListener();
	}
	
	/**
	 * Sets the result code of the dialog.
	 * The result code should be used to check what should be done
	 * with the data, which the user might have input to a dialog.
	 * 
	 * @param resultCode
	 *            the result code of the dialog
	 * @see ResultCode
	 */
	protected void setResultCode(ResultCode resultCode) {
		this.resultCode = resultCode;
	}

	protected AbstractButton createInternalButton(String text, String command, String bgIconName, String fgIconName)
	{
		if (buttons.containsKey(command))
		{
			buttons.remove(command);
		}
		
		EButton button = new EButton(fgIconName, bgIconName);
		button.setText(text);
		// The name must be one of the CMD_ constants for InternalButtonActionListener to act on
		// it.
		button.setName(command);
		button.addActionListener(createInternalButtonListener());
		buttons.put(command, button);
				
		return button;		
	}
	
	/**
	 * Provides an action listener which is responsible
	 * for handling all actions supplied by internal buttons.<br>
	 * Internal keys are the buttons, where the actions
	 * are handled by the dialog itself (OK, Cancel, Previous and Next).<br>
	 * <br>
	 * This method can be overriden to install an alternate action listener.
	 * 
	 * @return the newly created action listener.
	 * @see #createOkButton()
	 */
	protected ActionListener createInternalButtonListener()
	{
		return new InternalButtonActionListener();
	}
	
	/**
	 * Switch to the card identified by the passed string key.
	 * If the content area has no card layout, no action is performed.
	 * 
	 * @see #addCard(Component, String)
	 * @param cardKey
	 *            identifying the new active card.
	 */
	protected void goToCard(String cardKey)
	{
		Container ca = getContentArea();
		LayoutManager l = ca.getLayout();
		if (  l instanceof CardLayout )
		{
			// leaveCard sees the old card and enterCard the new one. If cardKey names no card,
			// CardLayout.show changes nothing and both calls get the same card.
			Component card = getCurrentCard();
			leaveCard(card);
			((CardLayout)l).show(ca, cardKey);
			enterCard(getCurrentCard());
		}
	}
	
	/**
	 * Switch to the next card in the contentPane card layout.
	 * If the content area has no card layout or the current
	 * card is th last one, no action will be performed.
	 * 
	 * @see #addCard(Component, String)
	 */
	protected void nextCard()
	{
		Container ca = getContentArea();
		LayoutManager l = ca.getLayout();
		if (  l instanceof CardLayout )
		{
			Component card = getCurrentCard();
			// CardLayout.next wraps from the last card to the first; this check stops the wrap.
			if (isNextCardAvailable(card))
			{
				leaveCard(card);
				((CardLayout)l).next(ca);
				enterCard(getCurrentCard());
			}
		}
	}
	
	/**
	 * Switch to the previous card in the contentPane card layout.
	 * If the content area has no card layout or the current
	 * card is the first one, no action will be performed.
	 * 
	 * @see #addCard(Component, String)
	 */
	protected void previousCard()
	{
		Container ca = getContentArea();
		LayoutManager l = ca.getLayout();
		if (  l instanceof CardLayout )
		{
			Component card = getCurrentCard();
			// CardLayout.previous wraps from the first card to the last; this check stops the
			// wrap.
			if (isPrevCardAvailable(card))
			{
				leaveCard(card);
				((CardLayout)l).previous(ca);
				enterCard(getCurrentCard());
			}
		}
	}
	
	/**
	 * Returns the content area of the dialog. Normally this is
	 * a panel with card layout.<br>
	 * <br>
	 * You can override this method, to return a separate content
	 * area.
	 * 
	 * @return the content area
	 */
	protected Container getContentArea()
	{
		return contentArea;
	}
	
	/**
	 * Returns the currently visible card of the dialogs
	 * content panel. The content panel is the panel,
	 * which is managed by the card layout.
	 * 
	 * @return the visible card component (might be null)
	 */
	protected Component getCurrentCard()
	{
		// CardLayout hides every card but the shown one, so the first visible child is the current
		// card. Returns null when the area is empty or nothing is visible. The tree lock keeps the
		// child list stable during the scan.
		synchronized (getTreeLock())
		{
			Container ca = getContentArea();
			int count = ca.getComponentCount();
			for (int i=0; i<count; i++)
			{
				Component c = ca.getComponent(i);
				if (c.isVisible()) return c;
			}
			return null;
		}
	}
	
	/**
	 * Checks if there is another card after the current one
	 * which the user can navigate to.
	 * 
	 * @param currentCard
	 * @return true if a next card exists
	 */
	protected boolean isNextCardAvailable(Component currentCard)
	{
		int cardIndex = getCardIndex(currentCard);
		int cardCount = getCardCount();
		// With 3 cards, index 1 gives true and index 2 gives false. A card not in the area (index
		// -1, including null) gives true whenever any card exists.
		return cardIndex+1 < cardCount; 
	}
	
	/**
	 * Checks if there is another card before the current one
	 * which the user can navigate to.
	 * 
	 * @param currentCard
	 * @return true if a previous card exists
	 */
	protected boolean isPrevCardAvailable(Component currentCard)
	{
		int cardIndex = getCardIndex(currentCard);
		// False for the first card and for a card not found (-1), including null.
		return cardIndex > 0; 
	}
	
	/**
	 * Returns the index of the card within the internal card layout.
	 * 
	 * @param card the card to search.
	 * @return the index of the card or -1 if it is not found
	 */
	protected int getCardIndex(Component card)
	{
		synchronized (getTreeLock())
		{
			Container ca = getContentArea();
			int count = ca.getComponentCount();
			for (int i=0; i<count; i++)
			{
				Component c = ca.getComponent(i);
				if (card == c) return i;
			}
			return -1;
		}
	}
	
	/**
	 * Returns the number of cards within the dialogs card layout.
	 * 
	 * @return the number of cards
	 */
	protected int getCardCount()
	{
		synchronized (getTreeLock())
		{
			Container ca = getContentArea();
			return ca.getComponentCount();
		}
	}
	
	/**
	 * This method is called if the user leaves a card.
	 * Derived classes should override this method to check
	 * the card the user comes from.<br>
	 * The useful information is the card the user comes from.
	 * 
	 * @param card
	 *            the card the user comes from.
	 */
	protected void leaveCard(Component card)
	{
		// derived classes can override this method
	}

	/**
	 * This method is called if the user enters a new card inside a cards panel.<br>
	 * By default it enables or disables the previous and next buttons
	 * depending on the position of the card.
	 * 
	 * @param card
	 *            the new card the user enters.
	 */
	protected void enterCard(Component card)
	{
		// The literals equal CMD_PREVIOUS and CMD_NEXT. Without those buttons the calls do
		// nothing.
		setButtonEnabled(CMD_PREVIOUS, isPrevCardAvailable(card)); 
		setButtonEnabled(CMD_NEXT, isNextCardAvailable(card));     
	}
	
	/**
	 * Adds the specified component to the contents area of the dialog
	 * with the specified name. 
	 * 
	 * @param card
	 *            the card to add
	 * @param cardKey
	 *            the key to identify the card component
	 */
	protected void addCard(Component card, String cardKey)
	{
		// A null card or key is ignored without notice.
		if (card != null && cardKey != null)
		{
			getContentArea().add(card, cardKey);
		}
	}
	
	/**
	 * Enables or disables the button, identified with the passed command string.
	 * 
	 * @param name
	 *            the command to attach the button
	 * @param flag
	 *            enable button if flag is true, otherwise disable button
	 */
	public void setButtonEnabled(String name, boolean flag)
	{
		AbstractButton button = getButton(name);
		if (button != null) button.setEnabled(flag);
	}

	/**
	 * Sets the text of the button, identified with the passed command string.
	 * 
	 * @param name
	 *            the command to attache the button
	 * @param text
	 *            the text to show on the button from now
	 */
	public void setButtonText(String name, String text)
	{
		AbstractButton button = getButton(name);
		if (button != null) button.setText(text);
	}
	
    /**
     * Updates the accept button caption, e.g. for localization.
     */
	public void updateAcceptButtonDefaultText()
	{
		setButtonText(CMD_ACCEPT, getAcceptButtonDefaultText());
	}

    /**
     * Updates the discard button caption, e.g. for localization.
     */
	public void updateDiscardButtonDefaultText()
	{
		setButtonText(CMD_DISCARD, getDiscardButtonDefaultText());
	}

	/**
	 * Tests if the button which is associated with the 'name'
	 * is set enabled or not.
	 * 
	 * @param name
	 *            the id of the button
	 * @return true if it is enabled
	 */
	public boolean isButtonEnabled(String name)
	{
		AbstractButton button = getButton(name);
		if (button != null) return button.isEnabled();
		return false;
	}
	
	/**
	 * Returns the requested system button.<br>
	 * Nevertheless the method returns any button registered inside the 'buttons' field.<br>
	 * For systemButtons the predined constants can be used:<br>
	 * CMD_ACCEPT, CMD_DISCARD, CMD_PREVIOUS and CMD_NEXT.<br>
	 * <br>
	 * <br>
	 * If the named button does not exists null is returned.
	 * 
	 * @param name
	 *            the desired button
	 * @return 
	 * 			the button object or null.
	 */
	public AbstractButton getButton(String name)
	{
		// Hashtable rejects a null key with NullPointerException; the catch makes getButton(null)
		// return null.
		try
		{
			return buttons.get(name);
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public void setVisible(boolean flag)
	{
		// Runs for both showing and hiding, before the window state changes, so the navigation
		// buttons match the current card when shown. Showing starts without a result.
		if (flag) {
			resultCode = null;
		}
		enterCard(getCurrentCard());
		super.setVisible(flag);		
	}
	
	public ResultCode getResultCode()
	{
		// Never returns null. Before any button sets a code, each call returns a new INVALID_CODE
		// object.
		if (resultCode == null)
		{
			return new ResultCode();
		}
		return resultCode;
	}
	
	protected class UserButtonActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Must be attached only to buttons, since the source is cast without a check.
			AbstractButton btn = (AbstractButton)e.getSource();
			String userCommand = btn.getName();
			// The command is the button name set in createUserButton.
			setResultCode(new ResultCode(ResultCode.USER_CODE, userCommand));
			setVisible(false);
		}
	}

	protected class InternalButtonActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Dispatch is by button name; names other than the four CMD_ constants do nothing.
			if (e.getSource() instanceof AbstractButton)
			{
				String cmd = ((AbstractButton)e.getSource()).getName();
				if (CMD_ACCEPT.equals(cmd))
				{
					// doAccept and the others belong to this listener, not the dialog. To change
					// them, subclass the listener and return it from createInternalButtonListener.
					doAccept();
				}
				else if (CMD_DISCARD.equals(cmd))
				{
					doDiscard();
				}
				else if (CMD_PREVIOUS.equals(cmd))
				{
					doPrevious();
				}
				else if (CMD_NEXT.equals(cmd))
				{
					doNext();
				}
			}
		}

		/**
		 * This method is called, if the user presses the ok button.
		 * The data in the dialog should be saved and the dialog
		 * should be closed. Derived classes should override this
		 * method for action, which should be performed when the
		 * user presses 'ok' in a dialog.
		 */
		protected void doAccept()
		{
			// Set before hiding, so a caller that resumes when the dialog closes reads the new
			// code.
			setResultCode(new ResultCode(ResultCode.ACCEPT_DATA_CODE));
			setVisible(false);
		}
		
		/**
		 * This method is called, if the user presses the cancel button.
		 * The data in the dialog should be discarded and the dialog
		 * should be closed. Derived classes should override this
		 * method for action, which should be performed when the
		 * user presses 'cancel' in a dialog.
		 */
		protected void doDiscard()
		{
			setResultCode(new ResultCode(ResultCode.DISCARD_DATA_CODE));
			setVisible(false);
		}
		
		/**
		 * This method is invoked if the user presses the prev button.
		 */
		protected void doPrevious() {
			previousCard();
		}
		
		/**
		 * This method is invoked if the user presses the next button.
		 */
		protected void doNext() {
			nextCard();
		}
	}
	
	/**
	 * Represents information which the user give a dialog.<br>
	 * The code should be used to dermine, what to do with information
	 * which could have been put into the dialog.<br>
	 * <br>
	 * <code>ACCEPT_DATA_CODE</code> means, that the user did a 'OK'
	 * type of user action on the dialog and how the data should 
	 * be stored.
	 * <code>DISCARD_DATA_CODE</code> means, that the user did a 
	 * 'Cancel' type of action on the dialog and how the data
	 * should be discarded.
	 */
	public final static class ResultCode
	{
		/** Value 'code' is invalid, you should never see this value !!! */
		public static final int INVALID_CODE = -1;
		/** Value, 'code' is equal to this value, means put data to dialog. */
		public static final int ACCEPT_DATA_CODE  = 1;
		/** Value, 'code' is equal to this value, means discard all data which is put to dialog. */
		public static final int DISCARD_DATA_CODE = 2;
		/** Value, 'code' is equal to this value, means a user defined action on the dialog. */
		public static final int USER_CODE = 3;
		
		/** set the initial inmvalid code */
		private int code = INVALID_CODE;
		
		/** if code is set to 'USER_CODE', userCommand contains the string command for the pressed button */
		private String userCommand = null;
		
		/** Creates an invalid code. */
		ResultCode()
		{
		}
		
		/**
		 * Sets the result code.<br>
		 * Code should be one of the result code constants defined in this class.
		 * 
		 * @param code
		 *            the result code to set
		 */
		protected ResultCode(int code) {
			this (code, null);
		}

		protected ResultCode(int code, String userCommand) {
			// INVALID_CODE is rejected here; only the package-private no-argument constructor
			// yields it.
			if (    code != ACCEPT_DATA_CODE
			     && code != DISCARD_DATA_CODE
				&& code != USER_CODE )
			{
				throw new IllegalArgumentException("Used code is illegal. Valid code valus are ACCEPT_DATA_CODE, DISCARD_DATA_CODE or USER_CODE");
			}

			this.code = code;
			this.userCommand = userCommand;
		}
		
		/**
		 * Returns the result code within this object.<br>
		 * You should use the isAcceptDataCode() and isDiscardDataCode()
		 * methods, to determine, what to do with eventually entered data.
		 * 
		 * @return found code
		 * @see #isAcceptDataCode()
		 * @see #isDiscardDataCode()
		 */
		public int getCode() {
			return code;
		}
		
		/**
		 * Checks if accept action was done by the user.
		 * 
		 * @return true if user clicked on the 'Ok' button, false in all other cases.
		 */
		public boolean isAcceptDataCode() {
			return getCode() == ACCEPT_DATA_CODE;
		}
		
		/**
		 * Checks if discard action was done by the user.
		 * 
		 * @return true if user canceled the dialog, false in all other cases.
		 */
		public boolean isDiscardDataCode() {
			return getCode() == DISCARD_DATA_CODE; 
		}
		
		/**
		 * Checks if the user code was selected
		 * 
		 * @return true if a user action is invoked on the dialog/wizard
		 */
		public boolean isUserCode() {
			return getCode() == USER_CODE;
		}
		
		/**
		 * Checks if a user id was attached to the pressed button.
		 * Nevertheless only if a user button was pressed this id exists.
		 * 
		 * @return the string command
		 */
		public String getUserCommand() {
			return userCommand;
		}
		
		/**
		 * Returns a printable string off all properties of the code result.
		 */
		public String toString() {
			String codeString;
			switch (getCode())
			{
				case INVALID_CODE:
					codeString = "INVALID_CODE";
					break;
					
				case ACCEPT_DATA_CODE:
					codeString = "ACCEPT_DATA_CODE";
					break;

				case DISCARD_DATA_CODE:
					codeString = "DISCARD_DATA_CODE";
					break;

				case USER_CODE:
					codeString = "USER_CODE";
					break;

				default:
					codeString = "?";
					break;
			}
			
			// A null command prints as empty, e.g. resultCode=[code=ACCEPT_DATA_CODE,
			// userCommand=].
			String command = (userCommand != null ? userCommand : "");
			return new StringBuffer("resultCode=[")
				.append("code=").append(codeString)
				.append(", userCommand=").append(command)
				.append("]")
				.toString();
		}
	}
}
