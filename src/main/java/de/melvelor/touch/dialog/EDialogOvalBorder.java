/*
 * Paints an image frame around a dialog's root pane and draws the dialog title centred in the top
 * strip. Each of the four edges is tiled from a three-part icon, and the insets equal the icon
 * sizes. When EDialog has captured the screen area under its bounds, that image is painted under
 * each edge strip first. See-through icon pixels then show what lies behind the undecorated
 * dialog. Titles too wide for the top strip are cut and end in "...".
 */
package de.melvelor.touch.dialog;

import de.melvelor.touch.MelvelorColor;
import de.melvelor.touch.TouchConstants;
import de.melvelor.touch.commons.TripleIconHorizontal;
import de.melvelor.touch.commons.TripleIconVertical;
import de.melvelor.touch.utils.GuiUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class EDialogOvalBorder implements Border {

	private TripleIconHorizontal topBorderIcon;

	private TripleIconHorizontal bottomBorderIcon;

	private TripleIconVertical leftBorderIcon;

	private TripleIconVertical rightBorderIcon;

	private int topBorderHeight;
	private int bottomBorderHeight;
	private int leftBorderWidth;
	private int rightBorderWidth;
	private EDialog dialog;

	
	private Color foreground = null;
	private BufferedImage screenShot = null;

	/**
	 * The insets are fixed here from the icon sizes, so the icons must be installed before their
	 * sizes are read.
	 */
	public EDialogOvalBorder(EDialog dialog) {
		this.dialog = dialog;
		installIcons();
		foreground = MelvelorColor.getDialogTitleColor();
		topBorderHeight = topBorderIcon.getIconHeight();
		bottomBorderHeight = bottomBorderIcon.getIconHeight();
		leftBorderWidth  = leftBorderIcon.getIconWidth();
		rightBorderWidth = rightBorderIcon.getIconWidth();
	}
	

	/**
	 * The side edges have only a middle image, and their end slots are null.
	 */
	private void installIcons() {
		topBorderIcon = new TripleIconHorizontal(
				"bgrdDlg_TL.png", //$NON-NLS-1$
				"bgrdDlg_TM.png", //$NON-NLS-1$
				"bgrdDlg_TR.png", //$NON-NLS-1$
				"/de/melvelor/touch/"); //$NON-NLS-1$
		bottomBorderIcon = new TripleIconHorizontal(
				"bgrdDlg_BL.png", //$NON-NLS-1$
				"bgrdDlg_BM.png", //$NON-NLS-1$
				"bgrdDlg_BR.png", //$NON-NLS-1$
				"/de/melvelor/touch/"); //$NON-NLS-1$
		leftBorderIcon = new TripleIconVertical(null, //$NON-NLS-1$
				"bgrdDlg_ML.png", //$NON-NLS-1$
				null, //$NON-NLS-1$
				"/de/melvelor/touch/"); //$NON-NLS-1$
		rightBorderIcon = new TripleIconVertical(null, //$NON-NLS-1$
				"bgrdDlg_MR.png", //$NON-NLS-1$
				null, //$NON-NLS-1$
				"/de/melvelor/touch/"); //$NON-NLS-1$
	}


	/**
	 * @see javax.swing.border.Border#getBorderInsets(Component)
	 */
	public Insets getBorderInsets(Component c) {
		return new Insets(topBorderHeight, leftBorderWidth, bottomBorderHeight, rightBorderWidth);
	}


	/**
	 * @see javax.swing.border.Border#isBorderOpaque()
	 */
	public boolean isBorderOpaque() {
		// Declares that the border paints all of its own area.
		return true;
	}

	
	/**
	 * One rectangle is shared by all instances and reused on every paint. Each field is reassigned
	 * before the icon that reads it, and later strips keep values from earlier ones: the bottom
	 * strip reuses x and width, and the right strip reuses y and height.
	 */
	private static Rectangle sharedRect = new Rectangle(0,0,0,0);

	/**
	 * The screenshot strips go first so the icons are drawn over them; the title is drawn last, on
	 * top of the top strip.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		if (screenShot != null) {
			paintTransparent(c, g, x, y, w, topBorderHeight);
			paintTransparent(c, g, x, y + h - bottomBorderHeight, w, bottomBorderHeight);
			paintTransparent(c, g, x, y + topBorderHeight, leftBorderWidth, h - (topBorderHeight + bottomBorderHeight));
			paintTransparent(c, g, w - rightBorderWidth, y + topBorderHeight, rightBorderWidth, h - (topBorderHeight + bottomBorderHeight));
		}
		sharedRect.x = x;
		sharedRect.y = y;
		sharedRect.width  = w;
		sharedRect.height = topBorderHeight;
		topBorderIcon.paintIconInRectangle(g, sharedRect);
		sharedRect.y = y + h - bottomBorderHeight;
		sharedRect.height =  bottomBorderHeight;
		bottomBorderIcon.paintIconInRectangle(g, sharedRect);
		sharedRect.y = y + topBorderHeight;
		sharedRect.width =  leftBorderWidth;
		sharedRect.height = h - bottomBorderHeight - topBorderHeight -1;
		leftBorderIcon.paintIconInRectangle(g, sharedRect);
		sharedRect.x = w - rightBorderWidth;
		sharedRect.width =  rightBorderWidth;
		rightBorderIcon.paintIconInRectangle(g, sharedRect);
		paintTitle(g);
	}

	/**
	 * Captures the screen rectangle at the dialog's current bounds, so coordinates inside the
	 * image match the border's own coordinates.
	 */
	public void captureScreenShot(){
		Rectangle size =  dialog.getBounds();
		screenShot = GuiUtilities.captureScreen(size.x,size.y, size.width, size.height);		
	}

	/**
	 * Precondition: screenShot is not null. Width and height are cut at the image edges, so x 380
	 * with width 40 on a 400-wide image gives width 20. A negative x or y starts the cut at 0. Any
	 * exception, such as a region lying wholly outside the image, is printed and that strip is
	 * left unpainted.
	 */
	public void paintTransparent(Component c, Graphics g, int x, int y, int width, int height) {
		// Paints the captured screen area behind the border region
		try{
			int w,h;
			w=x+width > screenShot.getWidth() ? (screenShot.getWidth()-x) : width;
			h=y+height > screenShot.getHeight() ? (screenShot.getHeight()-y) : height;
			BufferedImage image = screenShot.getSubimage(Math.max(0, x), Math.max(0, y), w, h);
			
			ImageIcon icon = new ImageIcon(image);
			Point point = new Point(Math.max(0, x), Math.max(0, y));
			icon.paintIcon(c, g, point.x, point.y);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void paintTitle(Graphics g) {
		String theTitle = getTitle();
		Graphics2D g2 = (Graphics2D) g;
		// Sets the antialiasing hint on the passed Graphics according to the global flag; the hint
		// is not restored afterwards.
		if (TouchConstants.isAntialiasingOn){
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 	RenderingHints.VALUE_ANTIALIAS_ON);
		}else{
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 	RenderingHints.VALUE_ANTIALIAS_OFF);
		}
			
		if ((theTitle != null) && (dialog != null)) {
			Font oldFont = g.getFont();
			Font f = dialog.getFont();
			g.setFont(f);
			FontMetrics fm = g.getFontMetrics();
			int width = dialog.getWidth();
			int height = topBorderHeight;
			g.setColor(foreground);
			// Centres the text vertically in the top border and moves it down 2 pixels. With a
			// 30-pixel border, font height 16 and ascent 12 this gives 7 + 12 + 2 = 21.
			int yOffset = (height - fm.getHeight()) / 2 + fm.getAscent() + 2;
			Rectangle rect = new Rectangle(0,0,0,0);
			// Only rect.x is used here, as the room left after both side borders and 2 more
			// pixels; the title gets 4 pixels less than that.
			rect.x = width - leftBorderWidth - rightBorderWidth - 2;
			int titleW = rect.x - 4;
			theTitle = clippedText(theTitle, fm, titleW);
			// Centred over the full dialog width, not over the space between the side borders.
			int xOffset = (width - fm.stringWidth(theTitle)) / 2;
			g.drawString(theTitle, xOffset, yOffset);
			g.setFont(oldFont);
		}
	}
	
	private String getTitle() {
		return dialog == null ? "" : dialog.getTitle();
	}
	
	
    /**
     * Starts from the width of "..." and adds characters one by one until the sum passes the room,
     * keeping the characters before the one that overflowed. Example: with room 50, "..." at 12
     * and each character at 10, the sums are 22, 32, 42 and 52, so three characters plus "..." are
     * kept. Text that fits comes back unchanged, and null or empty text gives "".
     */
    private String clippedText(String text, FontMetrics fm, int availTextWidth) {
        if (text == null || text.equals("")) {
            return ""; // $NON-NLS-1$
        }
        String clippedText = text;
        int textWidth = SwingUtilities.computeStringWidth(fm, clippedText);
        String clipString = "..."; //$NON-NLS-1$
        if (textWidth > availTextWidth) {
            int totalWidth = SwingUtilities.computeStringWidth(fm,
                    clipString);
            int nChars;
            for (nChars = 0; nChars < clippedText.length(); nChars++) {
                totalWidth += fm.charWidth(clippedText.charAt(nChars));
                if (totalWidth > availTextWidth) {
                    break;
                }
            }
            clippedText = text.substring(0, nChars) + clipString;
            return clippedText;
        }
        return clippedText;
    }


}
