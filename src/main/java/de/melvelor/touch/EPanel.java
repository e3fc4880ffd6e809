package de.melvelor.touch;

import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * With this for example orientation specific layouts can be made.
 * 
 * 
 */
public class EPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(EPanel.class);

	static {
		// use the static block in order to register the EPanelUI
		UIManager.getDefaults().put("EPanelUI", EPanelUI.class);
		// Runs at class load. The literal key registered above must match uiClassID, because
		// getUIClassID returns that value.
		EPanelUI.initPanelDefaults(UIManager.getDefaults());
	}

	private static final String uiClassID = "EPanelUI";

	/**
	 * property name for the orientation of the panel
	 */
	public static final String PROPERTY_ORIENTATION = "orientation";

	/**
	 * property name for the base name of the background icon
	 */
	public static final String PROPERTY_BG_ICON_NAME = "bgIconName";

	private String backgroundIconBaseName;

	/**
	 * The default value 0 equals SwingConstants.HORIZONTAL, so a panel built without an
	 * orientation is horizontal.
	 */
	private int orientation;

	/**
	 * Creates a panel without background icon base name and with horizontal orientation.
	 */
	public EPanel() {
		super();
	}

	/**
	 * constructor that just sets the given parameters to the panel.
	 * 
	 * @param backgroundIconBaseName - base name of the icon that should be used to paint the panels background.
	 * @param orientation - the orientation of the panel, can be horizontal (if mostly landscape formats are used) or vertical (if mainly portrait application is supposed).
	 */
	public EPanel(String backgroundIconBaseName, int orientation) {
		super();
		// Each setter reinstalls the UI, so this constructor installs it twice more after the
		// install done by super().
		setBackgroundIconBaseName(backgroundIconBaseName);
		setOrientation(orientation);
	}

	/**
	 * sets the base name of the icon that should be used to paint the background of the panel.
	 * 
	 * @param backgroundIconBaseName
	 */
	public void setBackgroundIconBaseName(String backgroundIconBaseName) {
		this.backgroundIconBaseName = backgroundIconBaseName;
		this.updateUI(); // re-installs the UI so the change is painted
	}

	/**
	 * Sets the orientation of the panel, if this is not one of the constants {@link SwingConstants} horizontal will be used.
	 * 
	 * @param orientation
	 */
	public void setOrientation(int orientation) {
		this.orientation = orientation;
		// Any value other than HORIZONTAL (0) or VERTICAL (1) is logged as an error before being
		// replaced.
		if (orientation != SwingConstants.HORIZONTAL && orientation != SwingConstants.VERTICAL) {
			log.error("wrong orientation using the EPanel, using horizontal as default");
			this.orientation = SwingConstants.HORIZONTAL;
		}
		this.updateUI(); // re-installs the UI so the change is painted
	}

	/**
	 * Creates a panel with the given layout manager.
	 * 
	 * @param layoutManager
	 */
	public EPanel(LayoutManager layoutManager) {
		super(layoutManager);
	}

	@Override
	public String getUIClassID() {
		return uiClassID;
	}

	@Override
	public void updateUI() {
		// Always creates a fresh EPanelUI directly instead of looking it up through UIManager.
		setUI((EPanelUI) EPanelUI.createUI(this));
	}

	/**
	 * @return the backgroundIconBaseName
	 */
	public String getBackgroundIconBaseName() {
		return backgroundIconBaseName;
	}

	/**
	 * @return the orientation
	 */
	public int getOrientation() {
		return orientation;
	}

}
