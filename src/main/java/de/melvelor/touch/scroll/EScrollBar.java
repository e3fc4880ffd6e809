package de.melvelor.touch.scroll;

import javax.swing.JScrollBar;

/**
 * Scrollbar that always uses EScrollBarUI and is transparent. Every constructor applies the same
 * two steps after the matching JScrollBar constructor.
 */
public class EScrollBar extends JScrollBar {
  private static final long serialVersionUID = 1L;

  /**
   * Creates a vertical scrollbar with the
   * following initial values:
   * <pre>
   *      minimum = 0
   *      maximum = 100
   *   visibleAmt = 10
   *        value = 0
   * </pre>
   *
   * The default orientation for a scrollbar is
   * <code>VERTICAL</code>, so
   * <code>setOrientation()</code> must be called
   * to create a horizontal scrollbar.
   *
   * @see #setOrientation
   */
  public EScrollBar() {
    super();
    // The UI is replaced after super(), so the custom delegate overrides the one the base
    // constructor installed.
    setUI(new EScrollBarUI());
    // Non-opaque, so the container background shows behind the bar.
    setOpaque(false);
  }

  /**
   * Create a scrollbar with the specified
   * orientation and the following initial values:
   * <pre>
   *      minimum = 0
   *      maximum = 100
   *   visibleAmt = 10
   *        value = 0
   * </pre>
   *
   * @param orientation the orientation desired
   * @see #setOrientation
   */
  public EScrollBar(int orientation) {
    super(orientation);
    setUI(new EScrollBarUI());
    setOpaque(false);
  }

  /**
   *  Create a scroll bar with the specified orientation,
   * value, extent, minimum, and maximum.
   *
   * @see #setOrientation
   */
  public EScrollBar(int orientation, int value, int extent, int min,
      int max) {
    super(orientation, value, extent, min, max);
    setUI(new EScrollBarUI());
    setOpaque(false);
  }

}
