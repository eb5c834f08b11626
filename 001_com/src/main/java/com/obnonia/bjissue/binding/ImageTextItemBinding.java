/*
 * Binds a NewsItemViewModel to an image-and-title row. setItem, or an observed change of the whole
 * item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings
 * then takes the News entity from the item and sets its content as the title. It loads its URL
 * into the image with a placeholder, shows or hides the divider from the isshowline flag, and
 * registers the root, title and divider for skinning with the row's adapter.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;

public class ImageTextItemBinding extends ImageTextBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private long dirtyFlags = -1L;
  private final ConstraintLayout rootLayout;
  public ImageTextItemBinding(DataBindingComponent bindingComponent, View root) {
    // Four views are mapped: index 0 is the root ConstraintLayout, 1 the image, 2 the title and 3
    // the divider, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 1 because only the item, at local field 0, is observed.
    super(bindingComponent, root, 1
        , (com.obnonia.bjissue.customview.MyImageView) bindings[1]
        , (com.obnonia.bjissue.customview.MyTextView) bindings[2]
        , (android.view.View) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageView.setTag(null);
    this.titleView.setTag(this.titleView.getResources().getString(R.string.h_));
    this.divider.setTag(this.divider.getResources().getString(R.string.h1));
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
    if (25 == variableId) {
      setItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item) {
    // Replaces any listener on the previous item with one on this item, so later changes arrive at
    // onFieldChange as local field 0.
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
    // Changes to single properties (non-zero field ids) return false and mark nothing dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Read and clear under the lock, so bits set during this pass are kept for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item = this.item;
    java.lang.String Itemi_url = null;
    com.obnonia.bjissue.base.BaseRecyclerAdapter<com.obnonia.bjissue.dbentity.News, com.obnonia.bjissue.mainhome.model.NewsItemViewModel, com.obnonia.bjissue.base.BaseViewHolder> Item_re;
    int dividerVisibility;
    java.lang.String Itemi_content;

    if ((dirtyFlags & 0x3L) != 0) {
        com.obnonia.bjissue.dbentity.News news;
        // Each lookup falls back to null when the link before it is null: no item means no news
        // and no adapter, and no news means a null content and URL and a hidden divider.
        if (Item != null) {
            news = Item.getItem();
            Item_re = Item.getRecyclerHolder();
        } else {
            Item_re = null;
            news = null;
        }
        boolean Itemi_showline;
        if (news != null) {
            Itemi_content = news.getContent();
            Itemi_url = news.getUrl();
            Itemi_showline = news.getIsshowline();
        } else {
            Itemi_content = null;
            Itemi_showline = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (Itemi_showline) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
        }
        // INVISIBLE rather than GONE, so the divider keeps its space; for example, isshowline
        // false gives INVISIBLE and true gives VISIBLE.
        dividerVisibility = Itemi_showline ? View.VISIBLE : View.INVISIBLE;
    } else {
        Item_re = null;
        Itemi_content = null;
        // These are defaults only: with neither bit set, the view writes below are skipped by the
        // same test.
        dividerVisibility = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.rootLayout, false, Item_re);
      // When no news is bound, a null URL is passed through here.
      com.obnonia.bjissue.utils.ImageUtils.loadImageWithPlaceholder(this.imageView, Itemi_url, 3, false);
      TextViewBindingAdapter.setText(this.titleView, Itemi_content);
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.titleView, false, Item_re);
      this.divider.setVisibility(dividerVisibility);
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.divider, false, Item_re);
    }
  }
}
