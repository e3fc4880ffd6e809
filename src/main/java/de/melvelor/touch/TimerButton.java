package de.melvelor.touch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Timer;

import org.apache.log4j.Logger;

/**
 * A TimerButton that starts a Timer if it is pressed and fires an 
 * ActionEvent if a user defined delay between the mousePressedEvent 
 * and the actionEvent is elapsed and the button is not released 
 * prematurely. During the delay time the button shows a countdown.
 */  
public class TimerButton extends EButton implements MouseListener {

    /** Serial Id **/
    private static final long serialVersionUID = 1L;
    
    /** A Logger for this class */
    private static final Logger logger = Logger.getLogger(TimerButton.class);
    
    /** The internal timerDelay in ms */
    private final static int internTimerDelay = 1000;

    /** The countdown will show text from this label */    
    private final ELabel countDownLabel;
    
    /** This internTimer manages the delay */
    private final Timer timer;
    
    /** The maximal value for the countDown counter */
    private final int maximalTicks;
    
    /** The counter counts from maximalTicks to -1 (internally) */
    private int counter; 
    
    /** The timer-actionListener. This means that one timer-method is called 
     * once per second. */ 
    private final ActionListener timerActionListener = new ActionListener() {
        // Runs once every internTimerDelay ms while the timer runs. It shows the counter, then
        // decrements it. The overridden fireActionPerformed passes the event on only once the
        // counter reaches -1.
        public void actionPerformed(ActionEvent actionEvent) {
            if (logger.isDebugEnabled()) logger.debug("... actionPerformed(...)");
            countDownLabel.setText(String.valueOf(counter));
            repaint();
            counter--;
            // With maximalTicks 3, ticks one to four show 3, 2, 1 and 0. After the fourth tick the
            // counter is -1 and the event is delivered, about 4000 ms after the press.
            fireActionPerformed(actionEvent);
        }
    };
    
    /**
     * Creates the TimerButton and sets the timer.
     * @param foregroundIcon The foreground icon.
     * @param backgroundIcon The background icon.
     * @param userDelay User defined delay in milli-seconds. The button fires a event if "userDelay" is ellapsed and not released.
     */
    public TimerButton(final String foregroundIcon, final String backgroundIcon, final int userDelay) {
        
        super(foregroundIcon, backgroundIcon);
        
        countDownLabel = new ELabel();
        
        this.setUI(new TimerButtonUI());
        
        // This is integer division, so a userDelay of 3500 gives 3 ticks and any remainder is
        // dropped.
        maximalTicks = userDelay / internTimerDelay;
        counter = maximalTicks;
        
        // The timer starts only in mousePressed and repeats until it is stopped.
        timer = new Timer(internTimerDelay, timerActionListener);

        // The button listens to its own mouse events.
        this.addMouseListener(this);
    }
    
    //
    // MouseListener-Methods
    //
    
    /**
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent e) {/* Nothing to do */}


    /**
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered(MouseEvent e) {/* Nothing to do */}

    /**
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(MouseEvent e) {/* Nothing to do */}

    /**
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */    
    public void mousePressed(MouseEvent e) {
        if (this.isEnabled()) {
            if (logger.isDebugEnabled()) logger.debug("... mousePressed(...)");
            // Restarting rather than starting makes each new press count down from the full delay.
            timer.restart();
            counter = maximalTicks;
        }
    }

    /**
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */        
    public void mouseReleased(MouseEvent e) {
        if (this.isEnabled()) {
            if (logger.isDebugEnabled()) logger.debug("... mouseReleased(...)");
            // Resetting the counter makes isTimerStopped report true, so the UI clears the
            // countdown.
            counter = maximalTicks;        
            timer.stop();
            countDownLabel.setText("");
        }
    }
    
    /** Returns the countDownLabel */    
    ELabel getCountDownLabel() {
        return countDownLabel;
    }
    
    /** Returns true if timer is stopped */
    boolean isTimerStopped() {
        // This is also true after a press and before the first tick, while the timer is already
        // running.
        return (counter == maximalTicks);
    }

    /**
     * @see javax.swing.AbstractButton#fireActionPerformed(java.awt.event.ActionEvent)
     */    
    protected void fireActionPerformed(ActionEvent event) {
        // Every call, including the one an ordinary click triggers, is dropped unless the
        // countdown has reached -1.
        if (counter == -1) {
            if (logger.isDebugEnabled()) logger.debug("... clicked");
            timer.stop();
            // State is reset before listeners are notified, so they already see a stopped button.
            counter = maximalTicks;
            super.fireActionPerformed(event);
        }
    }
    
    boolean isTimerRunning() {
        return timer.isRunning();
    }
}
