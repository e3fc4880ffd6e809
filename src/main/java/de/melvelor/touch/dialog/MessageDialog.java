/*
 * Dialog that shows a read-only, line-wrapped text in a vertically scrolling area, added as card
 * "message" of AbstractDialog. One constructor takes a button layout and the other leaves the
 * parent's default. setMessage keeps the field, the text area and a "MESSAGE" property change in
 * step.
 */
package de.melvelor.touch.dialog;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.melvelor.touch.EPanel;
import de.melvelor.touch.ETextArea;
import de.melvelor.touch.MelvelorColor;
import de.melvelor.touch.scroll.EScrollPane;

import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.ScrollPaneConstants;

public class MessageDialog extends AbstractDialog {


	private static final long serialVersionUID = 1L;
	private String message;
	private ETextArea messageArea;
	private static final String MESSAGE_TEXT = "MESSAGE";

	public MessageDialog(Frame owner, String title, int buttonType, String message) {
	    super(owner, title, buttonType);
	    initDialog(message);
	}

	public MessageDialog(Frame owner, String title, String message) {
	    super(owner, title);
	    initDialog(message);
	}

	private void initDialog(String message) {
	    // The column is at least 400 pixels wide and grows; the row is fixed at 100 pixels, so
	    // longer text scrolls.
	    EPanel messagePanel = new EPanel(new FormLayout("max(400px;p):g:fill", "fill:100px")); //$NON-NLS-1$
	    CellConstraints cons = new CellConstraints();
	    // The text area has to exist before setMessage, which writes into it.
	    messageArea = new ETextArea(message);
		setMessage(message);
	    messageArea.setLineWrap(true);
	    messageArea.setEditable(false);
		messageArea.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	    messageArea.setOpaque(true);
	    messageArea.setBackground(MelvelorColor.getFormBackgroundColor());
	    EScrollPane messageScrollablePanel = new EScrollPane(messageArea,
	    		ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	    messagePanel.add(messageScrollablePanel,cons.xy(1, 1));
		messagePanel.setOpaque(false);
	    addCard(messagePanel,"message");
	}



	public String getMessage() {
		return message;
	}

	/**
	 * Listeners registered for "MESSAGE" receive the old and the new text.
	 */
	public void setMessage(String message) {
		String oldMessage = getMessage();
		this.message = message;
        messageArea.setText(message);
        firePropertyChange(MESSAGE_TEXT,oldMessage,message);
	}

}
