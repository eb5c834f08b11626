/*
 * Binds the refreshable list and keeps an included loading layout as a private child binding. The
 * constructor maps seven slots, retags views, registers the child and invalidates both. Its only
 * state bit is 0x2, so executeBindings registers the empty text, content panel and header divider
 * with registerSkinView once per full rebind, then always lets the child apply its own pending
 * bindings.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyRecyclerView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;

public class RefreshListBindingImpl extends RefreshListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
  private static final SparseIntArray sViewsWithIds;

  static {
    // The loading include sits under parent slot 3, the rootPanel, takes slot 4 and is inflated
    // from R.layout.d6.
    sIncludes.setIncludes(3, new String[] {"layout_loading"}, new int[] {4},
        new int[] {R.layout.d6});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pp, 5);
    sViewsWithIds.put(R.id.mt, 6);
  }

  private final RelativeLayout contentPanel;
  private final View headerDivider;
  private final LoadingStateBinding loadingBinding;
  private long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): full rebind
    flag mapping end*/

  public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout) bindings[3], (MyTextView) bindings[1],
        (MyRecyclerView) bindings[6], (SwipeRefreshLayout) bindings[5]);
    this.rootPanel.setTag(null);
    this.emptyText.setTag(emptyText.getResources().getString(R.string.gb));
    this.contentPanel = (RelativeLayout) bindings[0];
    this.contentPanel.setTag(contentPanel.getResources().getString(R.string.hq));
    this.headerDivider = (View) bindings[2];
    this.headerDivider.setTag(headerDivider.getResources().getString(R.string.g_));
    // Held here because RefreshListBinding has no field for it; setContainedBinding makes it a
    // child of this binding.
    this.loadingBinding = (com.obnonia.bjissue.binding.LoadingStateBinding) bindings[4];
    setContainedBinding(this.loadingBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    // Invalidating the child together with the parent makes the next executeBindingsOn redo the
    // loading layout's full rebind too.
    loadingBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }

    }
    // Pending work held only by the child still counts as pending here.
    if (loadingBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (10 == variableId) {
      setTitle((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the title without touching the flags, so no rebind follows from it.
   */
  public void setTitle(String Title) {
    this.mTitle = Title;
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
    if ((dirtyFlags & 0x2L) != 0) {

      ViewExtensionsKt.registerSkinView(this.emptyText, true, null);
      ViewExtensionsKt.registerSkinView(this.contentPanel, true, null);
      ViewExtensionsKt.registerSkinView(this.headerDivider, true, null);
    }
    // Child bindings run after the parent's own registration, in the same pass.
    executeBindingsOn(loadingBinding);
  }
}
