package de.melvelor.touch;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.accessibility.Accessible;
import javax.swing.AbstractListModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * EList is a GUI component that holds a touchscreen friendly list below a
 * title label.
 */
public class EList<T> extends JPanel implements Scrollable, Accessible {
  private static final long serialVersionUID = 1L;

  private JList<T> jList;

  private JLabel titleLabel;

  private String title;

  protected static final Color BORDER_COLOR = MelvelorColor.getListBorderColor();

  protected static final Color TITLE_BACKGROUND_COLOR = MelvelorColor.getListBgColor();

  protected static final Color ROW_SELECTION_COLOR = MelvelorColor.getSelectedRowColor();

  protected static final Color CELL_COLOR = MelvelorColor.getListCellColor();

  /**
   * One column at least 352 px wide. The title row is at least 20 px high, and the list row is at
   * least 474 px high and takes all extra height.
   */
  private FormLayout DEFAULT_LAYOUT = new FormLayout("max(352px;p)", "top:max(20px;p), top:max(474px;p):g");

  private ListModel<T> model;

  public EList(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    initEmpty();
  }

  public EList(LayoutManager layout) {
    super(layout);
    initEmpty();
    setLayout(layout);
  }

  public EList(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    initEmpty();
    setLayout(layout);
  }

  /** An empty list below an empty title, as in EList(); the given layout is set again after it. */
  private void initEmpty() {
    this.jList = new JList<T>();
    this.model = this.jList.getModel();
    this.titleLabel = new JLabel();
    init();
  }

  /**
   * Constructs a EList that displays the elements in the specified, non-null
   * model.
   * 
   * @param dataModel
   *            the data model for this list
   * @exception IllegalArgumentException
   *                if dataModel is null
   * @see AbstractListModel
   */
  public EList(ListModel<T> dataModel) {
    // JList rejects a null model with IllegalArgumentException, so init() is never reached in that
    // case.
    this.jList = new JList<T>(dataModel);
    this.model = dataModel;
    this.titleLabel = new JLabel();
    init();
  }

  /**
   * Constructs a EList that displays the elements in the specified array,
   * wrapped in an EListModel.
   * 
   * @param listData
   *            the array of Objects to be loaded into the data model
   * @see #EList(ListModel)
   */
  public EList(T[] listData) {
    // The array is wrapped, not copied, and the row count is at least the visible row count.
    EListModel<T> eListModel = new EListModel<T>(listData);
    this.jList = new JList<T>(eListModel);
    this.model = eListModel;
    this.titleLabel = new JLabel();
    init();

  }

  /**
   * Construct a EList with an empty model
   */
  public EList() {
    // A zero-size model, so the list starts with no rows.
    this(new AbstractListModel<T>() {
      private static final long serialVersionUID = -6206784022945501335L;

      @Override
      public int getSize() {
        return 0;
      }

      @Override
      public T getElementAt(int i) {
        return null;
      }
    });
  }

  public String getTitle() {
    return this.title;
  }

  private void init() {
    this.setBorder(new EmptyBorder(getInsets()));
    this.setLayout(DEFAULT_LAYOUT);
    this.setBackground(TITLE_BACKGROUND_COLOR);
    this.jList.setBorder(new ListBorder());
    // Touch-sized rows: the 474 px minimum list row fits 14 whole rows of 32 px.
    this.setFixedCellHeight(32);
    this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.setCellRenderer(new TouchListRenderer());
    this.jList.setUI(new EListUI());

    this.titleLabel.setForeground(Color.WHITE);
    this.titleLabel.setVerticalAlignment(SwingConstants.CENTER);
    this.add(this.titleLabel, new CellConstraints(1, 1));
    this.add(this.jList, new CellConstraints(1, 2));

  }

  public JPanel getContentPane() {
    return this;
  }

  public JLabel getTitleLabel() {
    return this.titleLabel;
  }

  public JList<T> getList() {
    return this.jList;
  }

  public void setTitle(String name) {
    this.title = name;
    // A fresh label UI is installed on every call.
    this.titleLabel.setUI(new PositionLabelUI(15));
    this.titleLabel.setText(this.title);
  }

  @Override
  public void setBounds(int x, int y, int width, int height) {
    // A width of 0 falls back to the list's preferred width. The same rectangle is then passed on
    // to the inner list.
    if (width == 0) {
      width = jList.getPreferredSize().width;
    }
    super.setBounds(x, y, width, height);
    this.jList.setBounds(x, y, width, height);
  }

  @Override
  public Dimension getPreferredSize() {
    // Width tracks the current bounds, so it is 0 until the panel has been sized. The height is the
    // list's below the title row, which DEFAULT_LAYOUT makes at least 20 px high.
    int width = getBounds().width;
    int height = Math.max(20, this.titleLabel.getPreferredSize().height) + this.jList.getPreferredSize().height;
    return new Dimension(width, height);
  }

  // delegate public and protected jlist methods
  public void setFixedCellWidth(int width) {
    this.jList.setFixedCellWidth(width);
  }

  public void repaintList() {
    this.jList.repaint();
  }

  public void setFixedCellHeight(int height) {
    this.jList.setFixedCellHeight(height);
  }

  public void setSelectionMode(int selectionMode) {
    this.jList.setSelectionMode(selectionMode);
  }

  public void setModel(ListModel<T> listModel) {
    // Any model is wrapped, so the list shows at least getVisibleRowCount() rows, with null past
    // the end of the data.
    this.model = new EListModel<T>(listModel);
    this.jList.setModel(this.model);
  }

  public void setSelectionBackground(Color c) {
    this.jList.setSelectionBackground(c);
  }

  public ListCellRenderer<?> getCellRenderer() {
    return this.jList.getCellRenderer();
  }

  public void setCellRenderer(ListCellRenderer<? super T> cellRenderer) {
    this.jList.setCellRenderer(cellRenderer);
  }

  /**
   * Typed as Object, not T.
   */
  public Object getSelectedValue() {
    return this.jList.getSelectedValue();
  }

  public void setVisibleRowCount(int visibleRowCount) {
    this.jList.setVisibleRowCount(visibleRowCount);
  }

  public int getVisibleRowCount() {
    return this.jList.getVisibleRowCount();
  }

  @Override
  public void setPreferredSize(Dimension d) {
    super.setPreferredSize(d);

  }

  public ListSelectionModel getSelectionModel() {
    return this.jList.getSelectionModel();
  }

  public void setListPreferredSize(Dimension d) {
    this.jList.setPreferredSize(d);
  }

  public Dimension getListPreferredSize() {
    return this.jList.getPreferredSize();
  }

  public void setSelectionModel(ListSelectionModel selectionModel) {
    this.jList.setSelectionModel(selectionModel);
  }

  @Override
  public Dimension getSize() {
    // Reports this panel's size, title row included.
    return super.getSize();
  }

  public void setSelectedValue(Object anObject, boolean shouldScroll) {
    this.jList.setSelectedValue(anObject, shouldScroll);
  }

  public void setSelectedIndex(int index) {
    this.jList.setSelectedIndex(index);
  }

  public int getSelectedIndex() {
    return this.jList.getSelectedIndex();
  }

  public int[] getSelectedIndices() {
    return this.jList.getSelectedIndices();
  }

  public void setSelectedIndices(int[] indices) {
    this.jList.setSelectedIndices(indices);
  }

  public ListModel<T> getModel() {
    return this.model;
  }

  public boolean isSelectedIndex(int index) {
    return this.jList.isSelectedIndex(index);
  }

  @Override
  public boolean isEnabled() {
    // The enabled state is read from the inner list.
    return this.jList.isEnabled();
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    this.jList.setEnabled(enabled);
  }

  @Override
  public boolean getScrollableTracksViewportHeight() {
    return this.jList.getScrollableTracksViewportHeight();
  }

  @Override
  public boolean getScrollableTracksViewportWidth() {
    return this.jList.getScrollableTracksViewportWidth();
  }

  @Override
  public Dimension getPreferredScrollableViewportSize() {

    int width = this.jList.getPreferredScrollableViewportSize().width;
    int height = this.jList.getPreferredScrollableViewportSize().height;
    // Trims 10 px from the list's height. For example, 8 visible rows of 32 px give 256, which is
    // reported as 246.
    height -= 10;
    return new Dimension(width, height);
  }

  @Override
  public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
    return this.jList.getScrollableBlockIncrement(visibleRect, orientation, direction);
  }

  @Override
  public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
    return this.jList.getScrollableUnitIncrement(visibleRect, orientation, direction);
  }

  /**
   * Inner and non-static: its size is read from the enclosing panel's list, so it needs an EList
   * whose list exists.
   */
  public class EListModel<U> extends AbstractListModel<U> {
    private static final long serialVersionUID = 1L;

    private U[] data = null;

    private ListModel<U> listModel = null;

    public EListModel(U[] listData) {
      data = listData;
    }

    public EListModel(ListModel<U> dataModel) {
      listModel = dataModel;
    }

    // the size is the visible row count, or the data size if larger; rows beyond the data are null
    @Override
    public int getSize() {
      return Math.max(jList.getVisibleRowCount(), data != null ? data.length : listModel.getSize());
    }

    @Override
    public U getElementAt(final int index) {
      // Rows past the data come back null. For example, with 8 visible rows and 3 items, indices 3
      // to 7 are null.
      if (listModel == null) {
        if (index < data.length) {
          return data[index];
        } else {
          return null;
        }
      } else {
        if (index < listModel.getSize()) {
          return listModel.getElementAt(index);
        } else {
          return null;
        }
      }
    }

  }

  /** Inner static class defining a ListBorder */
  static public class ListBorder extends AbstractBorder implements Serializable {
    private static final long serialVersionUID = 1L;

    protected int left;

    protected int right;

    protected int top = 0;

    protected int bottom;

    public ListBorder() {
      // Only the right inset is 1 px; the other sides take no space.
      this.right = 1;
      this.bottom = 0;
      this.left = 0;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
      Color oldColor = g.getColor();
      g.setColor(BORDER_COLOR);
      // Draws one line along the top at the component origin and ignores x and y. With a top inset
      // of 0, the line overlaps the first pixel row of the content.
      g.drawLine(0, 0, width, 0);
      // Restores the colour so that later painting with this Graphics is unaffected.
      g.setColor(oldColor);
    }

    @Override
    public Insets getBorderInsets(Component c) {
      // Returns a new Insets object on each call.
      return getBorderInsets();
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
      // Fills and returns the caller's Insets instead of allocating one.
      insets.left = this.left;
      insets.top = this.top;
      insets.right = this.right;
      insets.bottom = this.bottom;
      return insets;
    }

    public Insets getBorderInsets() {
      return new Insets(this.top, this.left, this.bottom, this.right);
    }

    @Override
    public boolean isBorderOpaque() {
      // Not opaque, so whatever lies behind the border area may show through.
      return false;
    }
  }

  /**
   * 
   * ListCellRedenrer special, choose icon in the map and put it in the button
   * near the text
   * 
   * The TouchListRenderer is designed for touchscreen usage. It has been
   * extended to display icons next to the text of a row. The icons are
   * specified by a map from indexes to icon names.
   * 
   */
  static public class TouchListRenderer extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;

    /**
     * One border instance is shared by every renderer.
     */
    public static Border DEFAULT_LIST_BORDER = new ListBorder();

    public static Border UPPER_LIST_BORDER = new EmptyBorder(0, 5, 0, 5);

    private Map<Integer, String[]> indexesWithIcons = null;

    private int index;

    public TouchListRenderer() {
      super();
      setForeground(UIManager.getColor("List.textForeground"));
      setUI(new PositionLabelUI(10));
      setBorder(DEFAULT_LIST_BORDER);
    }

    public TouchListRenderer(Map<Integer, String[]> rowWithIcons) {
      super();
      // The map is copied, so later changes to the caller's map do not reach the renderer. The map
      // returned by getIconsMap is the renderer's own.
      this.indexesWithIcons = new HashMap<>(rowWithIcons);
      setForeground(UIManager.getColor("List.textForeground"));
      setUI(new PositionLabelUI(10, 60));
      setBorder(DEFAULT_LIST_BORDER);
    }

    public Map<Integer, String[]> getIconsMap() {
      return indexesWithIcons;
    }

    public void refreshMap() {
      // Replaces the map with an empty one. No row shows icons afterwards, and getIconsMap no
      // longer returns null.
      this.indexesWithIcons = new HashMap<Integer, String[]>();
    }

    /**
     * This method is called each time a cell in a list must be redrawn. It
     * wraps the renderer in a ComponentWithIcons, adds the icons mapped to the
     * row and colours selected, non-empty rows while the list is enabled.
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {

      // Records the row being rendered, so getCurrentIndex reports the last row painted.
      setCurrentIndex(index);
      setEnabled(list.isEnabled());
      setFont(list.getFont());

      // A new wrapper around this renderer is built for every cell.
      ComponentWithIcons c = new ComponentWithIcons(this, "");
      c.getComponent().setBackground(CELL_COLOR);
      updateFromObject(value);

      // A disabled list keeps the plain cell colour, with no icons and no selection highlight.
      if (list.isEnabled()) {

        if (indexesWithIcons != null) {
          Set<Integer> indexesSet = indexesWithIcons.keySet();
          if (indexesSet.contains(index)) {

            String[] iconsNames = indexesWithIcons.get(index);
            // Rows with an entry in the map get a wrapper carrying those icon names instead.
            c = new ComponentWithIcons(this, iconsNames);

          }
        }
        // An empty String or a null padding row from EListModel is not highlighted.
        if (list.isSelectedIndex(index) && value != null && !"".equals(value)) {
          c.getComponent().setBackground(ROW_SELECTION_COLOR);
        } else {
          c.getComponent().setBackground(CELL_COLOR);
        }
      }

      return c;
    }

    private void setCurrentIndex(int index) {
      this.index = index;
    }

    public int getCurrentIndex() {
      return index;
    }

    /**
     * Copies the text, and for labels also the icon, of the given value onto
     * this renderer.
     */
    protected void updateFromObject(Object value) {
      // Labels supply both text and icon. Any other value uses toString, and null shows as empty
      // text; neither keeps the icon of a label rendered before.
      if (value instanceof JLabel) {
        setText(((JLabel) value).getText());
        setIcon(((JLabel) value).getIcon());
      } else if (value instanceof String) {
        setText((String) value);
        setIcon(null);
      } else {
        setText(value == null ? "" : value.toString());
        setIcon(null);
      }
    }
  }

}
