/*
 * Paints a bottom tab style for an ETabbedPane: a background strip along the bottom edge, up to
 * two indicator icons at the strip's right end, stretched tab shapes chosen by tab position and
 * state, and per-tab invalid or alarm markers. installIcons loads every image once into static
 * fields that all instances share, so it must run before any paint or size method. The constructor
 * registers an observer on the shared frame bar painter. That observer records the graphics and
 * bounds of each finished frame bar paint, and paintTabArea reuses them to continue the strip into
 * the frame bar, so a frame bar paint has to happen first.
 */
package de.melvelor.touch.tabbedpane;

import de.melvelor.commons.i18n.IconCache;
import de.melvelor.touch.MelvelorColor;
import de.melvelor.touch.ViewTabTripleIconHorizontal;
import de.melvelor.touch.commons.TripleIconHorizontal;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class ETabbedPaneUIBottomTwo extends ETabbedPaneUICommon {
  /**
   * Minimum tab width; calculateTabWidth raises any smaller requested width to this value.
   */
  private static final int DEFAULT_BOTTOM_TWO_TAB_WIDTH = 169;

  /**
   * Static like the other icons, so it is loaded once per class by the first installIcons call and
   * shared by every instance.
   */
  private static TripleIconHorizontal tabAreaShapeIcon;
  
  private static ViewTabTripleIconHorizontal tabItemSelectedIcon;
  private static ViewTabTripleIconHorizontal tabItemPressedIcon;
  private static ViewTabTripleIconHorizontal tabItemEnabledIcon;
  
  private static Icon indicatorOneEnabledIcon;
  private static Icon indicatorOneDisabledIcon;
  private static Icon indicatorTwoEnabledIcon;
  private static Icon indicatorTwoDisabledIcon;
  
  private static Icon invalidEnabledIcon;
  private static Icon invalidDisabledIcon;
  
  private static Icon alarmEnabledIcon;
  private static Icon alarmDisabledIcon;
  
  private final FrameBarPainter frameBarPainter;
  /**
   * Graphics and bounds from the most recent completed frame bar paint, written by the observer;
   * both stay null until the frame bar has been painted once.
   */
  private Graphics frameBarGraphics;
  private Rectangle frameBarBounds;

  /**
   * Guard shared by all instances so the icon fields are assigned only on the first installIcons
   * call.
   */
  private static boolean iconsInstalled = false;
  
  public ETabbedPaneUIBottomTwo(JTabbedPane tabPane, FrameBarPainter frameBarPainter) {
    super(tabPane);
    this.frameBarPainter = frameBarPainter;
    // Only afterPaint does work, so the stored graphics and bounds always belong to a frame bar
    // paint that has already finished.
    frameBarPainter.addFrameBarPainterObserver(new FrameBarPainter.FrameBarPainterObserver() {
      @Override
      public void beforePaint(Component component, Graphics graphics, Rectangle bounds) { }
      @Override
      public void afterPaint(Component component, Graphics graphics, Rectangle bounds) {
        ETabbedPaneUIBottomTwo.this.frameBarGraphics = graphics;
        ETabbedPaneUIBottomTwo.this.frameBarBounds = bounds;
      }
    });
  }

  public void installIcons() {
    if (iconsInstalled) return;
    
    tabAreaShapeIcon = new TripleIconHorizontal("bgrdSub_viewTabBgrd.png", "bgrdSub_viewTabBgrd.png", "bgrdSub_viewTabBgrd.png", "/de/melvelor/touch/");
    
    tabItemSelectedIcon = new ViewTabTripleIconHorizontal("viewTabShape_L_sel.png", "viewTabShape_L_sel.png", "viewTabShape_M_sel.png", "viewTabShape_R_sel.png", "viewTabShape_R_sel.png", "/de/melvelor/touch/");
    tabItemPressedIcon = new ViewTabTripleIconHorizontal("viewTabShape_L_down.png", "viewTabShape_L_down.png", "viewTabShape_M_down.png", "viewTabShape_R_down.png", "viewTabShape_R_down.png", "/de/melvelor/touch/");
    tabItemEnabledIcon = new ViewTabTripleIconHorizontal("viewTabShape_L_en.png", "viewTabShape_L_en.png", "viewTabShape_M_en.png", "viewTabShape_R_en.png", "viewTabShape_R_en.png", "/de/melvelor/touch/");

    indicatorOneEnabledIcon = IconCache.getIcon("/de/melvelor/touch/bgrdSubInd_ScopeOverride_en.png");
    indicatorOneDisabledIcon = IconCache.getIcon("/de/melvelor/touch/bgrdSubInd_ScopeOverride_dis.png");
    indicatorTwoEnabledIcon = IconCache.getIcon("/de/melvelor/touch/bgrdMainInd_InProduction_en.png");
    indicatorTwoDisabledIcon = IconCache.getIcon("/de/melvelor/touch/bgrdMainInd_InProduction_dis.png");

    invalidEnabledIcon = IconCache.getIcon("/de/melvelor/touch/viewTabInd_InvalidStatus_en.png");
    invalidDisabledIcon = IconCache.getIcon("/de/melvelor/touch/viewTabInd_InvalidStatus_dis.png");

    alarmEnabledIcon = IconCache.getIcon("/de/melvelor/touch/viewTabInd_alarm_en.png");
    alarmDisabledIcon = IconCache.getIcon("/de/melvelor/touch/viewTabInd_alarm_dis.png");

    iconsInstalled = true;
  }
  
  /**
   * The strip is as high as the tallest tab and sits flush with the pane's bottom, starting at the
   * left inset but as wide as the whole pane; for example, a 600-high pane with maxTabHeight 50
   * gives level3y 550.
   */
  public void paintTabArea(Graphics graphics, int maxTabWidth, int maxTabHeight) {
    Rectangle bounds = tabPane.getBounds();
    
    Graphics2D graphics2D = (Graphics2D) graphics;
    
    graphics2D.setColor(MelvelorColor.getTabbedPaneLevel3BackgroundColor());
    
    Insets insets = tabPane.getInsets();
    int level3x = insets.left;
    int level3y = bounds.height - maxTabHeight;
    int level3Width = bounds.width;
    int level3Height = maxTabHeight; 
    
    // The flat fill goes first so the shape icon is drawn over a solid background.
    graphics2D.fillRect(level3x, level3y, level3Width, level3Height);

    tabAreaShapeIcon.paintIconInRectangle(graphics2D, new Rectangle(level3x, level3y, level3Width, level3Height));

    {
      // paint the background icon of this tab area also into the overlapping part of the frame bar,
      // using the graphics and bounds of the last frame bar paint
      int frameBarX = frameBarBounds.width - frameBarPainter.getFrameBarOverlappingSize();
      // For example, a frame bar 100 wide with an overlap of 20 gets the strip at x 80, 20 wide; y
      // is shifted down by the frame bar's header height.
      int frameBarY = level3y + frameBarPainter.getHeaderHeight();
      int frameBarWidth = frameBarPainter.getFrameBarOverlappingSize();

      tabAreaShapeIcon.paintIconInRectangle(frameBarGraphics, new Rectangle(frameBarX, frameBarY, frameBarWidth, level3Height));
    }
    
    ETabbedPane tabbedPane = (ETabbedPane) tabPane;
        
    if (tabbedPane.isTabAreaIconVisible()) {
      // Places the icon so a quarter of its width extends past level3Width; with a width of 800
      // and an icon 40 wide, x is 800 - 40 + 10 = 770, and y centres it vertically, e.g. strip
      // height 50 and icon height 30 give level3y + 10.
      int x = level3Width - indicatorOneEnabledIcon.getIconWidth() + indicatorOneEnabledIcon.getIconWidth() / 4;
      int y = level3y + (level3Height - indicatorOneEnabledIcon.getIconHeight()) / 2;
      if (tabPane.isEnabled()) {
        indicatorOneEnabledIcon.paintIcon(tabbedPane, graphics2D, x, y);
      } else {
        indicatorOneDisabledIcon.paintIcon(tabbedPane, graphics2D, x, y);
      }
    }
    
    if (tabbedPane.isTabArea2IconVisible()) {
      int x = level3Width - indicatorOneEnabledIcon.getIconWidth();
      int y = level3y + (level3Height - indicatorTwoEnabledIcon.getIconHeight()) / 2;
      // Only the pane's enabled flag picks the variant here; per-tab enabled state is not
      // consulted for the strip indicators.
      if (tabPane.isEnabled()) {
        indicatorTwoEnabledIcon.paintIcon(tabbedPane, graphics2D, x, y);
      } else {
        indicatorTwoDisabledIcon.paintIcon(tabbedPane, graphics2D, x, y);
      }
    }
   
  }
  
  public void paintTabBackground(Graphics graphics, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
    Graphics2D graphics2D = (Graphics2D) graphics;
    
    Rectangle rect = new Rectangle(x, y, w, h);
    
    int location;
    
    // A pane with a single tab takes the literal 11 instead of LEFT, RIGHT or CENTER. Otherwise
    // the last tab is checked before the first, and any remaining tab is a middle tab that gets
    // CENTER.
    if (tabPane.getTabCount() == 1) {
      // only one tab
      location = 11;
    } else if ((tabIndex + 1) == tabPane.getTabCount()) {
      // last tab
      location = SwingConstants.RIGHT;
    } else if(tabIndex == 0) {
      // first tab
      location = SwingConstants.LEFT;
    } else {
      location = SwingConstants.CENTER;
    }
    
    // Selection wins over pressing, so a selected tab never shows the pressed shape; pressedIndex
    // is -1 when no tab is pressed.
    if (isSelected) {
      tabItemSelectedIcon.paintIconInRectangle(graphics2D, rect, location);
    } else if (tabIndex == pressedIndex) {
      tabItemPressedIcon.paintIconInRectangle(graphics2D, rect, location);
    } else {
      tabItemEnabledIcon.paintIconInRectangle(graphics2D, rect, location);
    }
  }

  /**
   * Tab height comes from the enabled shape image alone, so all tabs share one height.
   */
  public int calculateTabHeight() {
    return tabItemEnabledIcon.getIconHeight();
  }

  /**
   * For example, a base width of 120 becomes 169, while 200 stays 200.
   */
  public int calculateTabWidth(int baseTabWidth) {
    return baseTabWidth < DEFAULT_BOTTOM_TWO_TAB_WIDTH ? DEFAULT_BOTTOM_TWO_TAB_WIDTH : baseTabWidth;
  }

  public int getInvalidStateIconWidth() {
    return invalidEnabledIcon.getIconWidth();
  }
  
  public void paintTab(Graphics graphics, Rectangle bounds, int tabIndex) {
    Graphics2D graphics2D = (Graphics2D) graphics;
 
    // The state decides which marker is drawn at the tab's top-left corner; a tab in any other
    // state gets no marker here.
    int state = ((ETabbedPane)tabPane).getStateAt(tabIndex);
    
     // invalid state
     if (state == ETabbedPane.STATE_INVALID) {
       // The disabled image is used if either the whole pane or this tab is disabled.
       Icon invalidIcon = tabPane.isEnabled() && tabPane.isEnabledAt(tabIndex) ? invalidEnabledIcon : invalidDisabledIcon;
       invalidIcon.paintIcon(tabPane, graphics2D, bounds.x, bounds.y);
     }
     // alarm state
     if (state == ETabbedPane.STATE_ALARM) {
       Icon alarmIcon = tabPane.isEnabled()&& tabPane.isEnabledAt(tabIndex) ? alarmEnabledIcon : alarmDisabledIcon;
       alarmIcon.paintIcon(tabPane, graphics2D, bounds.x, bounds.y);
     }
  }

}
