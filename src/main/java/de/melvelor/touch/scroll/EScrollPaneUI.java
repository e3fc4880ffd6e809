/*
 * Supplies the basic scroll pane look; createUI ignores its argument and returns a fresh delegate
 * each call.
 */
package de.melvelor.touch.scroll;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollPaneUI;

/**
 * A ScrollPane Look and Feel
 */
public class EScrollPaneUI extends BasicScrollPaneUI {

  public static ComponentUI createUI(JComponent c) {
    return new EScrollPaneUI();
  }
}
