/*
 * Binds one NewsItemViewModel to a footer row: title, source and date texts, a divider shown or
 * hidden by the News entry's line flag, and an included label layout that gets the same item. A
 * call to setItem, or a property change on the observed item, sets a dirty bit and schedules a
 * rebind. executeBindings then takes and clears the bits under the lock and writes every view from
 * the item's News entry and adapter. It runs the included label binding last.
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

public class ItemFooterBinding extends ItemFooterBaseBinding {
  private final BaseHomeItemBinding labelLayout;

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Of the seven binding slots, slot 4 (the container) includes layout_item_label from
    // R.layout.d5, and that layout's binding is stored in slot 6.
    sIncludes = new IncludedLayouts(7);
    sIncludes.setIncludes(
        4, new String[] {"layout_item_label"}, new int[] {6}, new int[] {R.layout.d5});
    sViewsWithIds = null;
  }
  // views
  private final ConstraintLayout rootLayout;

  private final View divider;

  // dirtyFlag
  private  long mDirtyFlags = -1L;

  public ItemFooterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is reserved for observing the item, and binding slots 4, 1, 2 and 3
    // become the container, title, source and date views.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[4]
        , (com.obnonia.bjissue.customview.MyTextView) bindings[1]
        , (com.obnonia.bjissue.customview.MyTextView) bindings[2]
        , (com.obnonia.bjissue.customview.MyTextView) bindings[3]
        );
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(rootLayout.getResources().getString(R.string.ib));
    this.labelLayout = (BaseHomeItemBinding) bindings[6];
    setContainedBinding(this.labelLayout);
    this.divider = (android.view.View) bindings[5];
    this.divider.setTag(divider.getResources().getString(R.string.h1));
    this.container.setTag(null);
    this.titleText.setTag(titleText.getResources().getString(R.string.h_));
    this.sourceText.setTag(null);
    this.dateText.setTag(null);
    setRootTag(root);
    // Makes the first pass write every view even when no item is set: the texts become null and
    // the divider INVISIBLE.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation and bit 0x1, set by setItem, a changed item;
        // executeBindings writes the views when either bit is set.
        mDirtyFlags = 2;
    }
    labelLayout.invalidateAll();
    requestRebind();
  }

  /**
   * Also returns true while the included label binding still has pending work.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (labelLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Only variable id 25 is accepted, and it is routed to setItem; any other id returns false.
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
    // Observes the item in local slot 0 and replaces any earlier registration, so the item's
    // changes reach onFieldChange.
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
    // Only field id 0 sets the item bit and returns true; other ids cause no rebind.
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
    // The flags are read and cleared under the lock, so a change that arrives mid-pass sets the
    // bits again for the next pass. Example: construction sets 2 and setItem ORs in 1, giving 3; 3
    // & 0x3 is non-zero, so all views are written.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NewsItemViewModel item = this.item;
    String sourceTextContent = null;
    int dividerVISIBLEInvISInv = 0;
    BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> recyclerHolder = null;
    com.obnonia.bjissue.dbentity.News itemItem = null;
    String dateTextContent = null;
    String titleTextTitle = null;
    boolean itemItemShowDivider = false;

    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          // read Item.item
          itemItem = item.getItem();
          // read Item.recyclerHolder
          recyclerHolder = item.getRecyclerHolder();
        }


        // The title text comes from getContent and the divider flag from getIsshowline.
        if (itemItem != null) {
          // read Item.item.title
          titleTextTitle = itemItem.getContent();
          // read Item.item.date
          dateTextContent = itemItem.getTime();
          // read Item.item.source
          sourceTextContent = itemItem.getSource();
          // read Item.item.showDivider
          itemItemShowDivider = itemItem.getIsshowline();
        }

        if ((dirtyFlags & 0x3L) != 0) {
          if (itemItemShowDivider) {
            dirtyFlags |= 0x8L;
          }
          else {
            dirtyFlags |= 0x4L;
          }
        }

        // read Item.item.showDivider ? View.VISIBLE : View.INVISIBLE
        dividerVISIBLEInvISInv = ((itemItemShowDivider) ? View.VISIBLE : View.INVISIBLE);
    }

    if ((dirtyFlags & 0x3L) != 0) {
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.rootLayout, false, recyclerHolder);
      this.labelLayout.setItem(item);
      this.divider.setVisibility(dividerVISIBLEInvISInv);
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.divider, false, recyclerHolder);
      TextViewBindingAdapter.setText(this.titleText, titleTextTitle);
      com.obnonia.bjissue.extensions.ViewExtensionsKt.registerSkinView(this.titleText, false, recyclerHolder);
      TextViewBindingAdapter.setText(this.sourceText, sourceTextContent);
      TextViewBindingAdapter.setText(this.dateText, dateTextContent);
    }
    // Runs outside the dirty check, so the label binding's own pending changes still apply.
    executeBindingsOn(labelLayout);

  }
}
