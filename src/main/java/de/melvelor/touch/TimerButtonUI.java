package de.melvelor.touch;

import de.melvelor.touch.commons.TripleIconHorizontal;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * This is a simple Extension of the EButtonUI,
 * with the requirement to paint the text in another way. 
 */
public class TimerButtonUI extends EButtonUI {

    /* (non-Javadoc)
     * @see de.melvelor.touch.EButtonUI#paint(java.awt.Graphics, javax.swing.JComponent)
     */    
    public void paint (Graphics graphics, JComponent c) {
        
        // This UI works only on a TimerButton; any other component fails this cast.
        final TimerButton button = (TimerButton) c;
        final ButtonModel model = button.getModel();
        final String text = layoutIconAndText(graphics, c, button);
        
        final TripleIconHorizontal bgIcon = getIconFromModel(model, backgroundIcon);
        // The background, the foreground and the label text are painted in that order, so each one
        // covers the one before.
        if (bgIcon != null) { bgIcon.paintIcon(c, graphics); }
        
        final TripleIconHorizontal fgIcon = getIconFromModel(model, foregroundIcon);
        if (fgIcon != null) { fgIcon.paintIcon(c, graphics); }
        
        paintText(graphics, c, text); // paints the button-label
        
        // From here the special section for the TimerButton is starting.
  
        // Paints the Icon, specified by the label (if given somehow)
        Icon icon = button.getIcon();
        if ( icon != null) {
            icon.paintIcon(c, graphics, sm_iconRect.x, sm_iconRect.y);
        }
        
        // The "new" rectangle for the countdown
        Rectangle countDownRect = new Rectangle (sm_viewRect.x + 100, sm_viewRect.y + 4, 
                                                 sm_viewRect.width, sm_viewRect.height);
                
        // paints the value if the timer is running. 
        if (button.isTimerRunning()) {
            // The countdown rectangle is the view rectangle moved 100 px right and 4 px down, with
            // the same size.
            String txt = button.getCountDownLabel().getText();
            paintText(graphics, button, countDownRect, txt);
        }
        
        // clears the text if the timer has stopped
        if (button.isTimerStopped()) {
            // Between the press and the first tick the timer is running and also counts as
            // stopped, so both branches run.
            paintText(graphics, button, countDownRect, "");
        }
        
        // End of Timer-block
    }

}
