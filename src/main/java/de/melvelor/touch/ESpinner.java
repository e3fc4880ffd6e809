package de.melvelor.touch;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Format;

import javax.swing.SpinnerModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A touch spinner: its title, the model's value shown through a format with its unit, and
 * touch-sized buttons that step the model to its next or previous value. Change listeners belong
 * to the spinner: they hear every change of the model's value with the spinner as the source,
 * and stay when the model is exchanged. Exchanging the model or the format fires nothing.
 */
public class ESpinner extends EPanel {

	private static final long serialVersionUID = 1L;

	private SpinnerModel model;
	private Format format;

	private final ELabel titleLabel = new ELabel();
	private final ELabel valueLabel = new ELabel();
	private final ELabel unitLabel = new ELabel();
	private final EButton increaseButton = new EButton(IconNames.SPINNER_INCREASE, IconNames.BASE_SPINNER);
	private final EButton decreaseButton = new EButton(IconNames.SPINNER_DECREASE, IconNames.BASE_SPINNER);

	/** Passes the model's changes on to the spinner's listeners. */
	private final ChangeListener modelListener = new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
			updateValue();
			ChangeEvent event = new ChangeEvent(ESpinner.this);
			for (ChangeListener listener : listenerList.getListeners(ChangeListener.class)) {
				listener.stateChanged(event);
			}
		}
	};

	public ESpinner(SpinnerModel model, Format format) {
		this.format = format;
		setOpaque(false);
		setLayout(new FormLayout("c:p, 4px, l:p", "p, 3px, p, 3px, c:p, 3px, p"));
		CellConstraints cc = new CellConstraints();
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		valueLabel.setFont(MelvelorFont.getSpinnerFont());
		add(titleLabel, cc.xyw(1, 1, 3));
		add(increaseButton, cc.xy(1, 3));
		add(valueLabel, cc.xy(1, 5));
		add(unitLabel, cc.xy(3, 5));
		add(decreaseButton, cc.xy(1, 7));
		increaseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				step(getModel().getNextValue());
			}
		});
		decreaseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				step(getModel().getPreviousValue());
			}
		});
		setModel(model);
	}

	/** Sets the model to the value, if there is one. */
	private void step(Object value) {
		if (value != null) {
			model.setValue(value);
		}
	}

	private void updateValue() {
		Object value = model.getValue();
		valueLabel.setText(value == null ? "" : format == null ? value.toString() : format.format(value));
	}

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	public void setUnit(String unit) {
		unitLabel.setText(unit);
	}

	public void setFormat(Format format) {
		this.format = format;
		updateValue();
	}

	public SpinnerModel getModel() {
		return model;
	}

	public void setModel(SpinnerModel model) {
		if (this.model != null) {
			this.model.removeChangeListener(modelListener);
		}
		this.model = model;
		model.addChangeListener(modelListener);
		updateValue();
	}

	public void addChangeListener(ChangeListener listener) {
		listenerList.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listenerList.remove(ChangeListener.class, listener);
	}
}
