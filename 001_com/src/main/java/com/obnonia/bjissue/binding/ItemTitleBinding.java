/*
 * Binds a NewsItemViewModel to a heading row with two texts, a root layout and a divider. A call
 * to setItem, or a change on the observed item, sets a dirty bit and schedules a rebind.
 * executeBindings takes and clears the bits under the lock and puts the News entry's source string
 * into titleText. It passes the root, divider and subtitle views to registerSkinView with the
 * item's adapter, and subtitleText gets no text here.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.base.BaseRecyclerAdapter;
import com.obnonia.bjissue.base.BaseViewHolder;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public class ItemTitleBinding extends ItemTitleBaseBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final ConstraintLayout rootLayout;

  private final View divider;

  // dirtyFlag
  private  long mDirtyFlags = -1L;

  public ItemTitleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is reserved for the item; slot 2 becomes titleText and slot 1 becomes
    // subtitleText.
    super(bindingComponent, root, 1
        , (com.obnonia.bjissue.customview.MyTextView) bindings[2]
        , (com.obnonia.bjissue.customview.MyTextView) bindings[1]
        );
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(rootLayout.getResources().getString(R.string.ib));
    this.divider = (android.view.View) bindings[3];
    this.divider.setTag(divider.getResources().getString(R.string.h1));
    this.titleText.setTag(null);
    this.subtitleText.setTag(subtitleText.getResources().getString(R.string.h_));
    setRootTag(root);
    // Ensures a first pass even with no item, which leaves titleText null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation and 0x1 a changed item; either bit triggers the writes.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Only variable id 25 is accepted, via setItem; other ids return false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (25 == variableId) {
          setItem((NewsItemViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  public void setItem(NewsItemViewModel item) {
    // Slot 0 watches the item and replaces any earlier registration.
    updateRegistration(0, item);
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onItemChanged((NewsItemViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onItemChanged(NewsItemViewModel Item, int fieldId) {
    // Field id 0 alone sets the item bit; other ids return false and cause no rebind.
    switch (fieldId) {
      case 0:
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are read and cleared under the lock, so a change made during the pass is kept for
    // the next one. Example: flags of 3 after construction and setItem pass the 0x3 check.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NewsItemViewModel item = this.item;
    BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> recyclerHolder = null;
    com.obnonia.bjissue.dbentity.News itemItem = null;
    String titleTextTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          // read Item.item
          itemItem = item.getItem();
          // read Item.recyclerHolder
          recyclerHolder = item.getRecyclerHolder();
        }


        // A null item leaves the adapter null, and a null item or News entry leaves the title
        // null.
        if (itemItem != null) {
          // read Item.item.source
          titleTextTitle = itemItem.getSource();
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.rootLayout, false, recyclerHolder);
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.divider, false, recyclerHolder);
      TextViewBindingAdapter.setText(this.titleText, titleTextTitle);
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.subtitleText, false, recyclerHolder);
    }
  }
}
