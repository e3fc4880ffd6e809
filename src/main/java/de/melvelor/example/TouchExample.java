package de.melvelor.example;

import de.melvelor.loosecoupling.plugin.InterfaceManager;
import de.melvelor.register.instance.api.ProductInstance;
import de.melvelor.touch.EButton;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ColorUIResource;

/**
 * Shows the library's components in one window. It does the host program's part first: it
 * registers the ProductInstance that the library reads, before any library class is used.
 */
public class TouchExample {

	/** The product instance of this example: no product identifier in the icon names. */
	static final ProductInstance PRODUCT = new ProductInstance() {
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

	public static void main(String[] args) {
		InterfaceManager.getInstance().registerInterface(ProductInstance.class.getName(), PRODUCT);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createFrame().setVisible(true);
			}
		});
	}

	static JFrame createFrame() {
		JFrame frame = new JFrame("melvelor touch example");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		final JLabel clicks = new JLabel("no click yet");
		EButton textButton = new EButton("Click me");
		textButton.addActionListener(new ActionListener() {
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
		frame.getContentPane().add(buttons);
		frame.pack();
		return frame;
	}
}
