/*
 * Abstract base for the placement-specific painters: it holds the tab pane and the pressed tab
 * index, and declares the install, paint and sizing operations each placement implements.
 */
package de.melvelor.touch.tabbedpane;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTabbedPane;

abstract class ETabbedPaneUICommon {
  protected final JTabbedPane tabPane;
  /**
   * -1 means no tab is pressed; subclasses compare it to the tab index when choosing the pressed
   * shape.
   */
  protected int pressedIndex = -1;
  
  protected ETabbedPaneUICommon(JTabbedPane tabPane) {
    this.tabPane = tabPane;
  }

  public abstract void installIcons();
  public abstract void paintTabArea(Graphics graphics, int maxTabWidth, int maxTabHeight);
  public abstract void paintTabBackground(Graphics graphics, int tabIndex, int x, int y, int w, int h, boolean isSelected);
  public abstract int calculateTabHeight();
  public abstract int calculateTabWidth(int baseTabWidth);

  /**
   * Default for placements without an invalid marker; ETabbedPaneUIBottomTwo returns its icon
   * width instead.
   */
  public int getInvalidStateIconWidth() {
    return 0;
  }

  public abstract void paintTab(Graphics graphics, Rectangle bounds, int tabIndex);

  public void setPressedIndex(int pressedIndex) {
    this.pressedIndex = pressedIndex;
  }
  
}
