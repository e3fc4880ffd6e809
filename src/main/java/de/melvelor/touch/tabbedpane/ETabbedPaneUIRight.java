/*
 * Paints the right-side tab style: a vertical tab column along the pane's right edge, a bottom
 * band between the frame bar and that column, fixed-size tab images, and preparation, production
 * or alarm markers. installIcons builds the image names from the product identifier and stores
 * them in static fields shared by every instance, so the identifier of whichever instance installs
 * first decides the images for all. paintTabArea draws the frame bar through the shared
 * FrameBarPainter before anything else, and then uses the bounds that painter reports to place the
 * band.
 */
package de.melvelor.touch.tabbedpane;

import de.melvelor.commons.i18n.IconCache;
import de.melvelor.touch.MelvelorColor;
import de.melvelor.touch.commons.TripleIconHorizontal;
import de.melvelor.touch.commons.TripleIconVertical;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.plaf.ColorUIResource;

public class ETabbedPaneUIRight extends ETabbedPaneUICommon {
  private static TripleIconVertical tabAreaShapeIcon;

  private static Icon tabItemSelectedIcon;

  private static Icon tabItemPressedIcon;

  private static Icon tabItemEnabledIcon;

  private static Icon preparationEnabledIcon;

  private static Icon preparationDisabledIcon;

  private static Icon productionEnabledIcon;

  private static Icon productionDisabledIcon;

  private static Icon alarmEnabledIcon;

  private static Icon alarmDisabledIcon;

  private static TripleIconHorizontal lowerFormIcon;
  
  private final FrameBarPainter frameBarPainter;
  private final String productIdentifier;

  /**
   * Set after the first install; later calls return at once, keeping the images chosen by the
   * first caller's product identifier.
   */
  private static boolean iconsInstalled = false;

  /**
   * Fill colour for the strip that paintTab lays over tabs that are not selected.
   */
  private final ColorUIResource frameBackgroundColor;
  
  public ETabbedPaneUIRight(JTabbedPane tabPane, FrameBarPainter frameBarPainter, String productIdentifier, ColorUIResource frameBackgroundColor) {
    super(tabPane);
    this.frameBarPainter = frameBarPainter;
    this.productIdentifier = productIdentifier;
    this.frameBackgroundColor = frameBackgroundColor;
  }

  public void installIcons() {
    if (iconsInstalled) return;
    
    tabAreaShapeIcon = new TripleIconVertical("bgrdMain_TabLevel1" + productIdentifier + "_T.png",
        "bgrdMain_TabLevel1" + productIdentifier + "_M.png", "bgrdMain_TabLevel1" + productIdentifier + "_B.png",
        "/de/melvelor/touch/");

    tabItemSelectedIcon = IconCache.getIcon("/de/melvelor/touch/mainTabShape" + productIdentifier + "_sel.png");
    tabItemPressedIcon = IconCache.getIcon("/de/melvelor/touch/mainTabShape" + productIdentifier + "_down.png");
    tabItemEnabledIcon = IconCache.getIcon("/de/melvelor/touch/mainTabShape" + productIdentifier + "_en.png");

    alarmEnabledIcon = IconCache.getIcon("/de/melvelor/touch/mainTabInd_alarm_en.png");
    alarmDisabledIcon = IconCache.getIcon("/de/melvelor/touch/mainTabInd_alarm_dis.png");
    preparationEnabledIcon = IconCache.getIcon("/de/melvelor/touch/mainTabInd_InPreparation_en.png");
    preparationDisabledIcon = IconCache.getIcon("/de/melvelor/touch/mainTabInd_InPreparation_dis.png");
    productionEnabledIcon = IconCache.getIcon("/de/melvelor/touch/mainTabInd_InProduction_en.png");
    productionDisabledIcon = IconCache.getIcon("/de/melvelor/touch/mainTabInd_InProduction_dis.png");

    lowerFormIcon = new TripleIconHorizontal("bgrdMain_TabLevel2" + productIdentifier + "_M.png",
        "bgrdMain_TabLevel2" + productIdentifier + "_M.png", "bgrdMain_TabLevel2" + productIdentifier + "_R.png",
        "/de/melvelor/touch/");

    iconsInstalled = true;
  }

  /**
   * Drawing order matters: the frame bar first, then the band's top edge image, then its flat
   * fill, and the tab column last so it lies over the band. For example, with a 1000x700 pane at
   * the origin, maxTabWidth 152, maxTabHeight 60, a frame bar 80 wide and a lower form icon 10
   * high, the edge image covers x 80, y 632, width 768, and the fill starts at y 642.
   */
  public void paintTabArea(Graphics graphics, int maxTabWidth, int maxTabHeight) {
    Graphics2D graphics2D = (Graphics2D) graphics;

    Rectangle bounds = tabPane.getBounds();

    Color oldColor = graphics2D.getColor();

    // the frame bar part of the background is painted by the frame bar painter
    frameBarPainter.paintFrameBar(tabPane, graphics2D);
       
    Rectangle frameBarBounds = frameBarPainter.getFrameBarBounds();

    // The band starts right of the frame bar and stops where the tab column begins; the +2 shifts
    // it down by two pixels.
    lowerFormIcon.paintIconInRectangle(graphics2D, new Rectangle(frameBarBounds.width, 
        bounds.y + bounds.height - maxTabHeight - lowerFormIcon.getIconHeight() + 2, 
        bounds.width - maxTabWidth - frameBarBounds.width, lowerFormIcon.getIconHeight()));

    graphics2D.setColor(MelvelorColor.getFrameBackground());
    graphics2D.fillRect(frameBarBounds.width, bounds.y + bounds.height - maxTabHeight + 2, bounds.width
        - maxTabWidth - frameBarBounds.width, maxTabHeight);
    
    // Restoring the colour keeps the caller's later painting unaffected by the fill colour.
    graphics2D.setColor(oldColor);

    tabAreaShapeIcon.paintIconInRectangle(graphics2D, new Rectangle(bounds.x + (bounds.width - maxTabWidth), bounds.y, maxTabWidth,
        bounds.height));
  }

  /**
   * Icons are painted at their natural size at the tab origin, so w and h do not affect the
   * result.
   */
  public void paintTabBackground(Graphics graphics, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
    Graphics2D graphics2D = (Graphics2D) graphics;

    if (isSelected) {
      tabItemSelectedIcon.paintIcon(tabPane, graphics2D, x, y);
    } else if (tabIndex == pressedIndex) {
      tabItemPressedIcon.paintIcon(tabPane, graphics2D, x, y);
    } else {
      tabItemEnabledIcon.paintIcon(tabPane, graphics2D, x, y);
    }
  }

  public int calculateTabHeight() {
    return tabItemEnabledIcon.getIconHeight();
  }

  /**
   * The base width is ignored, and the result is the enabled tab image's width with a floor of
   * 152; an image 140 wide yields 152 and one 180 wide yields 180.
   */
  public int calculateTabWidth(int baseTabWidth) {
    return tabItemEnabledIcon.getIconWidth() > 152 ? tabItemEnabledIcon.getIconWidth() : 152;
  }

  /**
   * Markers are drawn at the tab's top-left corner, with the disabled variant used when either the
   * pane or this tab is disabled.
   */
  public void paintTab(Graphics graphics, Rectangle bounds, int tabIndex) {
    Graphics2D graphics2D = (Graphics2D) graphics;

    int state = ((ETabbedPane)tabPane).getStateAt(tabIndex);
    
    // in preparation
    if (state == ETabbedPane.STATE_PREPARATION) {
      Icon preparationIcon = tabPane.isEnabled()&& tabPane.isEnabledAt(tabIndex) ? preparationEnabledIcon : preparationDisabledIcon;
      preparationIcon.paintIcon(tabPane, graphics2D, bounds.x, bounds.y);
    }
    // in production
    if (state == ETabbedPane.STATE_PRODUCTION) {
      Icon productionIcon = tabPane.isEnabled()&& tabPane.isEnabledAt(tabIndex) ? productionEnabledIcon : productionDisabledIcon;
      productionIcon.paintIcon(tabPane, graphics2D, bounds.x, bounds.y);
    }
    // alarm
    if (state == ETabbedPane.STATE_ALARM) {
      Icon alarmIcon = tabPane.isEnabled()&& tabPane.isEnabledAt(tabIndex) ? alarmEnabledIcon : alarmDisabledIcon;
      alarmIcon.paintIcon(tabPane, graphics2D, bounds.x, bounds.y);
    }
    // This runs after the markers, so on tabs that are not selected the 16-pixel strip covers the
    // left part of any marker just drawn.
    if (tabPane.getSelectedIndex() != tabIndex) {
      Color oldColor = graphics2D.getColor();
      graphics2D.setColor(frameBackgroundColor);
      graphics2D.fillRect(bounds.x, bounds.y, 16, bounds.height);
      graphics2D.setColor(oldColor);
    }
  }

}
