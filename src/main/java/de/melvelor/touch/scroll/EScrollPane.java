package de.melvelor.touch.scroll;

import de.melvelor.touch.MelvelorColor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.ScrollPaneLayout;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Use this ScrollPane to show the custom styled scrollbar.
 */
public class EScrollPane extends JScrollPane {
  private static final long serialVersionUID = 1L;
  private static final String uiClassID = "EScrollPaneUI";
  /**
   * This is the calculated bounds size from the viewport, without any rows or columns 
   * for column or row header components!
   */
  private Dimension eScrollPaneSize;

  static {
    // Maps the class ID to EScrollPaneUI in the UIManager defaults once, when the class loads.
    UIManager.getDefaults().put(uiClassID, EScrollPaneUI.class);
  }

  public EScrollPane(Component view) {
    super(view, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    setLayout(new EScrollPaneLayout());
    // Replaces the current border with an empty one of the same insets. Spacing stays the same but
    // no border is drawn.
    setBorder(new EmptyBorder(getInsets()));
    setBackground(MelvelorColor.getScrollPaneBgColor());
    setOpaque(false);
  }
  
  public EScrollPane(int vsbPolicy, int hsbPolicy) {
    super(vsbPolicy, hsbPolicy);
    setLayout(new EScrollPaneLayout());
    setBorder(new EmptyBorder(getInsets()));
    setOpaque(false);
  }

  public EScrollPane() {
    super(null, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    setLayout(new ScrollPaneLayout.UIResource());
    setBorder(new EmptyBorder(getInsets()));
    setOpaque(false);
  }

  /**
   * Builds the pane step by step, so the viewport and scrollbars come from the overridden factory
   * methods of this class.
   */
  public EScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
    setLayout(new ScrollPaneLayout.UIResource());
    setBorder(new EmptyBorder(getInsets()));
    setVerticalScrollBarPolicy(vsbPolicy);
    setHorizontalScrollBarPolicy(hsbPolicy);
    setViewport(createViewport());
    setVerticalScrollBar(createVerticalScrollBar());
    setHorizontalScrollBar(createHorizontalScrollBar());
    if (view != null) {
      setViewportView(view);
    }
    updateUI();
    setOpaque(false);
    if (!getComponentOrientation().isLeftToRight()) {
      // For right-to-left orientation this asks for the largest possible x, so the view starts at
      // its trailing edge.
      viewport.setViewPosition(new Point(Integer.MAX_VALUE, 0));
    }
  }

  @Override
  public void updateUI() {
    // Always installs EScrollPaneUI, whatever the UIManager maps for the current look and feel.
    setUI((EScrollPaneUI) EScrollPaneUI.createUI(this));
  }

  @Override
  public JScrollBar createVerticalScrollBar() {
    // Scrollbars made here carry EScrollBarUI, so every pane built by JScrollPane's own code gets
    // the styled bars.
    return new EScrollBar(EScrollBar.VERTICAL);
  }

  @Override
  public JScrollBar createHorizontalScrollBar() {
    return new EScrollBar(EScrollBar.HORIZONTAL);
  }

  /**
   * This is the calculated bounds size from the viewport, without any rows or columns for column or row header components!
   *
   * @return the size last set via setBounds
   */
  public Dimension getEScrollPaneSize() {
    // Null until setBounds has been called at least once.
    return eScrollPaneSize;
  }

  /**
   * This is the calculated bounds size from the viewport, without any rows or columns for column or row header components!
   */
  private void setEScrollPaneSize(Dimension d) {
    eScrollPaneSize = d;
  }

  @Override
  public void setBounds(Rectangle r) {
    super.setBounds(r);
  }

  @Override
  public void setBounds(int x, int y, int w, int h) {
    super.setBounds(x, y, w, h);
    // Component.setBounds(Rectangle) calls this method, so either setBounds variant records the
    // size.
    setEScrollPaneSize(new Dimension(w, h));
  }

  @Override
  public void setPreferredSize(Dimension s) {
    super.setPreferredSize(s);
  }

  @Override
  public void setSize(Dimension s) {
    super.setSize(s);
  }

  @Override
  public void setSize(int w, int h) {
    super.setSize(w, h);
  }
}
