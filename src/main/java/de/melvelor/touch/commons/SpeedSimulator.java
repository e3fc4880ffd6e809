package de.melvelor.touch.commons;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.Timer;

/**
 * Steps a range model while an enabled button is held: up for increase, down otherwise. The
 * longer the button is held, the larger the steps. Release or exit stops it.
 */
public class SpeedSimulator extends MouseAdapter implements ActionListener {

	/** The time between two steps in ms. */
	private static final int DELAY = 50;

	/** The first step in model units; each tick adds one more, up to MAX_STEP. */
	private static final int START_STEP = 2;

	private static final int MAX_STEP = 40;

	private final DefaultBoundedRangeModel model;
	private final boolean increase;
	private final Timer timer = new Timer(DELAY, this);
	private Component button;
	private int step;

	public SpeedSimulator(DefaultBoundedRangeModel model, boolean increase) {
		this.model = model;
		this.increase = increase;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		button = e.getComponent();
		if (button.isEnabled()) {
			step = START_STEP;
			actionPerformed(null);
			timer.start();
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		timer.stop();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		timer.stop();
	}

	/** One step of the held button. */
	public void actionPerformed(ActionEvent e) {
		if (!button.isEnabled()) {
			timer.stop();
			return;
		}
		model.setValue(model.getValue() + (increase ? step : -step));
		step = Math.min(step + 1, MAX_STEP);
	}
}
