package de.melvelor.touch;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This is a component that shows the time
 * and date. Similar to a clock.
 *
 */
public class ClockComponent extends EPanel implements Runnable {

    private static final long serialVersionUID = 1L;

    // date style, e.g. year of 4 chars
    // use DateFormat.FULL, DateFormat.LONG
    // or DateFormat.SHORT for instance.
    private int dateStyle = DateFormat.MEDIUM;

    // time style, e.g. hh:mm:ss.
    // use DateFormat.FULL, DateFormat.LONG,
    // or DateFormat.SHORT for instance.
    private int timeStyle = DateFormat.MEDIUM;

    // date and time format
    private DateFormat dateFormat;
    private DateFormat timeFormat;

    // is the thread running
    private volatile boolean run = true;

    // label that is shown for date
    private ELabel dateLabel;

    // label that is shown for time
    private ELabel timeLabel;

    // date and time strings
    private String dateString;
    private String timeString;

    public ClockComponent() {
	this(Locale.getDefault());
    }

    public ClockComponent(Locale locale) {
	this(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
    }

    public ClockComponent(int dateStyle, int timeStyle, Locale locale) {
	this.dateStyle = dateStyle;
	this.timeStyle = timeStyle;

	// The styles must be assigned before this call, because it builds both formats from them, and
	// the formats must exist before startThread() because the first tick uses them at once.
	createDateTimeFormat(locale);

	dateLabel = new ELabel();
	dateLabel.setFont(MelvelorFont.MELVELOR_11_PLAIN);
	dateLabel.setForeground(MelvelorColor.getTextColor51());

	timeLabel = new ELabel();
	timeLabel.setFont(MelvelorFont.MELVELOR_11_PLAIN);
	timeLabel.setForeground(MelvelorColor.getTextColor51());

	// One column at preferred width, with rows for the date, a fixed 10px gap and the time.
	setLayout(new FormLayout("p", "p, 10px, p"));
	CellConstraints cons = new CellConstraints();
	add(dateLabel, cons.xy(1, 1, "center, default"));
	add(timeLabel, cons.xy(1, 3, "center, default"));

	setOpaque(false);
	// The thread is started last, after both labels exist, because its first pass sets their text
	// straight away.
	startThread();
    }

    @Override
    public void setToolTipText(String text) {
	super.setToolTipText(text);
	dateLabel.setToolTipText(text);
	timeLabel.setToolTipText(text);
    }

    // create date and time format
    @Override
    public void setLocale(Locale locale) {
	// The formats are rebuilt before the superclass is told; the next tick, within about a second,
	// shows the new locale.
	createDateTimeFormat(locale);
	super.setLocale(locale);
    }

    /**
     * Terminate the thread that updates the clock
     */
    public void deInit() {
	// The loop tests this flag only after its one-second sleep, so the thread ends up to about a
	// second later.
	run = false;
    }

    private void createDateTimeFormat(Locale locale) {
	dateFormat = DateFormat.getDateInstance(dateStyle, locale);
	timeFormat = DateFormat.getTimeInstance(timeStyle, locale);
    }

    private void currentDateTimeString() {
	Date date = new Date();

	// date and time
	dateString = dateFormat.format(date);
	timeString = timeFormat.format(date);
    }

    private void startThread() {
	Thread thread = new Thread(this);
	// The lowest priority keeps the once-a-second update from competing with other threads.
	thread.setPriority(Thread.MIN_PRIORITY);
	thread.start();
    }

    // update the labels once a second until deInit() is called
    @Override
    public void run() {
	// A do-while, so the labels get text immediately rather than after the first second. An
	// interrupt only cuts the sleep short, and the loop goes on while run is true.
	do {
	    try {
		doThreadTask();
		Thread.sleep(1000);
	    } catch (InterruptedException ie) {
	    }
	} while (run);
    }

    /**
     * This locks on the component, the same lock held by addMouseListener and removeMouseListener.
     */
    synchronized void doThreadTask() {
	currentDateTimeString();

	timeLabel.setText(timeString);
	dateLabel.setText(dateString);
    }

    @Override
    public synchronized void addMouseListener(MouseListener listener) {
	super.addMouseListener(listener);
	dateLabel.addMouseListener(listener);
	timeLabel.addMouseListener(listener);
    }

    @Override
    public synchronized void removeMouseListener(MouseListener listener) {
	super.removeMouseListener(listener);
	dateLabel.removeMouseListener(listener);
	timeLabel.removeMouseListener(listener);
    }
}
