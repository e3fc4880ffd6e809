/*
 * Draws bottom-placed tabs from image icons: a shape icon for each tab's background, picked by
 * selected, pressed or normal, and an overlay for invalid or alarm state. The icons live in static
 * fields that installIcons fills once, so they are shared by every instance, and the first
 * instance's product identifier decides the shapes used by all later ones. Painting and sizing
 * dereference these icons, so installIcons must run before them. The tab area itself paints
 * nothing.
 */
package de.melvelor.touch.tabbedpane;

import de.melvelor.commons.i18n.IconCache;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

public class ETabbedPaneUIBottom extends ETabbedPaneUICommon {
  /**
   * Shared by every instance; once true, installIcons returns without reloading anything.
   */
  private static boolean iconsInstalled = false;

  // Icons fuer gedrueckt, selektiert und enabled
  private static Icon tabItemSelectedIcon = null;
  private static Icon tabItemPressedIcon = null;
  private static Icon tabItemEnabledIcon = null;
  
  private static Icon invalidEnabledIcon = null;
  private static Icon invalidDisabledIcon = null;
  private static Icon alarmEnabledIcon = null;
  private static Icon alarmDisabledIcon = null;

  /**
   * Product identifier used to select the product specific tab shape icons
   */
  private final String productIdentifier;

  /**
   * The identifier is inserted between a fixed path prefix and each state's suffix when the shape
   * icons load.
   */
  public ETabbedPaneUIBottom(JTabbedPane tabPane, String productIdentifier) {
    super(tabPane);
    this.productIdentifier = productIdentifier;
  }

  @Override
  public void installIcons() {
    if (iconsInstalled) {
      return;
    }
    
    tabItemSelectedIcon = IconCache.getIcon("/de/melvelor/touch/subTabShape" + productIdentifier + "_sel.png");
    tabItemPressedIcon = IconCache.getIcon("/de/melvelor/touch/subTabShape" + productIdentifier + "_down.png");
    tabItemEnabledIcon = IconCache.getIcon("/de/melvelor/touch/subTabShape" + productIdentifier + "_en.png");

    // Status indicator icons do not depend on the product identifier.
    invalidEnabledIcon = IconCache.getIcon("/de/melvelor/touch/subTabInd_InvalidStatus_en.png");
    invalidDisabledIcon = IconCache.getIcon("/de/melvelor/touch/subTabInd_InvalidStatus_dis.png");
    alarmEnabledIcon = IconCache.getIcon("/de/melvelor/touch/subTabInd_alarm_en.png");
    alarmDisabledIcon = IconCache.getIcon("/de/melvelor/touch/subTabInd_alarm_dis.png");

    iconsInstalled = true;
  }
  
  @Override
  public void paintTabArea(Graphics graphics, int maxTabWidth, int maxTabHeight) {
  }

  @Override
  public void paintTabBackground(Graphics graphics, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
    Graphics2D graphics2D = (Graphics2D) graphics;
    
    // Selection wins over pressed, so a selected tab that is also pressedIndex gets the selected
    // shape.
    if (isSelected) {
      tabItemSelectedIcon.paintIcon(tabPane, graphics2D, x, y);
    } else if (tabIndex == pressedIndex) {
      tabItemPressedIcon.paintIcon(tabPane, graphics2D, x, y);
    } else {
      tabItemEnabledIcon.paintIcon(tabPane, graphics2D, x, y);
    }
  }

  @Override
  public int calculateTabHeight() {
    // Uses the icon height but never less than 100: an 80 pixel icon gives 100, a 120 pixel icon
    // gives 120.
    return tabItemEnabledIcon.getIconHeight() > 100 ? tabItemEnabledIcon.getIconHeight() : 100;
  }

  @Override
  public int calculateTabWidth(int baseTabWidth) {
    // Ignores baseTabWidth, so every tab is as wide as the enabled shape icon, whatever its title.
    return tabItemEnabledIcon.getIconWidth();
  }

  @Override
  public void paintTab(Graphics graphics, Rectangle bounds, int tabIndex) {
    Graphics2D graphics2D = (Graphics2D) graphics;
    
    // getStateAt returns STATE_DEFAULT for missing or null entries, so such tabs get no indicator
    // here.
    int state = ((ETabbedPane)tabPane).getStateAt(tabIndex);
    if (state == ETabbedPane.STATE_INVALID) {
      // The disabled variant is used if either the whole pane or this one tab is disabled.
      Icon invalidIcon = tabPane.isEnabled() && tabPane.isEnabledAt(tabIndex) ? invalidEnabledIcon : invalidDisabledIcon;
      invalidIcon.paintIcon(tabPane, graphics2D, bounds.x, bounds.y);
    }

    // Only invalid and alarm draw an overlay; production and preparation states paint nothing
    // here.
    if (state == ETabbedPane.STATE_ALARM) {
      Icon alarmIcon = tabPane.isEnabled() && tabPane.isEnabledAt(tabIndex) ? alarmEnabledIcon : alarmDisabledIcon;
      alarmIcon.paintIcon(tabPane, graphics2D, bounds.x, bounds.y);
    }
  }

}
