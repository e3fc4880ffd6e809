/*
 * Mouse listener that drives a combo box's ButtonModel: entering and leaving arm and disarm it,
 * and a press marks it pressed only while the combo box is enabled.
 */
package de.melvelor.touch;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonModel;

public class EComboBoxTouchEventHandler extends MouseAdapter {

    private final ButtonModel model;
    private final EComboBox<?> comboBox;


    public EComboBoxTouchEventHandler(EComboBox<?> cb, ButtonModel model) {
        this.model = model;
        this.comboBox = cb;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        model.setArmed(true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        model.setArmed(false);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (!comboBox.isEnabled()) {
            return;
        }
        model.setPressed(true);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (!comboBox.isEnabled()) {
            return;
        }

        // A release over an armed, pressed model disarms it and consumes the event; pressed is
        // cleared on every enabled release.
        if (model.isArmed() && model.isPressed()) {
            model.setArmed(false);
            e.consume();
        }

        model.setPressed(false);
    }
}
