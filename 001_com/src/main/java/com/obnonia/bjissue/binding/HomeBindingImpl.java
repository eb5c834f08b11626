/*
 * Binds the home screen and drives its included title binding as a child. The constructor maps
 * nine slots, including the title include, then retags a few views and invalidates both itself and
 * the child. executeBindings registers the list, right icon and overlay with registerSkinView only
 * on a full rebind (0x4), and after that it always runs the child's pending bindings. Change
 * notifications from the child set 0x1 through onFieldChange.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyRecyclerView;
import com.obnonia.bjissue.customview.MyViewPager;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;

public class HomeBindingImpl extends HomeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
  private static final SparseIntArray sViewsWithIds;

  static {
    // The include sits under parent slot 0, is named common_title, occupies slot 4 and is inflated
    // from R.layout.bw; slot 4 is then cast to TabLayoutBinding2.
    sIncludes.setIncludes(0, new String[] {"common_title"}, new int[] {4},
        new int[] {R.layout.bw});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.home_view_pager, 5);
    sViewsWithIds.put(R.id.f7, 6);
    sViewsWithIds.put(R.id.f8, 7);
    sViewsWithIds.put(R.id.c8, 8);
  }

  private final ConstraintLayout rootLayout;
  private long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleBinding
      flag 2 (0x4L): full rebind
    flag mapping end*/

  public HomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves one observed-field slot, the local field id 0 that onFieldChange routes to the
    // title binding.
    super(bindingComponent, root, 1, (FrameLayout) bindings[8], (MyRecyclerView) bindings[3],
        (RelativeLayout) bindings[6], (MyImageView) bindings[7], (MyImageView) bindings[2],
        (TabLayoutBinding2) bindings[4], (View) bindings[1], (MyViewPager) bindings[5]);
    this.listView.setTag(listView.getResources().getString(R.string.gm));
    this.rightIcon.setTag(null);
    this.overlay.setTag(overlay.getResources().getString(R.string.h1));
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    // Invalidating the child as well makes the next executeBindingsOn rebind the title completely.
    titleBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }

    }
    // Pending work held only by the title binding still counts, since the parent's own flags can
    // be zero while the child is dirty.
    if (titleBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (25 == variableId) {
      setLabel((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the label only; no dirty bit is set and no rebind is requested.
   */
  public void setLabel(String Label) {
    this.mLabel = Label;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeTitleBinding((TabLayoutBinding2) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitleBinding(TabLayoutBinding2 TitleBinding, int fieldId) {
    // Only the child's field id 0 counts as a change; returning true lets ViewDataBinding schedule
    // a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {

      ViewExtensionsKt.registerSkinView(this.listView, true, null);
      ViewExtensionsKt.registerSkinView(this.rightIcon, true, null);
      ViewExtensionsKt.registerSkinView(this.overlay, true, null);
    }
    // Runs after the parent's own work, so the title's pending bindings are applied in the same
    // pass.
    executeBindingsOn(titleBinding);
  }
}
