/*
 * Binds a news item view model to a list row made of a root layout, a divider and a title text
 * view. The setters and the change callback only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes those bits, writes the news content into the title and registers all
 * three views for skinning with the item's recycler holder. The constructor ends with
 * invalidateAll so that the first pass runs even when no item is ever set.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;

public class AdapterSpecialSimpleTextBinding extends TextBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Every bit is set at first, so hasPendingBindings reports true until the constructor's
   * invalidateAll narrows the flags to 0x2 and the first executeBindings clears them.
   */
  private long dirtyFlags = -1L;
  private final ConstraintLayout rootLayout;
  public AdapterSpecialSimpleTextBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects three views from the inflated root: bindings[0] is the root layout,
    // bindings[1] the divider and bindings[2] the title, as the private constructor reads them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdapterSpecialSimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.view.View) bindings[1]
        , (com.obnonia.bjissue.customview.MyTextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(rootLayout.getResources().getString(R.string.ib));
    this.divider.setTag(this.divider.getResources().getString(R.string.il));
    this.titleView.setTag(this.titleView.getResources().getString(R.string.h_));
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone still passes
        // the 0x3 test in executeBindings, so everything is rewritten anyway.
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
    // Watches the new item under local field id 0, so that its change notifications reach
    // onFieldChange and set bit 0x1.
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
    // The flags are copied and cleared under the lock, so a setItem that arrives while the views
    // are being written sets fresh bits and schedules another pass. Example: setItem after
    // construction leaves 0x3; 0x3 & 0x3 is non-zero, so the title and skins are rewritten and the
    // flags end at 0.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item = this.item;
    java.lang.String Itemi_content = null;
    com.obnonia.bjissue.base.BaseRecyclerAdapter<com.obnonia.bjissue.dbentity.News, com.obnonia.bjissue.mainhome.model.NewsItemViewModel, com.obnonia.bjissue.base.BaseViewHolder> Item_re;

    if ((dirtyFlags & 0x3L) != 0) {
        com.obnonia.bjissue.dbentity.News news;
        // A null item, or an item whose news is null, leaves the content null, so the title is
        // cleared and the views are registered with a null holder.
        if (Item != null) {
            news = Item.getItem();
            Item_re = Item.getRecyclerHolder();
        } else {
            Item_re = null;
            news = null;
        }
        if (news != null) {
            Itemi_content = news.getContent();
        }
    } else {
        Item_re = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.rootLayout, false, Item_re);
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.divider, false, Item_re);
      TextViewBindingAdapter.setText(this.titleView, Itemi_content);
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.titleView, false, Item_re);
    }
  }
}
