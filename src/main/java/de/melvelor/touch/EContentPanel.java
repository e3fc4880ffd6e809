/*
 * Plain panel whose constructor applies the content panel background colour.
 */
package de.melvelor.touch;

import javax.swing.JPanel;

public class EContentPanel extends JPanel {

	private static final long serialVersionUID = -4359681940282927203L;

	public EContentPanel() {
		super();
		setBackground(MelvelorColor.getContentPanelBackgroundColor());
	}
	
}
