package de.melvelor.touch;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.UIManager;
import javax.swing.plaf.ComboBoxUI;

/**
 * A non-editable JComboBox with an additional indeterminate state and antialiased text
 * rendering.
 */
public class EComboBox<T> extends JComboBox<T> implements Tristateable {

    private static final long serialVersionUID = 4930436578859009488L;

    private static final String uiClassID = "EComboBoxUI";

    static {
        // Registering the UI class before any instance exists lets UIManager resolve the ID
        // returned by getUIClassID.
        UIManager.getDefaults().put(uiClassID, EComboBoxUI.class);
        EComboBoxUI.initComboBoxDefaults(UIManager.getDefaults());
    }

    private boolean isTristate;

    /** @see javax.swing.JComboBox#JComboBox() */
    public EComboBox() {
        super();
    }

    /**
     * @see javax.swing.JComboBox#JComboBox(ComboBoxModel)
     */
    public EComboBox(ComboBoxModel<T> aModel) {
        super(aModel);
    }

    /**
     * @see javax.swing.JComboBox#JComboBox(Object[])
     */
    public EComboBox(T[] items) {
        super(items);
    }

    /**
     * @see javax.swing.JComboBox#JComboBox(Vector)
     */
    public EComboBox(Vector<T> items) {
        super(items);
    }



    /**
     * Switch to indeterminate state (if <code>isTristate=true</code>)
     * 
     * @see Tristateable#setTristate(boolean)
     */
    @Override
    public void setTristate(boolean isTristate) {
        // Repaints only when the state actually changes.
        if (this.isTristate != isTristate) {
            this.isTristate = isTristate;
            repaint();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return -1 if in indeterminate state, {@link JComboBox#getSelectedIndex()} otherwise
     */
    @Override
    public int getSelectedIndex() {
        // The model keeps its selection during the indeterminate state, so setTristate(false)
        // brings the previous selection back.
        return (isTristate ? -1 : super.getSelectedIndex());
    }

    /**
     * {@inheritDoc}
     * 
     * @return null if in indeterminate state, {@link JComboBox#getSelectedItem()} otherwise
     */
    @Override
    public Object getSelectedItem() {
        return (isTristate ? null : super.getSelectedItem());
    }

    /**
     * {@inheritDoc}
     * This switches off the indeterminate state (if on)
     * 
     * @see JComboBox#setSelectedIndex(int)
     */
    @Override
    public void setSelectedIndex(int anIndex) {
        // The flag is cleared before super runs, so listeners notified during the selection change
        // already see the real index and item.
        isTristate = false;
        super.setSelectedIndex(anIndex);
    }

    /**
     * {@inheritDoc}
     * This switches off the indeterminate state (if on)
     * 
     * @see JComboBox#setSelectedItem(Object)
     */
    @Override
    public void setSelectedItem(Object anObject) {
        isTristate = false;
        super.setSelectedItem(anObject);
    }

    /**
     * @see Tristateable#isTristate()
     */
    @Override
    public boolean isTristate() {
        return isTristate;
    }

    /**
     * Always non-editable. Use <code>JComboBox</code> for an editable combo box.
     * 
     * @see javax.swing.JComboBox#isEditable()
     */
    @Override
    public boolean isEditable() {
        // Always false, so setEditable has no effect on what this reports.
        return false;
    }

    /**
     * {@inheritDoc}
     * 
     * @return "EComboBoxUI"
     */
    @Override
    public String getUIClassID() {
        return uiClassID;
    }

    @Override
    public ComboBoxUI getUI() {
        return (ComboBoxUI) ui;
    }

    /**
     * Updates the UIs property if a new LAF becomes active.
     */
    @Override
    public void updateUI() {
        // The UI is created directly rather than through UIManager, after the defaults have been
        // refreshed.
        EComboBoxUI.initComboBoxDefaults(UIManager.getDefaults());
        setUI((EComboBoxUI<?>) EComboBoxUI.createUI(this));
    }

    // Render the text antialiased if enabled
    @Override
    protected void paintComponent(Graphics g) {

        Graphics2D g2 = (Graphics2D) g;

        // Render Antialiased
        if (TouchConstants.isAntialiasingOn) {
            // The hint is set on this Graphics before super.paintComponent, so the UI painting
            // with it picks the hint up.
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        } else {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }

        super.paintComponent(g);
    }
}
