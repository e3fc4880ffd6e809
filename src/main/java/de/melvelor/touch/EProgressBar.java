package de.melvelor.touch;

import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class EProgressBar extends JProgressBar
{
	private static final long serialVersionUID = 1L;
	private static final String uiClassID = "EProgressBarUI";
	
    String text;
    
    /**
     * This runs once when the class loads, before any instance calls updateUI. It maps uiClassID
     * to EProgressBarUI in the defaults table.
     */
    static
    {
        //Add the specific version of the component's UI delegate
        //to the defaults table.
        //let the UIManager know about the component's specific UI delegate...
        UIManager.getDefaults().put(uiClassID, EProgressBarUI.class);
        EProgressBarUI.initProgressBarDefaults(UIManager.getDefaults());
    }

    public EProgressBar()
    {
        super();
        this.setOpaque(false);
        // The insets are read from the border installed by the UI, so the empty border keeps that
        // spacing but draws nothing.
        this.setBorder(new EmptyBorder(this.getInsets()));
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
        EProgressBarUI.initProgressBarDefaults(UIManager.getDefaults());
        this.setUI((EProgressBarUI) EProgressBarUI.createUI(this));
    }
    
    public void setText(String s)
    {
        text = s;
    }

}
