/*
 * Binds a NewsItemViewModel to a row that holds one image, a root layout and a divider. A call to
 * setItem, or a property change on the observed item, sets a dirty bit and schedules a rebind.
 * executeBindings takes and clears the bits under the lock and hands the image view and the item's
 * getClickListener value to ImageUtils.loadImage. It also passes the root and the divider to
 * registerSkinView together with the item's adapter.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.base.BaseRecyclerAdapter;
import com.obnonia.bjissue.base.BaseViewHolder;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;
import com.obnonia.bjissue.utils.ImageOptions;
import com.obnonia.bjissue.utils.ImageUtils;

public class ItemImageBinding extends ItemImageBaseBinding {
  private final ConstraintLayout rootLayout;

  private final View divider;

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // dirtyFlag
  private  long mDirtyFlags = -1L;

  public ItemImageBinding(DataBindingComponent bindingComponent, View root) {
    // There are three binding slots, for the root, the image and the divider, and no included
    // layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.obnonia.bjissue.customview.MyImageView) bindings[1]
        );
    this.iconImage.setTag(null);
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(rootLayout.getResources().getString(R.string.hq));
    this.divider = (android.view.View) bindings[2];
    this.divider.setTag(divider.getResources().getString(R.string.h1));
    setRootTag(root);
    // Ensures a first pass even with no item; in that case loadImage receives a null second
    // argument.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation and 0x1 a changed item; either bit triggers the view
        // writes.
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
   * Only variable id 25 is accepted, through setItem; other ids return false.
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
    // Slot 0 watches the item, and each new call drops the previous registration.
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
    // Only field id 0 sets the item bit; other ids return false and do not rebind.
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
    // the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NewsItemViewModel item = this.item;
    BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> recyclerHolder = null;
    ImageOptions itemClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null item leaves both the adapter and the image argument null.
        if (item != null) {
          // read Item.recyclerHolder
          recyclerHolder = item.getRecyclerHolder();
          // read Item.clickListener
          itemClickListener = item.getClickListener();
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      ImageUtils.loadImage(this.iconImage, itemClickListener);
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.rootLayout, false, recyclerHolder);
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.divider, false, recyclerHolder);
    }
  }
}
