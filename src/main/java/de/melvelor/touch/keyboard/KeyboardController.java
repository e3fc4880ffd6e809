package de.melvelor.touch.keyboard;

import de.melvelor.touch.EButton;
import de.melvelor.touch.utils.INumberValidator;
import de.melvelor.touch.utils.Validator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.BitSet;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

import org.apache.log4j.Logger;

/**
 * The KeyboardController is the center of an on-screen keyboard.
 * It handles the clicks on the keys of a bound KeyboardPanel and
 * writes the typed characters and editing actions into the
 * focused JTextComponent.
 */
public final class KeyboardController {
	
	/**
	 * The name of the JTextComponent client property to identify the 
	 * component controlled by the KeyboardController.
	 * 
	 * @see KeyboardController#setFocusedTextComponent(JTextComponent)
	 */
	public final static String CONTROLLED_CLIENT_PROPERTY = "keyboard.control";
	
	private static final KeyboardController sharedController=  new KeyboardController();
	
	private final KeyActionListener sharedKeyActionListener = new KeyActionListener();

	JTextComponent focusedTextComponent;
	
	private KeyboardPanel keyboardPanel;
	
	EKeyboardButton theShiftLeftButton = null;
	EKeyboardButton theShiftRightButton = null;
	EKeyboardButton theCapsLockButton = null;
	EKeyboardButton theAltButton = null;
	EKeyboardButton theAltRButton = null;

	EKeyboardButton theDeadKey1Button = null;
	EKeyboardButton theDeadKey2Button = null;
	EKeyboardButton theDeadKey3Button = null;
	EKeyboardButton theDeadKey4Button = null;
	
	EKeyboardButton theMelvelorButton = null;

	private Object keyboardOwner;
		
	private boolean isBounded = false; // false if unbind() was called.
		
	Validator validator;
	
	/**
	 * Binds an KeyboardPanel to the controller.
	 * 
	 * @param theKeyboardPanel The KeyboardPanel to bind.
	 */
	public static void bind(
			final Object keyboardOwner,
			final KeyboardPanel theKeyboardPanel,
			final Validator validator) {
		// bind, unbind and setFocusedTextComponent all lock the shared instance so that binding
		// changes do not interleave.
		synchronized (sharedController) {
			// Only one panel can be bound at a time. unbind() must run first, even when the last
			// bind was given a null panel, because isBounded is still set then.
			if(sharedController.isBounded){
				throw new IllegalStateException("KeyboardController is still bounded. Call KeyboardController.unbind() first.");
			}
			
			sharedController.validator = validator;
			
			sharedController.keyboardPanel = theKeyboardPanel;
			sharedController.keyboardOwner = keyboardOwner;
			
			final KeyboardPanel keyboardPanel = sharedController.keyboardPanel; 
			if (keyboardPanel != null) {
				for (Iterator<EButton> it = keyboardPanel.getKeysIterator(); it.hasNext();) {
					Object key = it.next();
					
					if(key instanceof EKeyboardButton){
						EKeyboardButton button = (EKeyboardButton) key;
						
						button.addActionListener(sharedController.sharedKeyActionListener);
						button.addMouseListener(sharedController.sharedKeyActionListener);
						button.setEnabled(true);
						
						KeyInfo keyInfo = button.getKeyInfo();
						
						// With a number validator, the sign key is enabled only if negatives are
						// allowed and the separator key only if a decimal point is allowed. All
						// other keys, and all keys under other validators, stay enabled.
						if(validator != null){
							if(validator instanceof INumberValidator){
								boolean isVisible = true;
								if(keyInfo.isSign()){
									isVisible = ((INumberValidator) validator).isNegativeAllowed();
								}else if(keyInfo.isSeparater()){
									isVisible = ((INumberValidator) validator).isDecimalPointAllowed();
								}
								button.setEnabled(isVisible);
							}
						}
						String id = keyInfo.getID();
						// Each dead-key slot is matched by ID on its own, so one button can fill
						// several slots. A later button with the same ID replaces an earlier one.
						if(keyboardPanel.getDeadKey1Info().isDefined() && keyboardPanel.getDeadKey1Info().getID().equals(id)){
							sharedController.theDeadKey1Button = button;
							button.keyInfo.setFlags(KeyInfo.IS_DEADKEY);
						}
						if(keyboardPanel.getDeadKey2Info().isDefined() && keyboardPanel.getDeadKey2Info().getID().equals(id)){
							sharedController.theDeadKey2Button = button;
							button.keyInfo.setFlags(KeyInfo.IS_DEADKEY);
						}
						if(keyboardPanel.getDeadKey3Info().isDefined() && keyboardPanel.getDeadKey3Info().getID().equals(id)){
							sharedController.theDeadKey3Button = button;
							button.keyInfo.setFlags(KeyInfo.IS_DEADKEY);
						}
						if(keyboardPanel.getDeadKey4Info().isDefined() && keyboardPanel.getDeadKey4Info().getID().equals(id)){
							sharedController.theDeadKey4Button = button;
							button.keyInfo.setFlags(KeyInfo.IS_DEADKEY);
						}
						
						if (id.equals(KeyInfo.ID_CAPSLOCK))
							sharedController.theCapsLockButton = button;
						if (id.equals(KeyInfo.ID_SHIFT_LEFT))
							sharedController.theShiftLeftButton = button;
						if (id.equals(KeyInfo.ID_SHIFT_RIGHT))
							sharedController.theShiftRightButton = button;
						if (id.equals(KeyInfo.ID_ALT))
							sharedController.theAltButton = button;
						if (id.equals(KeyInfo.ID_ALTR))
							sharedController.theAltRButton = button;
						if (id.equals(KeyInfo.ID_MELVELOR_BOTTON))
							sharedController.theMelvelorButton = button; 
					}
				}
				// Shows the corner for the mode left over from the last unbind, which has all bits
				// cleared.
				sharedController.updateKeyLabels();
			}
			
			sharedController.isBounded = true;
		}
	}

	/**
	 * Unbinds an bounded KeyboardPanel from the controller.
	 */
	public static void unbind() {
		synchronized (sharedController) {
			if (sharedController.keyboardPanel != null) {
				for (Iterator<EButton> it = sharedController.keyboardPanel.getKeysIterator(); it.hasNext();) {
					EButton key = it.next();
					
					if(key instanceof EKeyboardButton){
						EKeyboardButton button = (EKeyboardButton) key;
						
						button.removeActionListener(sharedController.sharedKeyActionListener);
						button.removeMouseListener(sharedController.sharedKeyActionListener);
						button.setEnabled(false);
						
						KeyInfo keyInfo = button.getKeyInfo();
						// Caps lock is shown through its selected state, so it is cleared here
						// while the button reference is still set.
						if(KeyInfo.ID_CAPSLOCK.equals(keyInfo.getID())){
							button.getModel().setSelected(false);
						}
					}
				}
			}
			
			sharedController.keyboardOwner = null;

			sharedController.keyboardPanel = null;
			sharedController.validator = null;
			
			// The buttons are still assigned here, so clearing these bits also deselects their
			// models.
			sharedController.sharedKeyActionListener.SetKeyboardModeBit(KeyActionListener.MODE_ALT_BIT, false);
			sharedController.sharedKeyActionListener.SetKeyboardModeBit(KeyActionListener.MODE_SHIFT_BIT, false);
			sharedController.sharedKeyActionListener.SetKeyboardModeBit(KeyActionListener.MODE_DEADKEY1_BIT, false);
			sharedController.sharedKeyActionListener.SetKeyboardModeBit(KeyActionListener.MODE_DEADKEY2_BIT, false);
			sharedController.sharedKeyActionListener.SetKeyboardModeBit(KeyActionListener.MODE_DEADKEY3_BIT, false);
			sharedController.sharedKeyActionListener.SetKeyboardModeBit(KeyActionListener.MODE_DEADKEY4_BIT, false);
			
			sharedController.theCapsLockButton = null;
			sharedController.theShiftLeftButton = null;
			sharedController.theShiftRightButton = null;
			sharedController.theAltButton = null;
			sharedController.theAltRButton = null;

			sharedController.theDeadKey1Button = null;
			sharedController.theDeadKey2Button = null;
			sharedController.theDeadKey3Button = null;
			sharedController.theDeadKey4Button = null;
		
			sharedController.theMelvelorButton = null;
			
			// The button fields are null by now, so this pass only clears the bits in
			// keyboardMode, including caps lock.
			sharedController.sharedKeyActionListener.SetKeyboardModeBit(KeyActionListener.MODE_ALT_BIT, false);
			sharedController.sharedKeyActionListener.SetKeyboardModeBit(KeyActionListener.MODE_SHIFT_BIT, false);
			sharedController.sharedKeyActionListener.SetKeyboardModeBit(KeyActionListener.MODE_CAPSLOCK_BIT, false);
			sharedController.sharedKeyActionListener.SetKeyboardModeBit(KeyActionListener.MODE_DEADKEY1_BIT, false);
			sharedController.sharedKeyActionListener.SetKeyboardModeBit(KeyActionListener.MODE_DEADKEY2_BIT, false);
			sharedController.sharedKeyActionListener.SetKeyboardModeBit(KeyActionListener.MODE_DEADKEY3_BIT, false);
			sharedController.sharedKeyActionListener.SetKeyboardModeBit(KeyActionListener.MODE_DEADKEY4_BIT, false);
			
			
			sharedController.updateKeyLabels();
			
			sharedController.isBounded = false;
		}
	}
	
	public static Object getKeyboardOwner(){
		return sharedController.keyboardOwner;
	}
	
	/**
	 * Sets the JTextComponent which receives the input of the keyboard.
	 * The KeyListener of the KeyboardController and the client property
	 * are removed from the old component and added to the new one.
	 * 
	 * @param theFocusedTextComponent The JTextComponent. <BR>May be null.
	 * 
	 * @see #CONTROLLED_CLIENT_PROPERTY The client property which can be checked in a focus lost event.
	 */
	public static void setFocusedTextComponent(
			final JTextComponent theFocusedTextComponent) {
		synchronized (sharedController) {
			// The listener and the client property move with the input target. Passing null
			// detaches the keyboard from every component.
			if (sharedController.focusedTextComponent != null) {
				sharedController.focusedTextComponent
						.removeKeyListener(sharedController.sharedKeyActionListener);
				sharedController.focusedTextComponent
					.putClientProperty(CONTROLLED_CLIENT_PROPERTY, null);
			}
	
			sharedController.focusedTextComponent = theFocusedTextComponent;
	
			if (sharedController.focusedTextComponent != null) {
				sharedController.focusedTextComponent
					.putClientProperty(CONTROLLED_CLIENT_PROPERTY, Boolean.TRUE);
				sharedController.focusedTextComponent
				.addKeyListener(sharedController.sharedKeyActionListener);
			}
		}
	}

	/**
	 * Creates a new KeyboardController. <BR>
	 * Only the shared instance of this class is used.
	 */
	protected KeyboardController() {
		super();
	}

	public JTextComponent getFocusedTextComponent() {
		return focusedTextComponent;
	}

	/**
	 * Maps the mode bits to the label corner of a key. Caps lock and shift cancel each other
	 * (uppercase = capsLock XOR shift), giving 0 lower, 1 lower+alt, 2 upper, 3 upper+alt. An
	 * active dead key replaces this with 4..7 (lower) or 8..11 (upper), and alt is then ignored.
	 * Example: caps lock, shift and alt set gives 1; shift and dead key 2 set gives 9.
	 */
	private static int getCornerFromKeyboardMode(BitSet keyboardMode){
		boolean capsLock = keyboardMode.get(KeyActionListener.MODE_CAPSLOCK_BIT);
		boolean shift = keyboardMode.get(KeyActionListener.MODE_SHIFT_BIT);
		boolean alt = keyboardMode.get(KeyActionListener.MODE_ALT_BIT);
		boolean deadKey1 = keyboardMode.get(KeyActionListener.MODE_DEADKEY1_BIT);
		boolean deadKey2 = keyboardMode.get(KeyActionListener.MODE_DEADKEY2_BIT);
		boolean deadKey3 = keyboardMode.get(KeyActionListener.MODE_DEADKEY3_BIT);
		boolean deadKey4 = keyboardMode.get(KeyActionListener.MODE_DEADKEY4_BIT);

		boolean uppercase = (capsLock ^ shift);
		int id = KeyInfo.DEFAULT;
		if (uppercase) {
			if (alt) {
				id = KeyInfo.SHIFTALT;
			} else {
				id = KeyInfo.SHIFT;
			}
		} else {
			if (alt) {
				id = KeyInfo.ALT;
			} else {
				id = KeyInfo.DEFAULT;
			}
		}
		// If several dead-key bits are set, the later test wins, so dead key 4 takes precedence
		// over 3, 2 and 1.
		if(uppercase){
			if(deadKey1) id = KeyInfo.SHIFTDEAD1;
			if(deadKey2) id = KeyInfo.SHIFTDEAD2;
			if(deadKey3) id = KeyInfo.SHIFTDEAD3;
			if(deadKey4) id = KeyInfo.SHIFTDEAD4;
		}
		else {
			if(deadKey1) id = KeyInfo.DEAD1;
			if(deadKey2) id = KeyInfo.DEAD2;
			if(deadKey3) id = KeyInfo.DEAD3;
			if(deadKey4) id = KeyInfo.DEAD4;
		}			
		return id;
	}
	
	/**
	 * Update all key labels corresponding to the actual keyboard mode. 
	 */
	private void updateKeyLabels() {
		if(keyboardPanel != null){
			final int id = getCornerFromKeyboardMode(
					sharedKeyActionListener.keyboardMode);
			
			for (Iterator<EButton> it = keyboardPanel.getKeysIterator(); it.hasNext();) {
				EButton key = it.next();
				
				if (key instanceof EKeyboardButton) {
					EKeyboardButton button = (EKeyboardButton) key;
					button.getKeyInfo().setActCorner(id);
					// Flag 64 is set on a dead-key button exactly when its modifiers match the
					// current shift and alt state, and cleared otherwise. It is recomputed on
					// every label update.
					if(button.equals(theDeadKey1Button)){
						if(sharedKeyActionListener.matchDeadKeyInfoModifiers(keyboardPanel.getDeadKey1Info()))
							button.getKeyInfo().setFlags(KeyInfo.IS_ACTIVE_DEADKEY);
						else	
							button.getKeyInfo().clrFlags(KeyInfo.IS_ACTIVE_DEADKEY);
					}
					if(button.equals(theDeadKey2Button)){
						if(sharedKeyActionListener.matchDeadKeyInfoModifiers(keyboardPanel.getDeadKey2Info()))
							button.getKeyInfo().setFlags(KeyInfo.IS_ACTIVE_DEADKEY);
						else	
							button.getKeyInfo().clrFlags(KeyInfo.IS_ACTIVE_DEADKEY);
					}
					if(button.equals(theDeadKey3Button)){
						if(sharedKeyActionListener.matchDeadKeyInfoModifiers(keyboardPanel.getDeadKey3Info()))
							button.getKeyInfo().setFlags(KeyInfo.IS_ACTIVE_DEADKEY);
						else	
							button.getKeyInfo().clrFlags(KeyInfo.IS_ACTIVE_DEADKEY);
					}
					if(button.equals(theDeadKey4Button)){
						if(sharedKeyActionListener.matchDeadKeyInfoModifiers(keyboardPanel.getDeadKey4Info()))
							button.getKeyInfo().setFlags(KeyInfo.IS_ACTIVE_DEADKEY);
						else	
							button.getKeyInfo().clrFlags(KeyInfo.IS_ACTIVE_DEADKEY);
					}
				}
			}
			sharedController.keyboardPanel.repaint();
		}
	}
	
	/**
	 * Listener for key events from mouse and keyboard.
	 */
	protected final class KeyActionListener extends MouseAdapter implements
			ActionListener, KeyListener {

		private final Logger log = Logger.getLogger(KeyActionListener.class);
		
		/**
		 * Bit 0 is never used. The mode bits run from 1 to 7 inside the 8-bit BitSet.
		 */
		private static final int MODE_SHIFT_BIT 			= 1;
		private static final int MODE_ALT_BIT   			= 2;
		private static final int MODE_CAPSLOCK_BIT 			= 3;
		private static final int MODE_DEADKEY1_BIT			= 4;
		private static final int MODE_DEADKEY2_BIT			= 5;
		private static final int MODE_DEADKEY3_BIT			= 6;
		private static final int MODE_DEADKEY4_BIT			= 7;
		
		private final BitSet keyboardMode = new BitSet(8);
		
		private Timer repeatClickButtonTimer = null;

		/**
		 * Sets the focus to the controlled component.
		 * This will be done for all keys as prepare of an event.
		 */
		private final void focus() {
			if (focusedTextComponent != null) {
				focusedTextComponent.requestFocus();
			}
		}

		/**
		 * Returns the character of the KeyInfo for the given
		 * keyboard mode.
		 * If no character is defined for this mode, the lowercase
		 * character will be used.
		 * 
		 * @param keyInfo
		 * The key info.
		 * @param mode
		 * The keyboard mode bits.
		 * 
		 * @return The character corresponding to the keyboard mode. 
		 */
		private final char getCharacter(KeyInfo keyInfo, BitSet mode) {
			final int id = getCornerFromKeyboardMode(mode); 
			char character = keyInfo.getCharacter(id);
			if (character == Character.MAX_VALUE) {
				character = keyInfo.getCharacter(KeyInfo.DEFAULT);
			}
			return character;
		}
		
		private Caret getCaret(){
			if(getFocusedTextComponent() != null)
				return getFocusedTextComponent().getCaret();
			return null;
		}
		
		/**
		 * Moves the cursor one character to the right.
		 */
		protected final void doMoveCursorRight() {
			Caret caret = getCaret();
			
			if (caret != null) {
				caret.setDot(caret.getDot() + 1);
			}
		}

		/**
		 * Moves the cursor one character to the left.
		 */
		private final void doMoveCursorLeft() {
			Caret caret = getCaret();
			if (caret != null) {
				caret.setDot(caret.getDot() - 1);
			}
		}
		
		/**
		 * Moves the cursor one line up.
		 */
		private final void doMoveCursorUp() {
			JTextComponent target = getFocusedTextComponent();
			Caret caret = target != null ? target.getCaret() : null;
			if (target != null && caret != null) {
				int dot = caret.getDot();
				Position.Bias[] bias = new Position.Bias[1];
				try {
					// If the UI reports a bad location, dot keeps its old value and the caret
					// stays where it is.
					dot = target.getUI().getNextVisualPositionFrom(target, dot, Position.Bias.Backward, 
						SwingConstants.NORTH, bias);
				} catch (BadLocationException e) {
					// ignored
				}
				caret.setDot(dot);
			}
		}
		
		/**
		 * Moves the cursor one line down.
		 */
		private final void doMoveCursorDown() {

			JTextComponent target = getFocusedTextComponent();
			Caret caret = target != null ? target.getCaret() : null;
			if (target != null && caret != null) {
				int dot = caret.getDot();
				Position.Bias[] bias = new Position.Bias[1];
				try {
					dot = target.getUI().getNextVisualPositionFrom(target, dot, 
						Position.Bias.Forward, SwingConstants.SOUTH, bias);
				} catch (BadLocationException e) {
					// ignored
				}
				caret.setDot(dot);				
			}
		}

		/**
		 * Moves the cursor to the beginning of the text.
		 */
		private final void doMoveCursorHome() {
			Caret caret = getCaret();
			
			if (caret != null) {	
				caret.setDot(0);
			}
		}
		
		/**
		 * Moves the cursor to the end of the text.
		 */
		private final void doMoveCursorEnd() {
			Caret caret = getCaret();
			JTextComponent target = getFocusedTextComponent();
			
			if (caret != null && target != null) {	
				caret.setDot(target.getDocument().getLength() + 1);
			}
		}

		/**
		 * Handles the backspace key of the keyboard.
		 * Removes the character before the cursor.
		 */
		private final void doBackspace() {
			Caret caret = getCaret();
			JTextComponent target = getFocusedTextComponent();
			if (caret != null && target != null) {	
				Document doc = target.getDocument();
				// Nothing happens at the start of the text. Otherwise the caret moves back first,
				// and the character at the new position is removed.
				if(caret.getDot() > 0){
					try {
						caret.setDot(caret.getDot() - 1);
						doc.remove(caret.getDot(),1);
					} catch (BadLocationException e) {
						// ignored
					}
				}
			}
		}
		
		private final boolean doDeleteSelected(){
			Caret caret = getCaret();
			JTextComponent target = getFocusedTextComponent();
			if (caret != null && target != null) {
				try {
					// Dot and mark may be in either order. An empty selection (p0 == p1) removes
					// nothing.
					final int p0 = Math.min(caret.getDot(), caret.getMark());
					final int p1 = Math.max(caret.getDot(), caret.getMark());
					if (p0 != p1) {
						Document doc = target.getDocument();
						doc.remove(p0, p1 - p0);
						return true;
					}
				} catch (BadLocationException e) {
					// ignored
				}
			}
			return false;
		}

		private final void doDelete(){
			Caret caret = getCaret();
			JTextComponent target = getFocusedTextComponent();
			
			if (caret != null && target != null) {
				Document doc = target.getDocument();
				try {
					// Removes the character after the caret. At the end of the text remove throws,
					// and the exception is swallowed.
					doc.remove(caret.getDot(),1);
				} catch (BadLocationException e) {
					// ignored
				}
			}
		}
		
		/**
		 * Handles the enter key of the keyboard.
		 * Inserts an new line if the JTextComponent
		 * is an instance of JTextArea, else the event
		 * will be ignored. 
		 */
		private final void doEnter(){
			JTextComponent target = getFocusedTextComponent();
			
			// Only JTextArea receives a newline, in place of the selection. Single-line components
			// ignore Enter here and keep their selected text.
			if (target instanceof JTextArea) {
				doDeleteSelected();
				doType('\n');
			}
		}
		
		/**
		 * Handles the tabulator key of the keyboard.
		 * Inserts an tab.
		 */
		private final void doTab(){
			doType('\t');
		}
		
		/**
		 * Clear the whole entered text from the 
		 * controlled component.
		 */
		private final void doClear(){
			final JTextComponent target = getFocusedTextComponent();
			if(target != null){
				// The text is captured before removal so that the validator can restore it.
				final String oldText = target.getText();
				Document doc = target.getDocument();
				try {
					doc.remove(0, doc.getLength());
				} catch (BadLocationException e) {
					// ignored
				}
				checkValidity(oldText, target);
			}
		}
		
		/**
		 * Removes a leading sign from the text, or inserts
		 * a leading minus if there is none.
		 */
		private final void doToggleSign(){
			final JTextComponent target = getFocusedTextComponent();
			if(target != null){
				final String oldText = target.getText();
				Document doc = target.getDocument();
				try {
					// On an empty document getText(0,1) throws, so no minus sign is inserted into
					// an empty field.
					String firstChar = doc.getText(0,1);
					// Either leading sign is removed. A minus sign is added only when neither is
					// present.
					if("-".equals(firstChar) || "+".equals(firstChar)){
						doc.remove(0, 1);
					}
					else{
						doc.insertString(0, "-", null);
					}
				} catch (BadLocationException e) {
					// ignored
				}
				checkValidity(oldText, target);
			}
		}
		
		/**
		 * The keyin prozess which writes the key to the
		 * document of the focused component.
		 * 
		 * @param key The key typed by the user.
		 */
		private final void doType(final char key){
			Caret caret = getCaret();
			JTextComponent target = getFocusedTextComponent();
			if (caret != null && target != null) {	
				final String oldText = target.getText();
				Document doc = target.getDocument();
				try {
					doc.insertString(caret.getDot(), ""+key, null);	
				} catch (BadLocationException e) {
					// ignored
				} finally{
					SetKeyboardModeBit(MODE_ALT_BIT, false);
					SetKeyboardModeBit(MODE_SHIFT_BIT, false);
					SetKeyboardModeBit(MODE_DEADKEY1_BIT, false);
					SetKeyboardModeBit(MODE_DEADKEY2_BIT, false);
					SetKeyboardModeBit(MODE_DEADKEY3_BIT, false);
					SetKeyboardModeBit(MODE_DEADKEY4_BIT, false);
					updateKeyLabels();
				}
				// Runs after the modifiers are reset. The validator may replace the whole text
				// with oldText.
				checkValidity(oldText, target);
				if(log.isDebugEnabled()){
					log.debug("Typed: '"+key+"', 0x"+Integer.toHexString(key));
				}
			}
		}
		
		/**
		 * oldText must be read before the edit. If the new text fails validation and the validator
		 * blocks invalid states, the text is set back to oldText. With no validator every edit is
		 * kept.
		 */
		private final void checkValidity(String oldText, JTextComponent text){
			if(validator != null){
				final String newText = text.getText();
				if(!validator.doValidation(newText, Validator.CHARACTER_VALIDATION_LEVEL).isValid()){
					if(validator.blockInvalidState()){
						text.setText(oldText);
					}
				}
			}
		}

		/**
		 * Keeps the button selection in step with the mode bit. Both shift buttons follow
		 * MODE_SHIFT_BIT and both alt buttons follow MODE_ALT_BIT. Buttons that are null are
		 * skipped, but the bit is always written.
		 */
		void SetKeyboardModeBit(int bit, boolean state) {
			// update button state
			switch (bit) {
			case MODE_SHIFT_BIT:
				if(theShiftLeftButton != null) theShiftLeftButton.getModel().setSelected(state);
				if(theShiftRightButton != null) theShiftRightButton.getModel().setSelected(state);
				break;
			case MODE_ALT_BIT:
				if(theAltButton != null) theAltButton.getModel().setSelected(state);
				if(theAltRButton != null) theAltRButton.getModel().setSelected(state);
				break;
			case MODE_CAPSLOCK_BIT:
				if(theCapsLockButton != null) theCapsLockButton.getModel().setSelected(state);
				break;
			case MODE_DEADKEY1_BIT:
				if(theDeadKey1Button != null) theDeadKey1Button.getModel().setSelected(state);
				break;
			case MODE_DEADKEY2_BIT:
				if(theDeadKey2Button != null) theDeadKey2Button.getModel().setSelected(state);
				break;
			case MODE_DEADKEY3_BIT:
				if(theDeadKey3Button != null) theDeadKey3Button.getModel().setSelected(state);
				break;
			case MODE_DEADKEY4_BIT:
				if(theDeadKey4Button != null) theDeadKey4Button.getModel().setSelected(state);
				break;
			}
			// set the internal state of the keyboard
			keyboardMode.set(bit, state);
		}
		
		/**
		 * Set the shift bit of the keyboard modifier to true,
		 * if not already set, otherwise set to false. 
		 */
		private final void doShift(){
			boolean newState = !keyboardMode.get(MODE_SHIFT_BIT);
			SetKeyboardModeBit(MODE_SHIFT_BIT, newState);
			updateKeyLabels();
		}
		
		/**
		 * Set the alt bit of the keyboard modifier to true,
		 * if not already set, otherwise set to false. 
		 */
		private final void doAlt(){
			boolean newState = !keyboardMode.get(MODE_ALT_BIT);
			SetKeyboardModeBit(MODE_ALT_BIT, newState);
			updateKeyLabels();
		}

		/**
		 * Set the capslock bit of the keyboard modifier to true,
		 * if not already set, otherwise set to false. 
		 */
		private final void doCapslock(){
			boolean newState = !keyboardMode.get(MODE_CAPSLOCK_BIT);
			SetKeyboardModeBit(MODE_CAPSLOCK_BIT, newState);
			updateKeyLabels();
		}
		
		private final void doDeadKey1(){
			boolean newState = !keyboardMode.get(MODE_DEADKEY1_BIT);
			SetKeyboardModeBit(MODE_DEADKEY1_BIT, newState);
			updateKeyLabels();
		}

		private final void doDeadKey2(){
			boolean newState = !keyboardMode.get(MODE_DEADKEY2_BIT);
			SetKeyboardModeBit(MODE_DEADKEY2_BIT, newState);
			updateKeyLabels();
		}

		private final void doDeadKey3(){
			boolean newState = !keyboardMode.get(MODE_DEADKEY3_BIT);
			SetKeyboardModeBit(MODE_DEADKEY3_BIT, newState);
			updateKeyLabels();
		}

		private final void doDeadKey4(){
			boolean newState = !keyboardMode.get(MODE_DEADKEY4_BIT);
			SetKeyboardModeBit(MODE_DEADKEY4_BIT, newState);
			updateKeyLabels();
		}
		

		/**
		 * True only when shift equals modifier 1 and alt equals modifier 2 of the DeadKeyInfo.
		 * Both must match exactly, so a dead key defined for shift alone is inactive while alt is
		 * also set.
		 */
		public boolean matchDeadKeyInfoModifiers(DeadKeyInfo dkInfo){
			if(keyboardMode.get(MODE_SHIFT_BIT) == dkInfo.getModifier(DeadKeyInfo.SHIFT)
					&&  keyboardMode.get(MODE_ALT_BIT) == dkInfo.getModifier(DeadKeyInfo.ALT))
				return true;
			return false;
		}
		
		/**
		 * Called on an action event.
		 * Handles the clicked key of the keyboard.
		 */
		@Override
		public void actionPerformed(ActionEvent e){
			// Focus is requested first so that the target component holds the focus before any
			// edit or caret move.
			focus();
			
			if(e.getSource() instanceof EKeyboardButton){
				EKeyboardButton button = (EKeyboardButton) e.getSource();
				KeyInfo keyInfo = button.getKeyInfo();
				// A dead-key button enters dead-key mode only while shift and alt match its
				// DeadKeyInfo and the mode is not yet active. Otherwise it falls through to the
				// printable or modifier branches below. A second press therefore types the key's
				// character in the dead-key corner, and that clears the mode.
				if(theDeadKey1Button != null && button.equals(theDeadKey1Button)
						&& matchDeadKeyInfoModifiers(keyboardPanel.getDeadKey1Info())
						&& !keyboardMode.get(MODE_DEADKEY1_BIT)){
					doDeadKey1();
				}else if(theDeadKey2Button != null && button.equals(theDeadKey2Button)
						&& matchDeadKeyInfoModifiers(keyboardPanel.getDeadKey2Info())
						&& !keyboardMode.get(MODE_DEADKEY2_BIT)){
					doDeadKey2();
				}else if(theDeadKey3Button != null && button.equals(theDeadKey3Button)
						&& matchDeadKeyInfoModifiers(keyboardPanel.getDeadKey3Info())
						&& !keyboardMode.get(MODE_DEADKEY3_BIT)){
					doDeadKey3();
				}else if(theDeadKey4Button != null && button.equals(theDeadKey4Button)
						&& matchDeadKeyInfoModifiers(keyboardPanel.getDeadKey4Info())
						&& !keyboardMode.get(MODE_DEADKEY4_BIT)){
					doDeadKey4();
				}else if(keyInfo.isPrintable()){
					// The selection is removed before typing, so the typed character replaces it.
					doDeleteSelected();
					doType(getCharacter(keyInfo,keyboardMode));
				}else if(keyInfo.isToggleModifier()){
					String id = keyInfo.getID();
					if(id.equals(KeyInfo.ID_SHIFT_LEFT)){
						doShift();
					}else if(id.equals(KeyInfo.ID_SHIFT_RIGHT)){
						doShift();
					}else if(id.equals(KeyInfo.ID_ALT)){
						doAlt();
					}else if(id.equals(KeyInfo.ID_ALTR)){
						doAlt();
					}else if(id.equals(KeyInfo.ID_CAPSLOCK)){
						doCapslock();
					}
				}else if(keyInfo.isAction()){
					String id = keyInfo.getID();
					if(log.isDebugEnabled()) log.debug("Action for id:" + id );
					if(id.equals(KeyInfo.ID_CURSOR_LEFT)){
						doMoveCursorLeft();
					}else if(id.equals(KeyInfo.ID_CURSOR_RIGHT)){
						doMoveCursorRight();
					}else if(id.equals(KeyInfo.ID_CURSOR_UP)){
						doMoveCursorUp();
					}else if(id.equals(KeyInfo.ID_CURSOR_DOWN)){
						doMoveCursorDown();
					}else if(id.equals(KeyInfo.ID_CURSOR_POS1)){
						doMoveCursorHome();
					}else if(id.equals(KeyInfo.ID_CURSOR_END)){
						doMoveCursorEnd();
					}else if(id.equals(KeyInfo.ID_BACKSPACE)){
						// With a selection only the selection is removed.
						if(!doDeleteSelected()) doBackspace();
					}else if(KeyInfo.ID_ENTER.equals(id) || KeyInfo.ID_RETURN.equals(id) || KeyInfo.ID_RETURN_BOTTOM.equals(id)){
						doEnter();
					}else if(id.equals(KeyInfo.ID_CLEAR)){
						doClear();
					}else if(id.equals(KeyInfo.ID_SIGN)){
						doToggleSign();
					}
					else if(id.equals(KeyInfo.ID_TAB)){
						doDeleteSelected();
						doTab();
					}
					else if(id.equals(KeyInfo.ID_DELETE)){
						if(!doDeleteSelected()) doDelete();
					}
					
				}else if(theMelvelorButton != null && button.equals(theMelvelorButton) ){
				}
			}
		}

		/**
		 * Physical key events are only logged here. All input goes through the on-screen buttons.
		 */
		@Override
		public void keyTyped(KeyEvent e) {
			if(log.isDebugEnabled() ){
				log.debug("keyCode=0x" + Integer.toHexString(e.getKeyCode())
						+ ": " + KeyEvent.getKeyText(e.getKeyCode()));
			}			
		}

		@Override
		public void keyPressed(KeyEvent e) {
			if(log.isDebugEnabled() ){
				log.debug("keyCode=0x" + Integer.toHexString(e.getKeyCode())
						+ ": " + KeyEvent.getKeyText(e.getKeyCode()));
			}
		}

		@Override
		public void keyReleased(KeyEvent e) {
		}
		
		/**
		 * Only one repeat timer exists at a time. After 1000 ms it fires every 100 ms, replaying
		 * the click with the held button as source. Coalescing merges repeats that queue up under
		 * load.
		 */
		public void startButtonRepeat(final EKeyboardButton b){
			stopButtonRepeat();
			repeatClickButtonTimer = new Timer(100, new ActionListener(){
				
				@Override
				public void actionPerformed(ActionEvent e){
					ActionEvent ev = new ActionEvent(	
						b,
						e.getID(),
						e.getActionCommand());
					KeyActionListener.this.actionPerformed(ev);
				}
			});
			repeatClickButtonTimer.setCoalesce(true);
			repeatClickButtonTimer.setInitialDelay(1000);
			repeatClickButtonTimer.start();
		}
		
		public void stopButtonRepeat(){
			if(repeatClickButtonTimer != null){
				repeatClickButtonTimer.stop();
				repeatClickButtonTimer = null;
			}
		}

		/**
		 * Called if the user presses a mouse button.
		 * The corresponding Button of the event is highlighted.
		 * 
		 */
		@Override
		public void mousePressed(MouseEvent e) {
			if (e.getSource() instanceof EKeyboardButton) {
				EKeyboardButton b = (EKeyboardButton) e.getSource();
				// Presses outside the button bounds and presses on disabled keys do not arm,
				// toggle or start a repeat.
				if (b.contains(e.getX(), e.getY())) {
					ButtonModel model = b.getModel();
					
					if(!model.isEnabled()) return;
					if (!model.isArmed()) {
						model.setArmed(true);
					}
					// Toggle modifiers flip their selected state on press, and actionPerformed
					// then updates the mode bit to match.
					if (b.getKeyInfo().isToggleModifier()) {
						model.setSelected(!model.isSelected());
					}
					model.setPressed(true);
					startButtonRepeat(b);
				}
				b.repaint(); 
			}
		}

		/**
		 * Called if the user releases a mouse button.
		 * The highlighting is stoped.
		 * 
		 */
		@Override
		public void mouseReleased(MouseEvent e) {
			AbstractButton b = (AbstractButton) e.getSource();
			ButtonModel model = b.getModel();
			model.setPressed(false);
			// Releasing the mouse ends the key repeat started in mousePressed.
			stopButtonRepeat();
			b.repaint();
		}

		/**
		 * Called if the user enters a key with the mouse.
		 * The corresponding Button of the event is highlighted.
		 * 
		 */
		@Override
		public void mouseEntered(MouseEvent e) {
			AbstractButton b = (AbstractButton) e.getSource();
			ButtonModel model = b.getModel();
			model.setArmed(true);
		}
		
		/**
		 * Called if the user exits the key.
		 * The highlighting is stoped.
		 * 
		 */
		@Override
		public void mouseExited(MouseEvent e) {
			AbstractButton b = (AbstractButton) e.getSource();
			ButtonModel model = b.getModel();
			model.setArmed(false);
		}
	}

}
