/*
 * Base dialog that is modal, undecorated and framed by an image border, and that sizes, places and
 * focuses itself on every setVisible call. prepareDialogToShow packs the dialog and clamps it to
 * at least 150x150 and at most the screen size. It then centres the dialog on its owner, has the
 * border capture the screen behind the final bounds, and gives focus to the chosen component.
 */
package de.melvelor.touch.dialog;

import de.melvelor.touch.MelvelorFont;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JDialog;

public class EDialog extends JDialog {

	private static final long serialVersionUID = 4401426111727936867L;
	/**
	 * Component that receives focus when the dialog is prepared; when null, only the dialog itself
	 * requests focus.
	 */
	private transient JComponent focusableComponent = null;

	public EDialog(String title) {		
		this();
		setTitle(title);
	}
	
	/**
	 * Constructor: A dialog with the specified owner frame, title 
	 * @param owner - the Frame from which the dialog is displayed
     * @param title - the String to display in the dialog's title bar
	 */
	public EDialog(Frame owner, String title) {
		this(owner);
		setTitle(title);		
	}

	public EDialog() {
		initEDialog();
	}

	public EDialog(Frame owner) throws HeadlessException {
		super(owner);
		initEDialog();
	}
	
	public void setFocusableComponent(JComponent component){
		focusableComponent = component;
	}
	
	public JComponent getFocusableComponent(){
		return focusableComponent;
	}

	/**
	 * Every constructor runs this. The root pane border must stay an EDialogOvalBorder, because
	 * prepareDialogToShow casts to that type.
	 */
	protected void initEDialog(){
		
		setModal(true);

		getRootPane().setOpaque(false);
		
		setUndecorated(true);
		setFont(MelvelorFont.getDialogTitleFont());
		getRootPane().setBorder(new EDialogOvalBorder(this));
		
	}
	
	protected void locateDialog(){
		setLocationRelativeTo(getOwner());
	}
	
	/**
	 * The size, position and screenshot steps run on every call, for hiding as well as showing.
	 */
	public void setVisible(boolean visible) {
		prepareDialogToShow();					
		super.setVisible(visible);
	}

	/**
	 * Read once when the class loads; a zero dimension turns off the upper clamp for that axis.
	 */
	final static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	final static int DEFAULT_HEIGHT = 150;
	final static int DEFAULT_WIDTH = 150;

	/**
	 * Example: packed to 120x400 on a 1024x300 screen, the dialog ends up 150x300.
	 */
	protected void prepareDialogToShow(){
		pack();
		Dimension size = getSize();
		if (size.height < DEFAULT_HEIGHT)
			size.height = DEFAULT_HEIGHT;
		if (size.width < DEFAULT_WIDTH)
			size.width = DEFAULT_WIDTH;
		
		if (screenSize.width!=0 && size.width > screenSize.width)
			size.width = screenSize.width;
		if (screenSize.height!=0 && size.height > screenSize.height)
			size.height = screenSize.height;
		setSize(size);
		locateDialog();
		// The screenshot is taken after sizing and placing but before the dialog appears, so it
		// holds what lies behind the dialog.
		if (getRootPane().getBorder() != null){
			((EDialogOvalBorder)getRootPane().getBorder()).captureScreenShot();
		}
		// Any exception from the focus requests is ignored, so showing goes on.
		try{
			requestFocus();
			if (focusableComponent!=null)
				focusableComponent.requestFocus();
		}catch(Exception e){}
	}



}
