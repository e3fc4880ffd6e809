/*
 * A JCheckBox with an extra tristate flag, its own UI class ID and an antialiasing hint set before
 * each paint. The static block runs once when the class loads: it maps the ID to ECheckBoxUI in
 * the UIManager defaults and fills the ECheckBox.* keys. updateUI refreshes those keys and
 * installs the UI from ECheckBoxUI.createUI directly.
 */
package de.melvelor.touch;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JCheckBox;
import javax.swing.UIManager;

/** JCheckBox with a tristate and antialiased text */
public class ECheckBox extends JCheckBox implements Tristateable {

    private static final long serialVersionUID = 1L;

    private static final String uiClassID = "ECheckBoxUI";

    static {
        UIManager.getDefaults().put(uiClassID, ECheckBoxUI.class);
        ECheckBoxUI.initCheckBoxDefaults(UIManager.getDefaults());
    }

    /**
     * Read by the check box icon in ECheckBoxUI while painting; when true, the mixed mark is drawn
     * whatever the selection.
     */
    private boolean isTristate = false;

    /** @see javax.swing.JCheckBox#JCheckBox() */
    public ECheckBox() {
    }

    /**
     * @see javax.swing.JCheckBox#JCheckBox(String)
     */
    public ECheckBox(String text) {
        super(text);
    }

    /**
     * @see javax.swing.JCheckBox#JCheckBox(String,boolean)
     */
    public ECheckBox(String text, boolean selected) {
        super(text, selected);
    }


    @Override
    public void setTristate(boolean isTristate) {
        this.isTristate = isTristate;
        // Repaint so the mark follows the new flag at once.
        repaint();
    }

    @Override
    public String getUIClassID() {
        return uiClassID;
    }

    @Override
    public void updateUI() {
        ECheckBoxUI.initCheckBoxDefaults(UIManager.getDefaults());
        setUI((ECheckBoxUI) ECheckBoxUI.createUI(this));
    }


    @Override
    public boolean isTristate() {
        return isTristate;
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;

        // Render Antialiased
        if (TouchConstants.isAntialiasingOn) {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        } else {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }

        super.paintComponent(g);
    }
}
