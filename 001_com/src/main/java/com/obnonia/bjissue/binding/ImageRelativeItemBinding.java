/*
 * Binds a NewsItemViewModel to a row whose root is a RelativeLayout and whose only child binding
 * is the inherited image view. setItem and changes of the whole item set bit 0x1, and
 * invalidateAll sets bit 0x2. If either bit is set, executeBindings registers the root and the
 * image for skinning with the adapter from getRecyclerHolder, and loads the image with the options
 * from getClickListener.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class ImageRelativeItemBinding extends ImageItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private long dirtyFlags = -1L;
  private final RelativeLayout rootLayout;
  public ImageRelativeItemBinding(DataBindingComponent bindingComponent, View view) {
    // Two views are mapped: index 0 is the root RelativeLayout and index 1 is the image handed to
    // the superclass.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }
  private ImageRelativeItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 1
        , (com.obnonia.bjissue.customview.MyImageView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.image.setTag(null);
    setRootTag(view);
    // Forces the first pass: dirtyFlags becomes 0x2, so executeBindings runs once even before any
    // item is set.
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
    if (25 == variableId) {
      setItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item) {
    // Swaps the observer registration at local field 0 to the new item before storing it, so only
    // the current item's changes reach onFieldChange.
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
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under one lock keeps bits set during this pass for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item = this.item;
    com.obnonia.bjissue.utils.ImageOptions Itemre = null;
    com.obnonia.bjissue.base.BaseRecyclerAdapter<com.obnonia.bjissue.dbentity.News, com.obnonia.bjissue.mainhome.model.NewsItemViewModel, com.obnonia.bjissue.base.BaseViewHolder> Item_re = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null item leaves both values null, and they are still passed to the calls below.
        if (Item != null) {
            Item_re = Item.getRecyclerHolder();
            Itemre = Item.getClickListener();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.rootLayout, false, Item_re);
      com.obnonia.bjissue.utils.ImageUtils.loadImage(this.image, Itemre);
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.image, false, Item_re);
    }
  }
}
