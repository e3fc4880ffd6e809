/*
 * Supplies the look and feel for EPanel. Panels with no background base name share one delegate.
 * Each panel with a base name gets its own delegate, which holds a three-part background icon
 * built from that name and the panel's orientation. installUI applies the panel colours, font and
 * border from UIDefaults and then builds the icon. paint stretches the icon over the whole
 * component, and while an icon exists the preferred, minimum and maximum sizes all equal the
 * icon's size.
 */
package de.melvelor.touch;

import de.melvelor.touch.commons.TripleIconBase;
import de.melvelor.touch.commons.TripleIconHorizontal;
import de.melvelor.touch.commons.TripleIconVertical;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.PanelUI;

import org.apache.log4j.Logger;

public class EPanelUI extends PanelUI
{
    private final static Logger log = Logger.getLogger(EPanel.class);
    
    /**
     * Shared delegate. createUI hands it out only for panels whose base name is null or empty, so
     * installIcons never assigns it an icon.
     */
    private static PanelUI panelUI = new EPanelUI();
    /**
     * Per-delegate state; null means the panel paints and sizes like a plain panel.
     */
    protected TripleIconBase backgroundIcon;

    /**
     * Returns the UI object which implements the L&F for this component
     */
    public static ComponentUI createUI(JComponent c) {
    	// The component must be an EPanel, or the cast throws ClassCastException. A panel with a
    	// base name needs a fresh delegate because backgroundIcon is held per instance.
    	PanelUI ui = panelUI;
    	if (((EPanel)c).getBackgroundIconBaseName() != null && !((EPanel)c).getBackgroundIconBaseName().isEmpty())
    		ui = new EPanelUI();
    	return ui;
    }

    public static void initPanelDefaults(UIDefaults table) {
    	Object[] defaults = {
        	    "Panel.background", MelvelorColor.getContentPanelBackgroundColor(),
    	};
       table.putDefaults(defaults);
    }
    
    /**
     * Colours and border are installed before the icon is built; both steps run on the same panel.
     */
    public void installUI(JComponent c)
    {
        JPanel p = (JPanel) c;
        super.installUI(p);
        installDefaults(p);
        installIcons(p);
    }

    
    /**
     * Only an EPanel with a non-empty base name gets an icon. Any orientation other than HORIZONTAL
     * or VERTICAL is logged and leaves no icon.
     */
    private void installIcons(JPanel p) { 
    	if (p instanceof EPanel) { 
	  	   	EPanel ep = (EPanel)p;  	   		
	  	   	String baseName = ep.getBackgroundIconBaseName();
	  	   	if (baseName != null && !baseName.isEmpty()) { 
	  	   	   	int orientation = ep.getOrientation(); 
	  	   	   	if (orientation == SwingConstants.HORIZONTAL)
	  					installHorizontalIcons(baseName);
	  				else if (orientation == SwingConstants.VERTICAL)
	  					installVerticalIcons(baseName);
	  				else
	  	  	  	    	log.error("wrong orientation for EPanel!!!"); 
	  			} 
  			}
  	   }

    private void installHorizontalIcons(String iconBaseName) {
    	   	// Piece names come from the base name: "bar" gives "bar_L.png", "bar_M.png" and
    	   	// "bar_R.png", looked up under the package resource path.
    	   	backgroundIcon = new TripleIconHorizontal(iconBaseName + "_L.png", 
  	   	    	                        iconBaseName + "_M.png",
  	   		                        iconBaseName + "_R.png", 
  					                 "/de/melvelor/touch/");
  	   	// An invalid icon is still kept, so paint and the size methods use it anyway.
  	   	if (!backgroundIcon.isValid())
  	  	    	log.error("EPanelUI: no icon available: " + iconBaseName.concat("_?.png")); 
		}
	  	   	
    private void installVerticalIcons(String iconBaseName) { 
    	   	// Vertical icons use top, middle and bottom pieces: "bar" gives "bar_T.png",
    	   	// "bar_M.png" and "bar_B.png".
    	   	backgroundIcon = new TripleIconVertical(iconBaseName + "_T.png", 
	  	   	    	                        iconBaseName + "_M.png",
	  	   		                        iconBaseName + "_B.png", 
	  					                 "/de/melvelor/touch/");
	  	   	if (!backgroundIcon.isValid())
	  	  	    	log.error("EPanelUI: no icon available: " + iconBaseName.concat("_?.png")); 
		}		
  	
    public void uninstallUI(JComponent c)
    {
        super.uninstallUI(c);
    }
    
    public void paint(Graphics g, JComponent c)
    {
        super.paint(g, c);

        if(backgroundIcon != null) {
        	// The rectangle starts at the origin and takes the current width and height, so the
        	// icon stretches whenever the panel is resized.
        	backgroundIcon.paintIconInRectangle(g, new Rectangle(0 , 0, c.getWidth(), c.getHeight()));
        }
    }
    
    public Dimension getPreferredSize(JComponent c)
    {
        // ComponentUI returns null here, which lets JComponent fall back to its layout manager
        // when there is no icon.
        Dimension dim = super.getPreferredSize(c);
        
        if (backgroundIcon != null)
        {
            int height = backgroundIcon.getIconHeight();
            int width = backgroundIcon.getIconWidth();
            
            // The icon's own size replaces the computed size. For example, a 200x40 icon makes the
            // panel 200x40 for preferred, minimum and maximum size.
            dim = new Dimension(width, height);
        }
        
        return dim;
    }
    
    public Dimension getMinimumSize(JComponent c)
    {
        // Minimum and maximum both mirror the preferred size, so layouts that honour them keep an
        // icon panel at the icon's size.
        return getPreferredSize(c);
    }
    
    public Dimension getMaximumSize(JComponent c)
    {
        return getPreferredSize(c);
    }

    protected void installDefaults(JPanel p) {
        // Standard Swing behaviour: installColorsAndFont only replaces values that are null or
        // UIResource, so colours set by the application survive.
        LookAndFeel.installColorsAndFont(p, "Panel.background",
                                         "Panel.foreground", "Panel.font");
        LookAndFeel.installBorder(p, "Panel.border");
    }
    
    protected void uninstallDefaults(JPanel p) {
        LookAndFeel.uninstallBorder(p);
    }

	
}
