/*
 * Binds a MyLogModel to the grid layout by toggling two views from the model's emptyVisible flag.
 * When the flag is true the bottom layout shows and the left layout hides; otherwise it is the
 * reverse. setModel and the field callbacks only set dirty bits and request a rebind.
 * executeBindings snapshots the bits, re-reads the flag and applies both visibilities together.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;

public class MineGridBindingImpl extends MineGridBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Four views found by id fill slots 3 to 6 of the seven-slot array; no layouts are included.
    sViewsWithIds.put(R.id.pn, 3);
    sViewsWithIds.put(R.id.k8, 4);
    sViewsWithIds.put(R.id.k9, 5);
    sViewsWithIds.put(R.id.k_, 6);
  }

  public MineGridBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MineGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two observable slots: 0 for model.emptyVisible and 1 for the model. The array is
    // unpacked by slot number, e.g. the list view comes from slot 3 and the right layout from slot
    // 4.
    super(bindingComponent, root, 2
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (com.obnonia.bjissue.customview.MyImageView) bindings[5]
        , (com.obnonia.bjissue.customview.MyTextView) bindings[6]
        , (com.obnonia.bjissue.customview.MyRecyclerView) bindings[3]
        );
    // The top layout keeps a string resource as its tag; the two views bound below have their tags
    // cleared.
    this.topLayout.setTag(topLayout.getResources().getString(R.string.hq));
    this.bottomLayout.setTag(null);
    this.leftLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies inside the 0x7 mask, so the first pass after invalidation sets both
        // visibilities.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (25 == variableId) {
      setModel((com.obnonia.bjissue.mine.model.MyLogModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(com.obnonia.bjissue.mine.model.MyLogModel model) {
    // Registering in slot 1 sends the model's own changes to onModelChanged; a null model drops
    // the registration.
    updateRegistration(1, model);
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFlagChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onModelChanged((com.obnonia.bjissue.mine.model.MyLogModel) object, fieldId);
    }
    return false;
  }
  private boolean onFlagChanged(ObservableBoolean hasItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onModelChanged(com.obnonia.bjissue.mine.model.MyLogModel model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.obnonia.bjissue.mine.model.MyLogModel model = this.model;
    ObservableBoolean flag = null;
    boolean flagValue = false;
    int bottomLayoutVisibility = 0;
    int leftLayoutVisibility = 0;

    long bf_8 = dirtyFlags & 0x7L;
    if (bf_8 != 0) {
      if (model != null) {
        // read model.emptyVisible
        flag = model.getEmptyVisible();
      }
      // Re-registering slot 0 on every pass follows the current emptyVisible field, or clears it
      // when the model or the field is null.
      updateRegistration(0, flag);

      if (flag != null) {
        flagValue = flag.get();
      }
      // These branch bits go into the local copy only and are never written back to the field.
      dirtyFlags |= flagValue ? (0x10L | 0x40L) : (0x8L | 0x20L);
      // Example: a null model leaves flagValue false, so the left layout becomes VISIBLE and the
      // bottom layout GONE.
      leftLayoutVisibility = flagValue ? View.GONE : View.VISIBLE;
      bottomLayoutVisibility = flagValue ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.bottomLayout.setVisibility(bottomLayoutVisibility);
      this.leftLayout.setVisibility(leftLayoutVisibility);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.emptyVisible
      flag 1 (0x2L): model
      flag 2 (0x4L): static bindings
      flag 3 (0x8L): flag is false
      flag 4 (0x10L): flag is true
      flag 5 (0x20L): flag is false
      flag 6 (0x40L): flag is true
    flag mapping end*/
}
