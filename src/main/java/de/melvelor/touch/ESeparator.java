package de.melvelor.touch;

import javax.swing.JSeparator;
import javax.swing.UIManager;

public class ESeparator extends JSeparator
{
	private static final long serialVersionUID = 1009748921941024567L;
	private static final String uiClassID = "ESeparatorUI";

    /**
     * Only the delegate class is registered here. No defaults are put for this component.
     */
    static
    {
        //Add the specific version of the component's UI delegate
        //to the defaults table.
        //let the UIManager know about the component's specific UI delegate...
        UIManager.getDefaults().put(uiClassID, ESeparatorUI.class);
    }

    public ESeparator()
    {
        super();
    }
    
    public ESeparator(int orientation)
    {
        super(orientation);
    }
    
    public String getUIClassID()
    {
        return uiClassID;
    }

    /**
     * The delegate is created directly, not looked up through UIManager.
     */
    public void updateUI()
    {
        this.setUI((ESeparatorUI) ESeparatorUI.createUI(this));
    }
}
