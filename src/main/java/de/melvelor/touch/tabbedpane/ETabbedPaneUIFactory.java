/*
 * Chooses the painter for a tab pane from its tab placement. At class load it looks up the
 * ProductInstance once and creates a single FrameBarPainter from it. The right and bottom-two
 * painters both receive that same painter, so the frame bar paint done by the right one reaches
 * the observers the bottom-two one registers.
 */
package de.melvelor.touch.tabbedpane;

import de.melvelor.frame.FrameBounds;
import de.melvelor.loosecoupling.plugin.InterfaceManager;
import de.melvelor.register.instance.api.ProductInstance;

import javax.swing.JTabbedPane;

class ETabbedPaneUIFactory {
  
  private static final ProductInstance productInstance = 
    (ProductInstance) InterfaceManager.getInstance().queryInterface(ProductInstance.class.getName());
  
  private static final FrameBarPainter frameBarPainter = new FrameBarPainter(FrameBounds.getInstance(), productInstance.getIconNamesProductIdentifier());

  static FrameBarPainter getFrameBarPainter() {
    return frameBarPainter;
  }
  
  /**
   * Only RIGHT, BOTTOM and BOTTOM2 are accepted; any other placement, such as TOP or LEFT, throws
   * IllegalArgumentException.
   */
  static ETabbedPaneUICommon createETabbedPaneUIDelegate(JTabbedPane tabbedPane) {
    ETabbedPaneUICommon delegate;
    if (tabbedPane.getTabPlacement() == JTabbedPane.RIGHT) {
      delegate = new ETabbedPaneUIRight(tabbedPane, frameBarPainter, productInstance.getIconNamesProductIdentifier(), productInstance.getFrameBackground());
    } else if (tabbedPane.getTabPlacement() == JTabbedPane.BOTTOM) {
      delegate = new ETabbedPaneUIBottom(tabbedPane, productInstance.getIconNamesProductIdentifier());
    } else if (tabbedPane.getTabPlacement() == ETabbedPane.BOTTOM2) {
      delegate = new ETabbedPaneUIBottomTwo(tabbedPane, frameBarPainter);
    } else {
      throw new IllegalArgumentException("Unknown tabbed pane placement " + tabbedPane.getTabPlacement());
    }
    
    return delegate;
  }
  
}
