/*
 * Binds a NewsItemViewModel to an image-only row. The constructors map three views from the
 * inflated layout. setItem, or an observed change of the whole item, sets dirty bit 0x1, while
 * invalidateAll sets 0x2, and each requests a rebind. executeBindings then reads the bits once
 * and, if either is set, loads the image with the item's getClickListener options and registers
 * the root and divider for skinning with the adapter from getRecyclerHolder.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;

public class ImageOnlyItemBinding extends ImageOnlyBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * invalidateAll in the constructor overwrites this all-ones start value with 0x2. Every access
   * holds the lock on this, so observer callbacks and executeBindings don't interleave.
   */
  private long dirtyFlags = -1L;
  private final ConstraintLayout rootLayout;
  private final View dividerView;
  public ImageOnlyItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a three-slot array: index 0 is the root ConstraintLayout, 1 the image and
    // 2 the divider, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ImageOnlyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.obnonia.bjissue.customview.MyImageView) bindings[1]
        );
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(rootLayout.getResources().getString(R.string.hq));
    this.dividerView = (View) bindings[2];
    this.dividerView.setTag(this.dividerView.getResources().getString(R.string.h1));
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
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
    // Only variable id 25 is handled; any other id returns false, so the caller knows this layout
    // does not use it.
    if (25 == variableId) {
      setItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item) {
    // Moves the listener from any previous item to this one at local field 0, which is how later
    // item changes reach onFieldChange.
    updateRegistration(0, Item);
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item, int fieldId) {
    // field id 0 stands for a change of the whole item
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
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
      // Snapshot and clear under the lock, so a change that arrives while the views are updated
      // sets fresh bits and gets its own pass.
      this.dirtyFlags = 0;
    }
    com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item = this.item;
    com.obnonia.bjissue.utils.ImageOptions Itemre = null;
    com.obnonia.bjissue.base.BaseRecyclerAdapter<com.obnonia.bjissue.dbentity.News, com.obnonia.bjissue.mainhome.model.NewsItemViewModel, com.obnonia.bjissue.base.BaseViewHolder> Item_re = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null item both values stay null and are still passed to the calls below.
        if (Item != null) {
            Item_re = Item.getRecyclerHolder();
            Itemre = Item.getClickListener();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.obnonia.bjissue.utils.ImageUtils.loadImage(this.imageView, Itemre);
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.rootLayout, false, Item_re);
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.dividerView, false, Item_re);
    }
  }
}
