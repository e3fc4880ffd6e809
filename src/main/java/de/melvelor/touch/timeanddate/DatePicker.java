/*
 * Shows a date as three spinners for day, month and year, each backed by its own SpinnerDateModel.
 * Construction builds the spinners, orders them like the default locale's short date pattern and
 * sets localized titles, then attaches one shared listener. When any spinner changes, its date is
 * passed through setTime into the shared Calendar and fresh models for all three spinners, and a
 * PROPERTY_DATE change is fired. Dates read back carry the current time of day.
 */
package de.melvelor.touch.timeanddate;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.melvelor.commons.i18n.I18N;
import de.melvelor.commons.i18n.II18N;
import de.melvelor.touch.ESeparatorPanel;
import de.melvelor.touch.ESpinner;

import java.awt.Component;
import java.awt.Dimension;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class DatePicker extends ESeparatorPanel implements ITimePicker {
	private static final long serialVersionUID = -8922354061680047149L;
	private static final Logger logger = Logger.getLogger(DatePicker.class);

	private ESpinner spinnerDay;
	private ESpinner spinnerMonth;
	private ESpinner spinnerYear;
	/**
	 * One instance serves all three spinners, so installListeners and uninstallListeners add and
	 * remove the same object.
	 */
	private ChangeListener dateChangeListener;
	private SpinnerDateModel dayModel;
	private SpinnerDateModel monthModel;
	/**
	 * Assigned only in setTime; construction keeps the year model in a local variable.
	 */
	public SpinnerDateModel yearModel;
	/**
	 * Shared state holding the picked date; getTime overwrites its time-of-day fields on every
	 * call.
	 */
	public Calendar value = Calendar.getInstance();
	/**
	 * Spinners keyed by their pattern letter, so updateLayout can find them from the letters of
	 * the locale's date pattern.
	 */
	private HashMap<String, Component> components = new HashMap<String, Component>();
	/**
	 * SimpleDateFormat pattern letters for day in month, month and year, also used as spinner
	 * names and map keys.
	 */
	private static final Character dayPrefixChar = 'd';
	private static final Character monthPrefixChar = 'M';
	private static final Character yearPrefixChar = 'y';
	public static final String PROPERTY_DATE = "property_date";

	public DatePicker() {
		super();
		initGUI();
		// Created after initGUI because installListeners needs the spinners; a subclass can supply
		// its own listener by overriding createDateChangeListener.
		this.dateChangeListener = createDateChangeListener();
		installListeners();
	}

	protected ChangeListener createDateChangeListener() {
		return new DateChangeListener();
	}

	private void initGUI() {
		try {
			setNumHorizontalLines(1);
			// Spinners sit in columns 2, 4 and 6 of row 2, with 16px gaps in the odd columns;
			// updateLayout refills the same three cells.
			FormLayout thisLayout = new FormLayout("16px, max(p;10px), 16px, max(p;10px), 16px, max(p;10px)",
					"30px, max(p;5dlu), max(p;5dlu), max(p;5dlu), max(p;5dlu)");
			this.setLayout(thisLayout);
			this.setPreferredSize(new Dimension(400, 300));
			{
				this.dayModel = new SpinnerDateModel(value.getTime(), null, null, Calendar.DAY_OF_MONTH);
				this.spinnerDay = new ESpinner(this.dayModel, new SimpleDateFormat("dd"));
				add(this.spinnerDay, new CellConstraints("2, 2, 1, 1, default, default"));
				this.spinnerDay.setTitle("Day");
				this.spinnerDay.setUnit("D");
				this.spinnerDay.setName(dayPrefixChar.toString());
				this.components.put(dayPrefixChar.toString(), this.spinnerDay);
			}
			{
				this.monthModel = new SpinnerDateModel(value.getTime(), null, null, Calendar.MONTH);
				this.spinnerMonth = new ESpinner(this.monthModel, new SimpleDateFormat("MM"));
				add(this.spinnerMonth, new CellConstraints("4, 2, 1, 1, default, default"));
				this.spinnerMonth.setTitle("Month");
				this.spinnerMonth.setUnit("M");
				this.spinnerMonth.setName(monthPrefixChar.toString());
				this.components.put(monthPrefixChar.toString(), this.spinnerMonth);
			}
			{
				SpinnerDateModel currentYearModel = new SpinnerDateModel(value.getTime(), null, null, Calendar.YEAR);
				this.spinnerYear = new ESpinner(currentYearModel, new SimpleDateFormat("yyyy"));
				add(this.spinnerYear, new CellConstraints("6, 2, 1, 1, default, default"));
				this.spinnerYear.setTitle("Year");
				this.spinnerYear.setUnit("Y");
				this.spinnerYear.setName(yearPrefixChar.toString());
				this.components.put(yearPrefixChar.toString(), this.spinnerYear);
			}

			// Reorders the spinners for the locale and replaces the fixed English titles and units
			// set above.
			this.updateI18NResources(I18N.getInstance());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void installListeners() {
		spinnerDay.addChangeListener(dateChangeListener);
		spinnerMonth.addChangeListener(dateChangeListener);
		spinnerYear.addChangeListener(dateChangeListener);
	}

	private void uninstallListeners() {
		spinnerDay.removeChangeListener(dateChangeListener);
		spinnerMonth.removeChangeListener(dateChangeListener);
		spinnerYear.removeChangeListener(dateChangeListener);
	}

	/**
	 * After this, spinner changes no longer update the date or fire PROPERTY_DATE.
	 */
	public void dispose() {
		uninstallListeners();
	}

	@Override
	public void updateI18NResources(II18N i18n) {
		updateLayout();
		setText(i18n.getString("melvelor.touch.datepicker.title", "touch"));

		this.spinnerDay.setTitle(i18n.getString("melvelor.touch.datepicker.day.title", "touch"));
		this.spinnerDay.setUnit(i18n.getString("melvelor.touch.datepicker.day.unit", "touch"));

		this.spinnerMonth.setTitle(i18n.getString("melvelor.touch.datepicker.month.title", "touch"));
		this.spinnerMonth.setUnit(i18n.getString("melvelor.touch.datepicker.month.unit", "touch"));

		this.spinnerYear.setTitle(i18n.getString("melvelor.touch.datepicker.year.title", "touch"));
		this.spinnerYear.setUnit(i18n.getString("melvelor.touch.datepicker.year.unit", "touch"));
	}

	/**
	 * Ordnet die Spinner in der Reihenfolge des kurzen Datumsformats
	 * der Standard-Locale an.
	 */
	private void updateLayout() {
		// Example: the pattern "M/d/yy" yields M, d, y, so the month spinner goes first;
		// "dd.MM.yy" yields d, M, y. A format that is not a SimpleDateFormat keeps the
		// construction order.
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
		if (dateFormat instanceof SimpleDateFormat) {
			SimpleDateFormat simpleDateFormat = (SimpleDateFormat) dateFormat;

			String first = findFollower("", simpleDateFormat);
			String second = findFollower(first, simpleDateFormat);
			String last = findFollower(second, simpleDateFormat);

			Component firstComponent = this.components.get(first);
			Component secondComponent = this.components.get(second);
			Component lastComponent = this.components.get(last);

			this.removeAll();

			this.add(firstComponent, new CellConstraints(2, 2));
			this.add(secondComponent, new CellConstraints(4, 2));
			this.add(lastComponent, new CellConstraints(6, 2));
		}

	}

	/**
	 * Drops leading characters until the first is d, M or y, so separators such as '/' or '.' are
	 * skipped.
	 */
	private String eliminateSeparatorChar(String pattern) {
		StringBuffer patternBuffer = new StringBuffer(pattern);
		Character firstChar = patternBuffer.charAt(0);
		while (!firstChar.equals(dayPrefixChar) && !firstChar.equals(monthPrefixChar) && !firstChar.equals(yearPrefixChar)) {
			patternBuffer.deleteCharAt(0);
			firstChar = patternBuffer.charAt(0);
		}
		logger.debug("eliminateSeparatorChar: " + pattern + " -> " + patternBuffer);
		return patternBuffer.toString();
	}

	/**
	 * Drops leading characters equal to the previous identifier, so repeated letters such as "MM"
	 * are skipped; an empty identifier returns the pattern unchanged.
	 */
	private String eliminateLastPartIdentifiers(String pattern, String lastDatePartIdentifier) {
		if (lastDatePartIdentifier.equals("")) {
			return pattern;
		} else {
			StringBuffer patternBuffer = new StringBuffer(pattern);
			while (patternBuffer.substring(0, 1).endsWith(lastDatePartIdentifier)) {
				patternBuffer.deleteCharAt(0);
			}
			logger.debug("eliminateLastPartIdentifiers: " + pattern + " -> " + patternBuffer);
			return patternBuffer.toString();
		}
	}

	/**
	 * Returns the letter of the date part after lastDatePartIdentifier, or of the first part when
	 * it is empty. Trace for "M/d/yy" after "d": the search starts at index 2, giving "d/yy", then
	 * "/yy", then "yy", so "y" is returned.
	 */
	private String findFollower(String lastDatePartIdentifier, SimpleDateFormat simpleDateFormat) {
		// indexOf of the empty string is 0, so the first call scans the whole pattern; an
		// identifier that is not found also starts at 0.
		int beginIndex = simpleDateFormat.toPattern().indexOf(lastDatePartIdentifier);
		if (beginIndex == -1)
			beginIndex = 0;

		String restString = simpleDateFormat.toPattern().substring(beginIndex);
		restString = eliminateLastPartIdentifiers(restString, lastDatePartIdentifier);
		restString = eliminateSeparatorChar(restString);

		String prefix = restString.substring(0, 1);

		logger.debug("datePartIdentifier:" + lastDatePartIdentifier + ", datePattern:" + simpleDateFormat.toPattern() + ", beginIndex:" + beginIndex
				+ ", restString:" + restString);

		return prefix;
	}

	@Override
	public Date getTime() {
		// Copies the clock's current hour, minute, second and millisecond into value, so the
		// returned Date holds the picked day at the present time of day.
		Calendar cal = Calendar.getInstance();
		value.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
		value.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
		value.set(Calendar.SECOND, cal.get(Calendar.SECOND));
		value.set(Calendar.MILLISECOND, cal.get(Calendar.MILLISECOND));
		return value.getTime();
	}

	@Override
	public void setTime(Date newDate) {
		value.setTime(newDate);
		// The new models start from the given day at the current time of day, each created with a
		// different calendar field to step.
		Date configuredDate = getTime();
		dayModel = new SpinnerDateModel(configuredDate, null, null, Calendar.DAY_OF_MONTH);
		this.spinnerDay.setModel(dayModel);
		monthModel = new SpinnerDateModel(configuredDate, null, null, Calendar.MONTH);
		this.spinnerMonth.setModel(monthModel);
		yearModel = new SpinnerDateModel(configuredDate, null, null, Calendar.YEAR);
		this.spinnerYear.setModel(yearModel);
	}

	public class DateChangeListener implements ChangeListener {
		@Override
		public void stateChanged(ChangeEvent e) {
			Object source = e.getSource();
			// The changed spinner's model holds the whole date, so setTime rebuilds all three
			// models and keeps the other spinners in step.
			Object currentValue = ((ESpinner) source).getModel().getValue();
			setTime((Date) currentValue);
			logger.info(" *** [date Changed] : " + DatePicker.this.getTime());
			// With null as old value, the event is fired even when the date is unchanged.
			firePropertyChange(PROPERTY_DATE, null, DatePicker.this.getTime());
		}
	}
}
