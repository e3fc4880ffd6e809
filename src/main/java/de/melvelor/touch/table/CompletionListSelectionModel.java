/*
 * Wraps another ListSelectionModel and passes every call through to it, with two exceptions. Calls
 * that set the lead, the anchor or an interval go through only if the data model reports the
 * target row as selectable. The maximum selected index is capped at the data model's last row.
 * Because the wrapper keeps no selection state of its own, listeners and selection mode all live
 * in the inner model.
 */
package de.melvelor.touch.table;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * A ListSelectionModel that can take over parameters to calculate the
 * complete last entry as selectable
 *
 */
public class CompletionListSelectionModel implements ListSelectionModel {
  /**
   * The delegate that holds the actual selection; ETable unwraps it through getInnerSelectionModel
   * so a new wrapper never wraps an old one.
   */
  protected ListSelectionModel selectionModel;
  /**
   * Consulted for row selectability and row count; it has to be the same model the table shows, or
   * the checks refer to the wrong rows.
   */
  protected SortableETableModelWithBlankRow dataModel;

  public CompletionListSelectionModel(final ListSelectionModel model, final SortableETableModelWithBlankRow dataModel) {
    this.dataModel = dataModel;
    selectionModel = model;
  }

  public ListSelectionModel getInnerSelectionModel() {
    return selectionModel;
  }

  @Override
  public void clearSelection() {
    selectionModel.clearSelection();
  }

  @Override
  public void setLeadSelectionIndex(final int index) {
    // A lead on an unselectable row is dropped silently, so the lead stays where it was.
    if (dataModel.isRowSelectable(index)) {
      selectionModel.setLeadSelectionIndex(index);
    }
  }

  @Override
  public void addSelectionInterval(final int index0, final int index1) {
    // Only the end index of the interval is checked; index0 goes through unchecked.
    if (dataModel.isRowSelectable(index1)) {
      selectionModel.addSelectionInterval(index0, index1);
    }
  }

  @Override
  public void setSelectionInterval(final int index0, final int index1) {
    // Same rule as addSelectionInterval: an unselectable index1 leaves the current selection
    // untouched instead of replacing it.
    if (dataModel.isRowSelectable(index1)) {
      selectionModel.setSelectionInterval(index0, index1);
    }
  }

  @Override
  public void setAnchorSelectionIndex(final int index) {
    if (dataModel.isRowSelectable(index)) {
      selectionModel.setAnchorSelectionIndex(index);
    }
  }

  @Override
  public int getMaxSelectionIndex() {
    final int maxModelSelectionIndex = selectionModel.getMaxSelectionIndex();
    final int maxModelIndex = dataModel.getRowCount() - 1;
    // Caps the inner maximum at the last data row: inner max 10 with 8 rows gives 7. An empty
    // inner selection gives -1, and min keeps it at -1.
    final int maxSelectionIndex = Math.min(maxModelSelectionIndex, maxModelIndex);
    return maxSelectionIndex;
  }

  @Override
  public int getMinSelectionIndex() {
    return selectionModel.getMinSelectionIndex();
  }

  @Override
  public int getSelectionMode() {
    return selectionModel.getSelectionMode();
  }

  @Override
  public boolean isSelectedIndex(final int index) {
    return selectionModel.isSelectedIndex(index);
  }

  @Override
  public void setSelectionMode(final int selectionMode) {
    selectionModel.setSelectionMode(selectionMode);
  }

  @Override
  public void addListSelectionListener(final ListSelectionListener x) {
    selectionModel.addListSelectionListener(x);
  }

  @Override
  public int getAnchorSelectionIndex() {
    return selectionModel.getAnchorSelectionIndex();
  }

  @Override
  public int getLeadSelectionIndex() {
    return selectionModel.getLeadSelectionIndex();
  }

  @Override
  public boolean getValueIsAdjusting() {
    return selectionModel.getValueIsAdjusting();
  }

  @Override
  public void insertIndexInterval(final int index, final int length, final boolean before) {
    selectionModel.insertIndexInterval(index, length, before);
  }

  @Override
  public boolean isSelectionEmpty() {
    return selectionModel.isSelectionEmpty();
  }

  @Override
  public void removeIndexInterval(final int index0, final int index1) {
    selectionModel.removeIndexInterval(index0, index1);
  }

  @Override
  public void removeListSelectionListener(final ListSelectionListener x) {
    selectionModel.removeListSelectionListener(x);
  }

  @Override
  public void removeSelectionInterval(final int index0, final int index1) {
    selectionModel.removeSelectionInterval(index0, index1);
  }

  @Override
  public void setValueIsAdjusting(final boolean valueIsAdjusting) {
    selectionModel.setValueIsAdjusting(valueIsAdjusting);
  }
}
