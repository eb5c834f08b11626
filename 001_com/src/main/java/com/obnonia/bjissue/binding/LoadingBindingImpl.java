/*
 * Binds the loading layout, where the only bound step passes the empty-state text view and the
 * current adapter to registerSkinView. Setting the adapter marks bit 0x1, and construction marks
 * the full-rebind bit 0x2. Either bit makes executeBindings repeat that call with whatever adapter
 * is held at that moment, including null.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.LoadingProgress;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.adapter.NewsAdapter2;

public class LoadingBindingImpl extends LoadingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The progress view is found by id into slot 2; slots 0 and 1 come from binding tags.
    sViewsWithIds.put(R.id.hc, 2);
  }

  private final ConstraintLayout rootLayout;
  private long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): adapter
      flag 1 (0x2L): full rebind
    flag mapping end*/

  public LoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LoadingProgress) bindings[2], (MyTextView) bindings[1]);
    this.emptyText.setTag(emptyText.getResources().getString(R.string.h_));
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // Accepts only variable id 22, the id that setAdapter also sends through
    // notifyPropertyChanged.
    if (22 == variableId) {
      setAdapter((NewsAdapter2) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAdapter(NewsAdapter2 Adapter) {
    this.mAdapter = Adapter;
    // OR keeps a pending full rebind, so an adapter set before the first pass leaves 0x3.
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    NewsAdapter2 adapter = mAdapter;
    // Example: setAdapter after the first pass leaves 0x1, and 0x1 & 0x3 is non-zero, so
    // registration runs again with the new adapter. Unlike the other views here, this call passes
    // false and the adapter rather than true and null.
    if ((dirtyFlags & 0x3L) != 0) {

      ViewExtensionsKt.registerSkinView(this.emptyText, false, adapter);
    }
  }
}
