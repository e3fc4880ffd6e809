/*
 * Draws a section separator: a few one-pixel lines across the top, then a title background image
 * either at the left edge or centred, then the title in bold. The two background icons are static,
 * so they are created once and shared by every instance. Preferred size is raised to at least 100
 * wide and 20 high.
 */
package de.melvelor.touch;

import de.melvelor.touch.commons.TripleIconHorizontal;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

/**
 * Panel with background icon used as a bar with a title to separate different 
 * section of a screen. There can be more than horizontal line in the panel
 * and it paint a title in the line.
 */
public class ESeparatorPanel extends EPanel
{
	private static final long serialVersionUID = 1L;
	
    /**
     * Horizontal padding on each side of the title, inside the background image.
     */
    protected static final int TEXT_OFFSET = 12;
    protected static final int HEIGHT_SEPARATOR_HEADER = 20;
    protected static final int MIN_WIDTH_SEPARATOR_HEADER = 100;
    
    private String text;
    /**
     * Each line is drawn on rows 0 to n-1, across the full width.
     */
    private int numHorizontalLines = 2;
    /**
     * TITLE_LEFT or TITLE_CENTER. Any other value draws no background image and places the text at
     * TEXT_OFFSET.
     */
    private int textPosition;
    
    public static final int TITLE_LEFT = 0;
	public static final int TITLE_CENTER = 1;
	
    /**
     * The left variant has no left piece, so it starts flush at x = 0.
     */
    private static TripleIconHorizontal titleBackgroundIconLeft;
    private static TripleIconHorizontal titleBackgroundIconCenter;
    
    
    public ESeparatorPanel() {
        this("", TITLE_LEFT);
    }
    
    public ESeparatorPanel(String titleText, int titlePosition) {
        // Icons are made before the text and position are set, so they exist before any repaint.
        installIcons();
        this.setText(titleText);
        setTextPosition(titlePosition);
    }
    
    public void setTextPosition(int titleTextPosition) {
  	   textPosition = titleTextPosition; 
  	   repaint();
	  }

    private void installIcons() {
  	   // Each icon is built only on first construction and then reused.
  	   if (titleBackgroundIconCenter == null)
  			titleBackgroundIconCenter = new TripleIconHorizontal("sectionTitleShape_L.png","sectionTitleShape_M.gif", "sectionTitleShape_R.png", "/de/melvelor/touch/");
		
  	   if (titleBackgroundIconLeft == null)
  			titleBackgroundIconLeft = new TripleIconHorizontal(null,"sectionTitleShape_M.gif", "sectionTitleShape_R.png", "/de/melvelor/touch/");
    }
  
    public ESeparatorPanel(String t)
    {
        this(t, TITLE_LEFT);
    }
    
    public void setText(String t)
    {
        text = t;
        repaint();
    }
    
    protected void paintComponent(Graphics g)
    {
    	Graphics2D g2  = (Graphics2D)g;
    	if(TouchConstants.isAntialiasingOn)
    		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    	else
    		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        super.paintComponent(g2);
        
        // The font is set before measuring, so stringWidth matches the drawn text.
        g2.setFont(MelvelorFont.MELVELOR_11_BOLD);
        
        int titleWidth = 0;
        if (text != null) {
            FontMetrics fontMetrics = g2.getFontMetrics();
            // A null title counts as width 0.
            titleWidth = fontMetrics.stringWidth(text);
        }

        g2.setColor(MelvelorColor.getSeparatorPanelBackgroundColor());
        for (int i = 0; i < numHorizontalLines; i++) {
            g2.drawLine(0, i, getWidth() - 1, i);
        }
        
        // For example, a 60-pixel title gives max(100, 84) = 100, and a 120-pixel title gives 144.
        int rectWidth = Math.max(MIN_WIDTH_SEPARATOR_HEADER,  titleWidth + TEXT_OFFSET + TEXT_OFFSET);
        int xPosIcon = 0;
        
        if (textPosition == TITLE_CENTER) {
      	  // For example, a 400-wide panel with rectWidth 144 puts the image at x = 128.
      	  xPosIcon = (getWidth() - rectWidth) /2;
      	  titleBackgroundIconCenter.paintIconInRectangle(g, new Rectangle(xPosIcon,0, rectWidth, titleBackgroundIconCenter.getIconHeight()));
        } 
           else if (textPosition == TITLE_LEFT) {
      	 	   titleBackgroundIconLeft.paintIconInRectangle(g, new Rectangle(xPosIcon,0, rectWidth, titleBackgroundIconLeft.getIconHeight()));
        } 
        
        int xPosText = TEXT_OFFSET;
        if (textPosition == TITLE_CENTER) {
      	  // For the 120-pixel title in a 144-wide image at 128, the text starts at 128 + 12 = 140.
      	  xPosText = xPosIcon + (rectWidth - titleWidth) / 2;
        } 
        
        if (text != null) {
      	  	g2.setColor(MelvelorColor.getTextColor51());
            // The baseline sits at the font size plus 2 from the top.
            g2.drawString(text, xPosText, MelvelorFont.MELVELOR_11_BOLD.getSize() + 2);        
        }
    }
    
    public Dimension getPreferredSize()
    {
        Dimension dim = super.getPreferredSize();
        // Only raises too-small sizes; larger sizes from super pass through unchanged.
        if(dim.height < HEIGHT_SEPARATOR_HEADER )
        	dim.height = HEIGHT_SEPARATOR_HEADER;
        if(dim.width < MIN_WIDTH_SEPARATOR_HEADER )
        	dim.width = MIN_WIDTH_SEPARATOR_HEADER;
        return dim;
    }

	public int getNumHorizontalLines()
	{
		return numHorizontalLines;
	}

	public void setNumHorizontalLines(int numHorizontalLines)
	{
		// The count is read on each paint.
		this.numHorizontalLines = numHorizontalLines;
	}
}
