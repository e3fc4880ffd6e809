/*
 * Checks the date and time pickers, the clock label and the cycled spinner model. Each spinner is
 * driven by clicking its own buttons on the Swing thread and is read through the texts of its
 * label children. The tests change the default locale and restore it after each one. Several
 * checks sleep for over a second so the clock-driven updates get time to run.
 */
package de.melvelor.touch.timeanddate;

import static de.melvelor.touch.DialogDriver.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.melvelor.touch.ClockComponent;
import de.melvelor.touch.EButton;
import de.melvelor.touch.ESpinner;
import de.melvelor.touch.ESpinnerCycledNumberModel;
import de.melvelor.touch.ELabel;

import java.awt.Component;
import java.awt.Container;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

public class DateTimeTest {

	/**
	 * Captured when each test instance is created, before the test changes the default locale.
	 */
	private final Locale defaultLocale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(defaultLocale);
	}

	/**
	 * Reads only direct JLabel children, not deeper ones.
	 */
	private static List<String> texts(Container c) {
		List<String> texts = new ArrayList<String>();
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel) {
				texts.add(((JLabel) child).getText());
			}
		}
		return texts;
	}

	/** Clicks the spinner's first (increase) or second (decrease) button. */
	private static void step(ESpinner spinner, boolean up) {
		List<EButton> buttons = new ArrayList<EButton>();
		for (Component child : spinner.getComponents()) {
			if (child instanceof EButton) {
				buttons.add((EButton) child);
			}
		}
		edt(() -> buttons.get(up ? 0 : 1).doClick(0));
	}

	@Test
	public void datePickerOrdersItsSpinnersByTheLocaleAndStepsOverTheMonthEnd() {
		Locale.setDefault(Locale.GERMANY);
		DatePicker picker = new DatePicker();
		// Under the German locale the spinners are ordered day, month, year, and the day spinner's
		// title is "Day".
		assertEquals("d", picker.getComponent(0).getName());
		assertEquals("M", picker.getComponent(1).getName());
		assertEquals("y", picker.getComponent(2).getName());
		ESpinner day = (ESpinner) picker.getComponent(0);
		assertTrue(texts(day).contains("Day"));

		picker.setTime(new GregorianCalendar(2026, Calendar.JANUARY, 31).getTime());
		List<Object> fired = new ArrayList<Object>();
		picker.addPropertyChangeListener(DatePicker.PROPERTY_DATE, e -> fired.add(e.getNewValue()));
		// One step up from the last day of January rolls the month over as well: the day shows 01,
		// the month 02, the year is unchanged, and exactly one date event fires.
		step(day, true);
		assertTrue(texts(day).contains("01"));
		assertTrue(texts((ESpinner) picker.getComponent(1)).contains("02"));
		assertTrue(texts((ESpinner) picker.getComponent(2)).contains("2026"));
		assertEquals(1, fired.size());
		Calendar time = Calendar.getInstance();
		time.setTime(picker.getTime());
		assertEquals(Calendar.FEBRUARY, time.get(Calendar.MONTH));
		assertEquals(1, time.get(Calendar.DAY_OF_MONTH));
	}

	private static ESpinner spinner(TimePicker picker, String title) {
		for (Component child : picker.getComponents()) {
			if (child instanceof ESpinner && texts((ESpinner) child).contains(title)) {
				return (ESpinner) child;
			}
		}
		throw new AssertionError("no spinner " + title);
	}

	@Test
	public void timePickerFollowsTheClockUntilSteppedByHand() throws Exception {
		Locale.setDefault(Locale.US);
		TimePicker picker = new TimePicker();
		ESpinner hour = spinner(picker, "Hour");
		// Under the US locale the hour spinner shows AM or PM for the current clock time.
		String amPm = Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";
		assertTrue(texts(hour).contains(amPm));
		picker.setTime(new Date(0));
		Thread.sleep(1500);
		// After setTime to zero the picker follows the clock again within 1.5 s.
		assertTrue(picker.getTime().getTime() > 1000000);

		List<Object> fired = new ArrayList<Object>();
		picker.addPropertyChangeListener(TimePicker.PROPERTY_TIME, e -> fired.add(e.getNewValue()));
		Date before = picker.getTime();
		// A manual step adds exactly 60000 ms and fires one event. The value then stays unchanged
		// after another 1.5 s, so the clock no longer moves it.
		step(spinner(picker, "Minute"), true);
		assertEquals(1, fired.size());
		Date stepped = picker.getTime();
		assertEquals(60000, stepped.getTime() - before.getTime());
		Thread.sleep(1500);
		assertEquals(stepped, picker.getTime());

		picker.setTimeUpdaterEnable(true);
		// After dispose, even with the updater re-enabled, a set time stays fixed.
		edt(picker::dispose);
		edt(() -> picker.setTime(new Date(0)));
		Thread.sleep(1500);
		assertEquals(new Date(0), picker.getTime());
	}

	@Test
	public void clockShowsDateAndTimeInItsLocaleUntilDeInit() throws Exception {
		ClockComponent clock = new ClockComponent(DateFormat.SHORT, DateFormat.MEDIUM, Locale.GERMANY);
		Thread.sleep(200);
		List<String> shown = texts(clock);
		assertEquals(DateFormat.getDateInstance(DateFormat.SHORT, Locale.GERMANY).format(new Date()), shown.get(0));
		// German MEDIUM time is hh:mm:ss; after setLocale(US) the time gains an AM/PM suffix
		// within a tick.
		assertTrue(shown.get(1).matches("\\d\\d:\\d\\d:\\d\\d"));
		clock.setLocale(Locale.US);
		Thread.sleep(1200);
		assertTrue(texts(clock).get(1).matches("\\d+:\\d\\d:\\d\\d\\W[AP]M"));
		// After deInit nothing rewrites the label, so text set by hand survives.
		clock.deInit();
		Thread.sleep(1200);
		((ELabel) clock.getComponent(1)).setText("stopped");
		Thread.sleep(1200);
		assertEquals("stopped", texts(clock).get(1));
	}

	@Test
	public void cycledModelWrapsAndKeepsTheNumberType() {
		// The arguments are value, minimum, maximum and step. The wrap shifts by maximum minus
		// minimum (10): 9 + 3 = 12 becomes 2, and 1 - 3 = -2 becomes 8.
		ESpinnerCycledNumberModel ints = new ESpinnerCycledNumberModel(9, 0, 10, 3);
		assertEquals(Integer.valueOf(2), ints.getNextValue());
		ints.setValue(1);
		assertEquals(Integer.valueOf(8), ints.getPreviousValue());
		ESpinnerCycledNumberModel floats = new ESpinnerCycledNumberModel((Number) 0.5f, (Comparable<Float>) 0f, (Comparable<Float>) 1f, (Number) 0.25f);
		// Float inputs give Float results: 0.5 + 0.25 = 0.75. A model built with no arguments
		// returns null as its next value.
		assertEquals(Float.valueOf(0.75f), floats.getNextValue());
		assertEquals(null, new ESpinnerCycledNumberModel().getNextValue());
	}
}
