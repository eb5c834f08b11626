/*
 * Binds the simple card: the constructor retags seven views and invalidates, setItem marks the
 * item dirty, and executeBindings applies the flags it snapshots under the instance lock. An item
 * change or a full rebind points the title and both icons at one SimpleCardClickHandler, which
 * forwards clicks to the item. A full rebind then also registers all seven views with
 * registerSkinView.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.utils.CustomDialog;

public class SimpleCardBindingImpl extends SimpleCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id lookups are needed, since all seven slots are filled from the views' binding tags.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout rootLayout;
  private final MyTextView valueText2;
  private SimpleCardClickHandler clickHandler;
  private long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): full rebind
    flag mapping end*/

  public SimpleCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SimpleCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 holds a second value text that the base class does not expose, so it is kept here as
    // valueText2.
    super(bindingComponent, root, 0, (MyTextView) bindings[6], (MyImageView) bindings[3],
        (MyImageView) bindings[1], (MyTextView) bindings[2], (View) bindings[5]);
    this.titleText.setTag(titleText.getResources().getString(R.string.gu));
    this.iconFirst.setTag(iconFirst.getResources().getString(R.string.gv));
    this.iconSecond.setTag(iconSecond.getResources().getString(R.string.gv));
    this.valueText.setTag(valueText.getResources().getString(R.string.gw));
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(rootLayout.getResources().getString(R.string.hq));
    this.valueText2 = (MyTextView) bindings[4];
    this.valueText2.setTag(valueText2.getResources().getString(R.string.gw));
    this.divider.setTag(divider.getResources().getString(R.string.h1));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 12 is accepted; other ids return false.
    if (12 == variableId) {
      setItem((CustomDialog) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(CustomDialog Item) {
    this.mItem = Item;
    synchronized (this) {
      // OR keeps a pending full rebind, so an item set before the first pass yields 0x3 and both
      // kinds of work run.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a concurrent setItem sets its bit again for a later
    // pass rather than being wiped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CustomDialog item = mItem;
    SimpleCardClickHandler itemOnNormalUserClick = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // With a null item the listener stays null, and the three views lose their click listeners.
      if (item != null) {
        if (clickHandler == null) {
          clickHandler = new SimpleCardClickHandler();
        }
        itemOnNormalUserClick = clickHandler.withItem(item);
      }
    }
    // Example: a later setItem alone gives 0x1, so only the listeners are reset and the skin
    // registration below is skipped.
    if ((dirtyFlags & 0x3L) != 0) {

      this.titleText.setOnClickListener(itemOnNormalUserClick);
      this.iconFirst.setOnClickListener(itemOnNormalUserClick);
      this.iconSecond.setOnClickListener(itemOnNormalUserClick);
    }
    if ((dirtyFlags & 0x2L) != 0) {

      ViewExtensionsKt.registerSkinView(this.titleText, true, null);
      ViewExtensionsKt.registerSkinView(this.iconFirst, true, null);
      ViewExtensionsKt.registerSkinView(this.iconSecond, true, null);
      ViewExtensionsKt.registerSkinView(this.valueText, true, null);
      ViewExtensionsKt.registerSkinView(this.rootLayout, true, null);
      ViewExtensionsKt.registerSkinView(this.valueText2, true, null);
      ViewExtensionsKt.registerSkinView(this.divider, true, null);
    }
  }

  public static class SimpleCardClickHandler implements View.OnClickListener {

    private CustomDialog item;

    /**
     * The single handler is reused across passes; returning null for a null item lets callers pass
     * the result straight to setOnClickListener.
     */
    public SimpleCardClickHandler withItem(CustomDialog item) {
      this.item = item;
      return item == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.item.onNormalClick(arg0);
    }
  }
}
