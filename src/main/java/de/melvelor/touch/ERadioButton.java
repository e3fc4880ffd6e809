/*
 * Registers ERadioButtonUI under its own class ID when the class loads, and refreshes the radio
 * button defaults on every updateUI before installing the shared delegate. paintComponent applies
 * an antialiasing hint from a global flag before normal painting.
 */
package de.melvelor.touch;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

public class ERadioButton extends JRadioButton
{
	private static final long serialVersionUID = 1L;
	private static final String uiClassID = "ERadioButtonUI";

    static
    {
        //Add the specific version of the component's UI delegate
        //to the defaults table.
        //let the UIManager know about the component's specific UI delegate...
        UIManager.getDefaults().put(uiClassID, ERadioButtonUI.class);
        // The static block fills the ERadioButton defaults before any instance exists, so the
        // first updateUI already finds them.
        ERadioButtonUI.initRadioButtonDefaults(UIManager.getDefaults());
    }

    public ERadioButton()
    {
        super();
    }

    public ERadioButton(String label)
    {
        super(label);
    }

    public ERadioButton(String label, boolean selected)
    {
        super(label, selected);
    }

    public ERadioButton(Action a)
    {
        super(a);
    }

    public String getUIClassID()
    {
        return uiClassID;
    }

    public void updateUI()
    {
        ERadioButtonUI.initRadioButtonDefaults(UIManager.getDefaults());
        // createUI returns the one shared delegate, so every ERadioButton installs the same
        // object.
        this.setUI((ERadioButtonUI) ERadioButtonUI.createUI(this));
    }

    protected void paintComponent(Graphics g)
    {
    	// The Graphics is assumed to be a Graphics2D; the hint is set on it before super paints,
    	// so it applies to the text and icon drawn there.
    	Graphics2D g2  = (Graphics2D)g;
    	if(TouchConstants.isAntialiasingOn)
    		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    	else
    		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        super.paintComponent(g2);
    }
}
