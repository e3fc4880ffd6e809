package de.melvelor.touch.tabbedpane;

import de.melvelor.touch.EPanel;
import de.melvelor.touch.EPanelForTabbedPane;
import de.melvelor.touch.utils.AroundSelectionListener;
import de.melvelor.touch.utils.AroundSingleSelectionModel;

import java.awt.Component;
import java.awt.IllegalComponentStateException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ETabbedPane extends JTabbedPane {
  private static final long serialVersionUID = -1512213531166394579L;

  /**
   * Maps tab index to menuId. Keys must follow tab positions, so removals shift later entries
   * down.
   */
  private Map<Integer, String> mapIndex2MenuId = new HashMap<Integer, String>();

  /**
   * This exact string, trailing dot included, is both the UIManager key registered below and the
   * ID returned by getUIClassID.
   */
  private static final String uiClassID = "ETabbedPaneUI.";

  private Component contentHeader;
  private EPanel customPanel;

  /**
   * Extra placement value outside the SwingConstants TOP, LEFT, BOTTOM and RIGHT (1 to 4). Only
   * setTabPlacement of this class accepts it.
   */
  public static final int BOTTOM2 = 20;

   // installe Zustaende fuer die Tabs
  public static final int STATE_DEFAULT = 0;
  public static final int STATE_INVALID = 1;
  public static final int STATE_ALARM = 2;
  public static final int STATE_PRODUCTION = 3;
  public static final int STATE_PREPARATION = 4;

  /**
   * Indexed by tab index, like tabStates. addTab grows both with null padding before writing the
   * new tab's slot.
   */
  private Vector<Icon> selectedTabIcons = new Vector<Icon>();

  private Vector<Integer> tabStates = new Vector<Integer>();
  private boolean isTabAreaIconVisible = false;
  private boolean isTabArea2IconVisible = false;

  static {
    UIManager.getDefaults().put(uiClassID, ETabbedPaneUI.class);
    // Defaults are set before any instance's updateUI needs them.
    ETabbedPaneUI.initTabbedPaneDefaults(UIManager.getDefaults());
  }

  public ETabbedPane() {
    // JTabbedPane's constructor installs its own model. It is replaced here, and setModel attaches
    // the listener from createChangeListener.
    super(); 
    //setting up the model, model listener and the event source
    setModel(new AroundSingleSelectionModel());
  }

  public ETabbedPane(int tabbedPanePlacement) {
    super(tabbedPanePlacement);
    //setting up the model, model listener and the event source
    setModel(new AroundSingleSelectionModel());
  }

  public String getUIClassID() {
    return uiClassID;
  }

  public void updateUI() {
    //This method is called by the JComponent.setLooAndFeel method to reset the
    // UI delegate to the default UI for the current L&F
    ETabbedPaneUI.initTabbedPaneDefaults(UIManager.getDefaults());

    ETabbedPaneUICommon delegate = ETabbedPaneUIFactory.createETabbedPaneUIDelegate(this);
    // Set default UI for tab: complete width tab with first black line
    setUI(ETabbedPaneUI.createUI(this, ETabbedPaneUIFactory.getFrameBarPainter(), delegate));
  }

  public void setTabPlacement(int tabPlacement) {
     switch (tabPlacement) {
      case ETabbedPane.TOP:
      case ETabbedPane.BOTTOM:
      case ETabbedPane.BOTTOM2:
      case ETabbedPane.LEFT:
      case ETabbedPane.RIGHT:
        // Fires the property change and lays out again only when the placement actually changes.
        if (this.tabPlacement != tabPlacement) {
          int oldValue = this.tabPlacement;
          this.tabPlacement = tabPlacement;

          firePropertyChange("tabPlacement", oldValue, tabPlacement);

          revalidate();
          repaint();
        }
      // Valid placements end here. Any other value reaches default and throws.
      return;
    default:
      throw new IllegalArgumentException("illegal tab placement: must be TOP, BOTTOM, BOTTOM2, LEFT, or RIGHT");
    }
  }

  /*****************************************************************************
   * TabbedPane - AddTab - Methods
   *****************************************************************************/

  public void addTab(String title, Icon enabledIcon, Icon disabledIcon, Icon selectedIcon, Component component, String tip, String menuId) {
    // Read before insertion, so this is the index the new tab gets at the end of the list.
    int tabIndex = getTabCount();
    insertTab(title, enabledIcon, component, tip, getTabCount());


    if (tabIndex >= selectedTabIcons.size())
    {
      // setSize pads with null. Example: with 3 tabs, tabIndex is 3 and the vector grows to size
      // 4.
      selectedTabIcons.setSize(tabIndex + 1);
    }

    int index = indexOfComponent(component);
    if (index >= 0)
    {
      mapIndex2MenuId.put(index, menuId);
    }

    if (tabIndex >= tabStates.size())
    {
      tabStates.setSize(tabIndex + 1);
    }

    this.setDisabledIconAt(tabIndex, disabledIcon);
    this.setSelectedIconAt(tabIndex, selectedIcon);
    // Every new tab starts in STATE_DEFAULT.
    this.setStateAt(tabIndex, STATE_DEFAULT);
  }


  // Ueberlaedt die InsetTab Methode: bindet Component, Title, enabledIcon ein
  public void addTab(String title, Icon icon, Component component) {
    addTab(title, icon, null, null, component, "", "");
  }

  public void addTab(String title, Component component) {
    addTab(title, null, null, null, component, "", "");
  }

  public void addTab(String title, Icon icon, Component component, String tip) {
    addTab(title, icon, null, null, component, tip, "");
  }

  public void removeTabAt(int index)
  {
    removeWithSelectionAtOnce(() -> super.removeTabAt(index));

    // Moves each following entry down one key so keys match tab positions again. Example: keys 0
    // to 3, remove 1: key 2 becomes 1, key 3 becomes 2, and the loop stops at missing key 4. The
    // walk stops at the first gap.
    int indexToRemove = index;
    mapIndex2MenuId.remove(indexToRemove);

    boolean hasNextEntry = true;
    while(hasNextEntry)
    {
      indexToRemove = indexToRemove + 1;
      String entry = mapIndex2MenuId.get(indexToRemove);

      if (entry != null)
      {
        mapIndex2MenuId.remove(indexToRemove);
        mapIndex2MenuId.put(indexToRemove - 1, entry);
      } else {
        hasNextEntry = false;
      }
    }
    
    selectedTabIcons.remove(index);
    tabStates.remove(index);
  }

  public void remove(int index)
  {
    // super.remove calls removeTabAt, which already removes the tab's menu id, icon and state.
    super.remove(index);
  }

  public void removeAll()
  {
    removeWithSelectionAtOnce(super::removeAll);
  }

  /**
   * A removal moves the selection at once, also on the Swing thread, where the model otherwise
   * defers it to the HourGlassExecutor.
   */
  private void removeWithSelectionAtOnce(Runnable removal)
  {
    if (getModel() instanceof AroundSingleSelectionModel) {
      ((AroundSingleSelectionModel) getModel()).changeAtOnce(removal);
    } else {
      removal.run();
    }
  }


  /**
   * An index outside the vector gives null instead of an exception.
   */
  public Icon getSelectedIconAt(int index) {
    try {
      return selectedTabIcons.elementAt(index);
    }
      catch (Exception e) {
    }
    return null;
  }

  public void setSelectedIconAt(int index, Icon icon) {
    Icon oldIcon = getSelectedIconAt(index);
    // setElementAt throws if index is not below the vector size. addTab grows the vector before
    // calling this.
    selectedTabIcons.setElementAt(icon, index);

    // Revalidate only if the icon changed.
    if (oldIcon != icon) {
      revalidate();
      repaint();
    }
  }

  public String getMenuIdOfIndex(int index) {
    return mapIndex2MenuId.get(index);
  }

  /**
   * Selektiert das TabPanel mit der angegebenen menuId.
   * Durchsucht rekursiv alle ETabbedPanes
   * @param menuId
   * @return true, wenn die menuId gefunden wurde; false sonst
   */
  public boolean setSelectedMenuId(String menuId)
  {
    boolean menuWasSelected = false;

    // This pane's own tabs are checked first. Only then are child ETabbedPanes searched, depth
    // first.
    int selectedComponentIndex = getIndexOfMenuId(menuId);

    if (selectedComponentIndex >= 0)
    {
      setSelectedIndex(selectedComponentIndex);
      menuWasSelected = true;
    } else
    {
      for (int i = 0; i < getTabCount(); i++)
      {
        Component child = getComponentAt(i);

        if (child instanceof ETabbedPane)
        {
          menuWasSelected = ((ETabbedPane) child).setSelectedMenuId(menuId);

          if (menuWasSelected)
          {
            // Each level selects the tab leading to the match, so the nested tab becomes visible.
            // The search stops at the first match.
            setSelectedIndex(i);
            break;
          }
        }
      }
    }

    return menuWasSelected;
  }

  /**
   * Enabled das TabPanel mit der angegebenen menuId.
   * Durchsucht rekursiv alle ETabbedPanes
   * @param menuId
   * @param enabled -
   * true if set enabled
   *
   */
  public void setEnabled(ETabbedPane root, String menuId, boolean enabled)
  {
    int componentIndex = root.getIndexOfMenuId(menuId);

    if (componentIndex >= 0)
    {
      root.setEnabledAt(componentIndex, enabled);
    } else
    {
      for (int i = 0; i < getTabCount(); i++)
      {
        Component child = getComponentAt(i);

        if (child instanceof ETabbedPane)
        {
          ((ETabbedPane) child).setEnabled((ETabbedPane) child, menuId, enabled);
        }
      }
    }
  }

  /**
   * Enabled das TabPanel mit der angegebenen menuId.
   * Durchsucht rekursiv alle ETabbedPanes
   * @param menuId
   * @param enabled -
   * true if set enabled
   *
   */
  public void setEnabled(String menuId, boolean enabled)
  {
    // A direct match enables the tab's component. A match in a child pane enables that child's
    // tab. Only one nesting level is searched.
    int componentIndex = getIndexOfMenuId(menuId);

    if (componentIndex >= 0)
    {
      Component component = super.getComponentAt(componentIndex);
      component.setEnabled(enabled);
    } else
    {
      for (int i = 0; i < getTabCount(); i++)
      {
        Component child = getComponentAt(i);

        if (child instanceof ETabbedPane)
        {
          ETabbedPane childTabbedPane = (ETabbedPane) child;
          componentIndex = childTabbedPane.getIndexOfMenuId(menuId);

          if (componentIndex >= 0)
          {
            childTabbedPane.setEnabledAt(componentIndex, enabled);
          }
        }
      }
    }
  }

  /**
   * Returns the index of the first matching entry, or -1 if there is none. The order follows
   * HashMap iteration, so with duplicate ids the index chosen is not fixed.
   */
  private int getIndexOfMenuId(String menuId)
  {
    int requestedIndex = -1;

    Iterator<Map.Entry<Integer, String>> it = mapIndex2MenuId.entrySet().iterator();
    while (it.hasNext())
    {
      Map.Entry<Integer, String> mappingIndex2MenuId = it.next();
      Integer index = mappingIndex2MenuId.getKey();
      String id = mappingIndex2MenuId.getValue();

      if (id.equals(menuId))
      {
        requestedIndex = index;
        break;
      }
    }

    return requestedIndex;
  }


  public Component getContentHeader() {
    return contentHeader;
  }

  public void setContentHeader(EPanelForTabbedPane contentHeader) throws IllegalComponentStateException {
    // Content Header is not supported for Tabbed Panes with tabs placed to the north
    if (tabPlacement != TOP) {
      Component oldContentHeader = this.contentHeader;
      this.contentHeader = contentHeader;

      firePropertyChange("contentHeader", oldContentHeader, contentHeader);
    } else {
      throw new IllegalComponentStateException(" Content header is not supported for tabbed panes where the tabs are placed to the north!");
    }
  }

  public Component getCustomPanel() {
    return customPanel;
  }

  public void setCustomPanel(EPanelForTabbedPane customPanel) throws IllegalComponentStateException {
    // Custom Panel is only supported for Tabbed Panes with tabs placed to the right, bottom or BOTTOM2
    if ((tabPlacement == RIGHT) || (tabPlacement == BOTTOM) || (tabPlacement == BOTTOM2)) {
      EPanel oldCustomPanel = this.customPanel;
      this.customPanel = customPanel;

      firePropertyChange("customPanel", oldCustomPanel, customPanel);
    } else {
      throw new IllegalComponentStateException(" Custom Panel is not supported for tabbed panes where the tabs are placed to the left or top!");
    }
  }

  /**
   * Stellt den Status an einem Tab ein
   * @param index - Tab index
   * @param state - @see #STATE_DEFAULT etc.
   */
  public void setStateAt(int index, int state) {
    int oldState = getStateAt(index);
    // The index must be below the tabStates size, or setElementAt throws.
    tabStates.setElementAt(state, index);

    if (oldState != state)
    {
      revalidate();
      repaint();
    }
   }

  /**
   * Zeigt an ob die das Icon im Tabbereich (oben/links) ueberhaupt gezeichnet wird
   * @return TRUE, wenn das Icon gezeichnet wird
   */
  public boolean isTabAreaIconVisible() {
    return isTabAreaIconVisible;  
  }

  public boolean isTabArea2IconVisible() {
    return isTabArea2IconVisible;
  }
  
  /**
   * Blendet das Icon im Tabbereich (oben/links) ein bzw aus
   * @param isTabAreaIconVisible
   */
  public void setTabAreaIconVisible(boolean isTabAreaIconVisible) {
    // Takes effect only with BOTTOM2 placement. With any other placement the call does nothing.
    if (getTabPlacement() == ETabbedPane.BOTTOM2 && isTabAreaIconVisible() != isTabAreaIconVisible)
    {
      this.isTabAreaIconVisible = isTabAreaIconVisible;
      revalidate();
      repaint();
    }
  }
  
  public void setTabArea2IconVisible(boolean isTabArea2IconVisible) {
    if (getTabPlacement() == ETabbedPane.BOTTOM2 && isTabArea2IconVisible() != isTabArea2IconVisible)
    {
      this.isTabArea2IconVisible = isTabArea2IconVisible;
      revalidate();
      repaint();
    }
  }

  /**
   * Liest den Status an einem Tab
   * @param index - Tab index
   * @return  Status an einem Tab, falls null, dann STATE_DEFAULT
   */
  public int getStateAt(int index) {
    try {
        // An index out of range or a null slot both report STATE_DEFAULT.
        Integer state = tabStates.elementAt(index);
        if(state == null) {
          return STATE_DEFAULT;
        } else {
          return state.intValue();
        }
    }
        catch (Exception e) {
    }
    return STATE_DEFAULT;
  }

  /*-------------------- jetzt folgt fast alles vom JTabbedPane --------------*/
  // Hier muessen einige private Klaessen auch rein (bsp. ModelListener etc.)

  /**
   * An adapter which forwards ChangeEvents from the tabbedpane model and forwards
   * them to the around selection listener, the implantation has to take place
   * within the UI class, so any listener could change the UI of the tab area.
   */
  protected class AroundModelListener extends ModelListener implements AroundSelectionListener {
    protected AroundModelListener() {
      super();
    }

    //Forwarder
    public void beforeSelectionIndexChanges(ChangeEvent e, int nextSelectionIndex) {
      fireBeforeStateChanges(nextSelectionIndex);
    }
   private static final long serialVersionUID = -6118185983132473730L;
  }// EOC AroundModelListener

  /**
   * subclasses which want to handle <code>ChangeEvents</code>
   * differently can override this to return a subclass of <code>ModelListener</code> or
   * another <code>ChangeListener</code> implementation.
   */
  @Override
  protected ChangeListener createChangeListener() {
    // setModel registers this listener on the model, which lets the model announce a selection
    // change before it happens.
    return new AroundModelListener();
  }

  /**
   * TabbedPanes aren't normal JComponents, but a TabbedPaneModel must exists,
   * to illustrate the items we don't fire changes here like <code>JComponent#fireStateChanged()</code>.
   *
   * This forwarder must be called by the implementation, so an AroundSelectionListener of this tabbedPane
   * could change the UI/ look of the shown tabs -> here the ButtonModel;
   */
  protected void fireBeforeStateChanges(int nextSelectionIndex) {
      Object[] listeners = listenerList.getListenerList();

      // The listener list holds class and listener pairs, so the loop steps by 2 from the end and
      // calls the last added first. The changeEvent field is created once and reused. Only
      // listeners that also implement AroundSelectionListener are notified.
      for (int i = listeners.length - 2; i >= 0; i -= 2) {
	  if (listeners[i] == ChangeListener.class) {
	      if (changeEvent == null) {
		  changeEvent = new ChangeEvent(this);
              }
        if (listeners[i + 1] instanceof AroundSelectionListener)
        {
          ((AroundSelectionListener) listeners[i + 1]).beforeSelectionIndexChanges(changeEvent, nextSelectionIndex);
        }
	  }
      }
  }
}
