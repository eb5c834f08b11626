/*
 * Binds a ScaleAnimationModel to the home layout: the model's state field loads the left icon, its
 * click handler goes on the right tab, and two views get a one-time skin registration. setModel
 * and the field-change callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits, touches only the views whose bits are set, and then runs
 * the included bottom bar binding. The bit layout is listed in the flag-mapping block at the end
 * of the class.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.recycler.RecyclerView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.utils.ImageOptions;
import com.obnonia.bjissue.utils.ImageUtils;

public class MainHomeBindingImpl extends MainHomeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // There are nine binding slots; the root in slot 0 includes the title layout, whose binding
    // lands in slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, new String[] {"layout_title_bijssue"}, new int[] {5}, new int[] {R.layout.d9});
    sViewsWithIds = new SparseIntArray();
    // Views found by id rather than by binding tag fill slots 6 to 8.
    sViewsWithIds.put(R.id.j6, 6);
    sViewsWithIds.put(R.id.ps, 7);
    sViewsWithIds.put(R.id.d3, 8);
  }
  // views
  private final LinearLayout footerLayout;
  // variables
  private MainHomeClickListener clickListener;

  public MainHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private MainHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The three observable slots match onFieldChange: 0 for model.state, 1 for the bottom bar and
    // 2 for the model. The array is unpacked by slot number, e.g. the bottom bar comes from slot 5
    // and the right icon from slot 8.
    super(bindingComponent, root, 3
        , (android.widget.RelativeLayout) bindings[0]
        , (com.obnonia.bjissue.customview.MyImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.obnonia.bjissue.customview.MyImageView) bindings[8]
        , (android.support.design.widget.TabLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[6]
        , (StatusItemBinding) bindings[5]
        , (android.view.View) bindings[7]
        );
    // Binding tags are cleared once the views are found; tabLayout and footerLayout get a string
    // resource as their tag instead.
    this.leftTab.setTag(null);
    this.leftIcon.setTag(null);
    this.rightTab.setTag(null);
    this.tabLayout.setTag(tabLayout.getResources().getString(R.string.gi));
    this.footerLayout = (LinearLayout) bindings[1];
    this.footerLayout.setTag(footerLayout.getResources().getString(R.string.gi));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs: 0x8 alone is enough, because each of the 0xd, 0xc and 0x8
        // masks in executeBindings contains it.
        dirtyFlags = 0x8L;
    }
    // The included binding keeps its own flags, so it has to be invalidated separately.
    bottomBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included bottom bar also counts as pending for this binding.
    if (bottomBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 25 is accepted; any other id returns false so the caller knows it was not
    // set.
    if (25 == variableId) {
      setModel((com.obnonia.bjissue.mainhome.model.ScaleAnimationModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(com.obnonia.bjissue.mainhome.model.ScaleAnimationModel model) {
    // Registering the model in slot 2 routes its own property changes to onModelChanged; passing
    // null drops the previous registration.
    updateRegistration(2, model);
    this.homeModel = model;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each slot has one handler. In every handler only fieldId 0 sets a bit and returns true;
    // other ids are ignored.
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((ObservableField<ImageOptions>) object, fieldId);
      case 1 :
        return onBottomBarChanged((StatusItemBinding) object, fieldId);
      case 2 :
        return onModelChanged((com.obnonia.bjissue.mainhome.model.ScaleAnimationModel) object, fieldId);
    }
    return false;
  }
  private boolean onTitleChanged(ObservableField<ImageOptions> field, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onBottomBarChanged(StatusItemBinding binding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onModelChanged(com.obnonia.bjissue.mainhome.model.ScaleAnimationModel model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshotting and clearing under the lock means a change that arrives mid-pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.obnonia.bjissue.mainhome.model.ScaleAnimationModel model = this.homeModel;
    ImageOptions icon_title = null;
    ObservableField<ImageOptions> icon = null;
    MainHomeClickListener modelClickAndroidViewViewOnClickListener = null;
    // 0xd covers the state, model and static bits. Example: a change to model.state sets only 0x1,
    // so 0x1 & 0xd is nonzero and the icon reloads, while 0x1 & 0xc is zero and the listener is
    // left as is.
    if ((dirtyFlags & 0xdL) != 0) {
      if ((dirtyFlags & 0xcL) != 0 && model != null) {
        // the click listener is created once and reused
        if (clickListener == null) {
          clickListener = new MainHomeClickListener();
        }
        // With a non-null model the listener's setModel returns the listener itself; with a null
        // model this branch is skipped and the tab gets a null listener.
        modelClickAndroidViewViewOnClickListener = clickListener.setModel(model);
      }

      if (model != null) {
        // read model.state
        icon = model.getState();
      }
      // Re-registering slot 0 on every pass moves the observer to the current state field, or
      // clears it when the model or its state is null.
      updateRegistration(0, icon);

      if (icon != null) {
        // read model.state.get()
        icon_title = icon.get();
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      ImageUtils.loadImage(this.leftIcon, icon_title);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.rightTab.setOnClickListener(modelClickAndroidViewViewOnClickListener);
    }
    // This bit is set only by invalidateAll, so both views are registered for skinning once per
    // full invalidation, with a null adapter.
    if ((dirtyFlags & 0x8L) != 0) {
      RecyclerView.Adapter adapter = (RecyclerView.Adapter)
            null;
      ViewExtensionsKt.registerSkinView(tabLayout, true, adapter);
      ViewExtensionsKt.registerSkinView(footerLayout, true, adapter);
    }
    // The included bottom bar is bound last on every pass, whatever bits were set here.
    executeBindingsOn(bottomBar);
  }
  // Listener Stub Implementations
  public static class MainHomeClickListener implements View.OnClickListener{
    private com.obnonia.bjissue.mainhome.model.ScaleAnimationModel model;

    public MainHomeClickListener setModel(com.obnonia.bjissue.mainhome.model.ScaleAnimationModel value) { this.model = value; return value == null ? null : this; }
    @Override
    public void onClick(View arg0) {
      // Each click is forwarded to the current model together with the clicked view.
      model.onViewAttached(arg0);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.state
      flag 1 (0x2L): bottomBar
      flag 2 (0x4L): model
      flag 3 (0x8L): static bindings
    flag mapping end*/
}
