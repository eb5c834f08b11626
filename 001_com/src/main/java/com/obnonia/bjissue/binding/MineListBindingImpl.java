/*
 * Binds a MyCommentModel to a list layout. The model's noNetwork flag switches between the header
 * and the list container, its emptyState flag shows or hides the footer, and its click handler
 * goes on the list container. setModel and three field callbacks only set dirty bits and request a
 * rebind. executeBindings snapshots and clears those bits, recomputes each group whose mask
 * matches, and writes only those views. The masks are 0xd for noNetwork, 0xe for emptyState and
 * 0xc for the listener, and each includes the model and static bits.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;

public class MineListBindingImpl extends MineListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Three views found by id fill slots 4 to 6 of the seven-slot array.
    sViewsWithIds.put(R.id.cu, 4);
    sViewsWithIds.put(R.id.k9, 5);
    sViewsWithIds.put(R.id.k_, 6);
  }
  // views
  private final LinearLayout rootLayout;
  // variables
  private MineListClickListener clickListener;

  public MineListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MineListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are three observable slots: 0 for model.noNetwork, 1 for model.emptyState and 2 for
    // the model. The array is unpacked by slot number, e.g. the recycler view comes from slot 4
    // and the footer from slot 2.
    super(bindingComponent, root, 3
        , (com.obnonia.bjissue.customview.MyRecyclerView) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.obnonia.bjissue.customview.MyImageView) bindings[5]
        , (com.obnonia.bjissue.customview.MyTextView) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The root layout keeps a string resource as its tag; header, list container and footer have
    // their tags cleared.
    this.rootLayout.setTag(rootLayout.getResources().getString(R.string.hq));
    this.header.setTag(null);
    this.listContainer.setTag(null);
    this.footer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is part of all three masks, so a full invalidation recomputes every view group.
        dirtyFlags = 0x8L;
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
      setModel((com.obnonia.bjissue.mine.model.MyCommentModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(com.obnonia.bjissue.mine.model.MyCommentModel model) {
    // Registering in slot 2 routes the model's own changes to onModelChanged; a null model drops
    // the registration.
    updateRegistration(2, model);
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // executeBindings registers slot 0 on model.noNetwork and slot 1 on model.emptyState.
        return onIsEmptyChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onHasHeaderChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onModelChanged((com.obnonia.bjissue.mine.model.MyCommentModel) object, fieldId);
    }
    return false;
  }
  private boolean onIsEmptyChanged(ObservableBoolean hasItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onHasHeaderChanged(ObservableBoolean field, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onModelChanged(com.obnonia.bjissue.mine.model.MyCommentModel model, int fieldId) {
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
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing the field under the lock lets changes that arrive during this pass set bits for
      // the next one.
      this.dirtyFlags = 0;
    }
    com.obnonia.bjissue.mine.model.MyCommentModel model = this.model;
    int headerVisibility = 0;
    int listContainerVisibility = 0;
    MineListClickListener modelClickAndroidViewViewOnClickListener = null;
    int footerVisibility = 0;
    ObservableBoolean isEmpty = null;
    ObservableBoolean emptyState = null;
    boolean emptyView = false;
    boolean emptyStateValue = false;

    if ((dirtyFlags & 0xfL) != 0) {
      // Example: a change to emptyState sets only 0x2. Since 0x2 & 0xd is zero, noNetwork is not
      // re-read and the header and list container stay as they are. Since 0x2 & 0xe is nonzero,
      // the footer is recomputed.
      long bf_8_0 = (dirtyFlags & 0xdL);
      if (bf_8_0 != 0) {
        if (model != null) {
          // read model.noNetwork
          isEmpty = model.getNoNetwork();
        }
        // Re-registering on every pass follows the current noNetwork field, or clears the observer
        // when the model or the field is null.
        updateRegistration(0, isEmpty);

        if (isEmpty != null) {
          emptyView = isEmpty.get();
        }
        dirtyFlags |= emptyView ? (0x20L | 0x200L) : (0x10L | 0x100L);
        // noNetwork true hides the header and shows the list container; false or a null field does
        // the reverse.
        headerVisibility = emptyView ? View.GONE : View.VISIBLE;
        listContainerVisibility = emptyView ? View.VISIBLE : View.GONE;
      }

      if ((dirtyFlags & 0xcL) != 0 && model != null) {
        // the click listener is created once and reused
        if (clickListener == null) {
          clickListener = new MineListClickListener();
        }
        // The same listener instance is reused, and each pass swaps in the current model.
        modelClickAndroidViewViewOnClickListener = clickListener.setModel(model);
      }

      long bf_8_1 = (dirtyFlags & 0xeL);
      if (bf_8_1 != 0) {
        if (model != null) {
          // read model.emptyState
          emptyState = model.getEmptyState();
        }
        updateRegistration(1, emptyState);

        if (emptyState != null) {
          emptyStateValue = emptyState.get();
        }
        // These branch bits stay in the local copy and never reach the field.
        dirtyFlags |= emptyStateValue ? 0x80L : 0x40L;
        // emptyState true shows the footer; false or a null field hides it.
        footerVisibility = emptyStateValue ? View.VISIBLE : View.GONE;
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.header.setVisibility(headerVisibility);
      this.listContainer.setVisibility(listContainerVisibility);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // With a null model the listener is null, which removes any earlier click handler from the
      // container.
      this.listContainer.setOnClickListener(modelClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      this.footer.setVisibility(footerVisibility);
    }
  }
  // Listener Stub Implementations
  public static class MineListClickListener implements View.OnClickListener{
    private com.obnonia.bjissue.mine.model.MyCommentModel model;

    public MineListClickListener setModel(com.obnonia.bjissue.mine.model.MyCommentModel value) { this.model = value; return value == null ? null : this; }
    @Override
    public void onClick(View arg0) {
      model.onViewAttached(arg0);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.noNetwork
      flag 1 (0x2L): model.emptyState
      flag 2 (0x4L): model
      flag 3 (0x8L): static bindings
      flag 4 (0x10L): noNetwork is false
      flag 5 (0x20L): noNetwork is true
      flag 6 (0x40L): emptyState is false
      flag 7 (0x80L): emptyState is true
      flag 8 (0x100L): noNetwork is false
      flag 9 (0x200L): noNetwork is true
    flag mapping end*/
}
