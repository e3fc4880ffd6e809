/*
 * Builds a demo window that shows touch and desktop variants of the library's components side by
 * side. main first registers PRODUCT with the InterfaceManager, and only then schedules
 * createFrame on the event dispatch thread, so the product instance is already registered when the
 * components are built. createFrame stacks rows of components in a vertical box. It wires a click
 * counter and a dialog button to one shared status label. The stack becomes the first of three
 * tabs in a right-placed tabbed pane that sits under a menu bar.
 */
package de.melvelor.example;

import de.melvelor.loosecoupling.plugin.InterfaceManager;
import de.melvelor.register.instance.api.ProductInstance;
import de.melvelor.desktop.ESButton;
import de.melvelor.desktop.ESComboBox;
import de.melvelor.desktop.ESCheckBox;
import de.melvelor.desktop.ESRadioButton;
import de.melvelor.desktop.ESTextField;
import de.melvelor.touch.ClockComponent;
import de.melvelor.touch.EAnimationScrollPanel;
import de.melvelor.touch.EButton;
import de.melvelor.touch.ECheckBox;
import de.melvelor.touch.EComboBox;
import de.melvelor.touch.EList;
import de.melvelor.touch.ELabel;
import de.melvelor.touch.ELabelWithCustomBackground;
import de.melvelor.touch.EMenu;
import de.melvelor.touch.EMenuItem;
import de.melvelor.touch.EPanel;
import de.melvelor.touch.EProgressBar;
import de.melvelor.touch.ERadioButton;
import de.melvelor.touch.ESeparator;
import de.melvelor.touch.ESeparatorPanel;
import de.melvelor.touch.ETextArea;
import de.melvelor.touch.ETextField;
import de.melvelor.touch.ETextFieldDouble;
import de.melvelor.touch.TimerButton;
import de.melvelor.touch.TouchIcons;
import de.melvelor.touch.dialog.DialogFactory;
import de.melvelor.touch.table.ETable;
import de.melvelor.touch.table.ETableScrollPane;
import de.melvelor.touch.tabbedpane.ETabbedPane;
import de.melvelor.touch.timeanddate.DatePicker;
import de.melvelor.touch.timeanddate.TimePicker;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ColorUIResource;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the library's components in one window. It does the host program's part first: it
 * registers the ProductInstance that the library reads, before any library class is used.
 */
public class TouchExample {

	/** The product instance of this example: no product identifier in the icon names. */
	public static final ProductInstance PRODUCT = new ProductInstance() {
		public String getIconNamesProductIdentifier() {
			return "";
		}

		public ColorUIResource getFrameBackground() {
			return new ColorUIResource(90, 90, 90);
		}

		public ColorUIResource getComponentBackground() {
			return new ColorUIResource(242, 242, 242);
		}
	};

	/**
	 * Registration must come before invokeLater: createFrame runs later on the event dispatch
	 * thread and constructs library components that read the registered instance.
	 */
	public static void main(String[] args) {
		InterfaceManager.getInstance().registerInterface(ProductInstance.class.getName(), PRODUCT);
		// Swing components are built and shown on the event dispatch thread, not on the main
		// thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createFrame().setVisible(true);
			}
		});
	}

	/** Adds a row of components to the content. */
	private static void row(JPanel content, Component... components) {
		// Each row gets its own left-aligned FlowLayout panel, so its components keep their
		// preferred sizes while the BoxLayout stacks the rows top to bottom.
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (Component component : components) {
			row.add(component);
		}
		content.add(row);
	}

	/**
	 * Builds the whole window without showing it; main calls setVisible on the result.
	 */
	static JFrame createFrame() {
		final JFrame frame = new JFrame("melvelor touch example");
		// Closing the window ends the program.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JPanel content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The label is final because both the click listener and the dialog listener write to it.
		final JLabel clicks = new JLabel("no click yet");
		EButton textButton = new EButton("Click me");
		textButton.addActionListener(new ActionListener() {
			// The counter lives in the listener instance, so it persists between clicks: the first
			// click shows "1 click(s)", the third "3 click(s)".
			private int count;

			public void actionPerformed(ActionEvent e) {
				clicks.setText(++count + " click(s)");
			}
		});
		EButton disabledButton = new EButton("Disabled");
		disabledButton.setEnabled(false);
		buttons.add(textButton);
		buttons.add(new EButton("roundButIcon_Close", "roundButShape"));
		buttons.add(disabledButton);
		buttons.add(clicks);
		content.add(buttons);

		ERadioButton radioA = new ERadioButton("Radio A", true);
		ERadioButton radioB = new ERadioButton("Radio B");
		// The group keeps the two radio buttons mutually exclusive; selecting B deselects A.
		ButtonGroup radios = new ButtonGroup();
		radios.add(radioA);
		radios.add(radioB);
		ECheckBox mixed = new ECheckBox("Mixed");
		mixed.setTristate(true);
		row(content, new ECheckBox("Check box", true), mixed, radioA, radioB);
		row(content, new ESCheckBox("Desktop check"), new ESRadioButton("Desktop radio", true), new ESButton("Desktop button"));
		ELabel unknown = new ELabel("value");
		unknown.setTristate(true);
		ELabelWithCustomBackground onBackground = new ELabelWithCustomBackground("mroundButShape");
		onBackground.setText("bg");
		row(content, unknown, onBackground, TouchIcons.getIconLabel("checkButShape_en.png"),
				new TimerButton("roundButIcon_Close", "roundButShape", 2000));
		EProgressBar progress = new EProgressBar();
		progress.setValue(60);
		row(content, progress, new EPanel("progressBarShape", SwingConstants.HORIZONTAL));
		content.add(new ESeparatorPanel("Section"));
		EPanel strip = new EPanel(new FlowLayout());
		for (int i = 1; i <= 12; i++) {
			strip.add(new EButton("Item " + i));
		}
		content.add(new EAnimationScrollPanel(strip, null, 500));
		content.add(new ESeparator());

		ETextField textField = new ETextField("touch me", 12, 0);
		textField.setHintText("Type a text");
		ETextFieldDouble decimal = new ETextFieldDouble(3.14159);
		decimal.setColumns(6);
		final EButton dialogs = new EButton("Dialogs");
		// The message dialog is called before the question dialog, and the label then shows
		// whatever showQuestionDialog returned.
		dialogs.addActionListener(e -> {
			DialogFactory.showMessageDialog(frame, "Message", "The answer follows in a question.");
			clicks.setText("answer: " + DialogFactory.showQuestionDialog(frame, "Question", "Go on?", null, null));
		});
		row(content, textField, decimal, new ESTextField("desktop", 10), dialogs);
		EList<String> list = new EList<String>(new String[] {"first", "second", "third"});
		list.setTitle("List");
		list.setVisibleRowCount(4);
		list.setSize(200, 0);
		String[] items = {"one", "two", "three", "four", "five", "six", "seven", "eight"};
		row(content, new ETextArea("a text area\nwith two lines", 3, 30), list);
		row(content, new EComboBox<String>(items), new ESComboBox<String>(items), new ClockComponent());
		row(content, new DatePicker(), new TimePicker());
		// The model has three rows and three columns: a name, a count and a done flag.
		ETableScrollPane table = new ETableScrollPane(new ETable(new DefaultTableModel(
				new Object[][] {{"Anna", 3, Boolean.TRUE}, {"Bert", 1, Boolean.FALSE}, {"Carl", 2, Boolean.TRUE}},
				new Object[] {"Name", "Count", "Done"}) {
			private static final long serialVersionUID = 1L;

			@Override
			public Class<?> getColumnClass(int column) {
				// Column classes come from the values in row 0: String, Integer and Boolean. The
				// table can then pick a renderer and editor for each class. This needs at least
				// one row, which the three rows here provide.
				return getValueAt(0, column).getClass();
			}
		}));
		// A fixed preferred size makes pack give the table's scroll pane 400 by 200 pixels instead
		// of sizing it to the whole table.
		table.setPreferredSize(new Dimension(400, 200));
		row(content, table);

		JMenuBar menuBar = new JMenuBar();
		EMenu menu = new EMenu("Menu");
		menu.add(new EMenuItem("Open"));
		menu.addSeparator();
		menu.add(new EMenuItem("Close"));
		menuBar.add(menu);
		frame.setJMenuBar(menuBar);
		// The pane's UI lays out BOTTOM2 like BOTTOM and then moves the content up by the tab area
		// height.
		ETabbedPane views = new ETabbedPane(ETabbedPane.BOTTOM2);
		views.addTab("View 1", new JLabel("first view"));
		views.addTab("View 2", new JLabel("second view"));
		ETabbedPane pages = new ETabbedPane(JTabbedPane.BOTTOM);
		pages.addTab("Page 1", new JLabel("first page"));
		pages.addTab("Page 2", new JLabel("second page"));
		// With RIGHT placement the UI reserves the frame bar's width on the left of the content,
		// when a frame bar is present.
		ETabbedPane main = new ETabbedPane(JTabbedPane.RIGHT);
		main.addTab("Components", content);
		main.addTab("Views", views);
		main.addTab("Pages", pages);
		frame.getContentPane().add(main);
		// pack must follow the last add, because it sizes the frame to the preferred sizes of
		// everything already in it.
		frame.pack();
		return frame;
	}
}
