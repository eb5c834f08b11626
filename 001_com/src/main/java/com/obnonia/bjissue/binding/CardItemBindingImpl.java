/*
 * Binds the card layout in three steps: the constructor locates and retags the views and marks the
 * whole binding dirty, setItem marks the item dirty, and executeBindings later applies whatever is
 * dirty. A bit field guarded by the instance lock records what changed: 0x1 for the item and 0x2
 * for a full rebind. A full rebind registers the eight non-row views with
 * ViewExtensionsKt.registerSkinView. Either bit rewires the title and all five rows to one
 * CardClickHandler, which forwards clicks to the item.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.utils.CustomDialog;

public class CardItemBindingImpl extends CardItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps five layout ids to binding slots 13 through 17; the lower slots used below come from the
   * views' binding tags.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.o4, 13);
    sViewsWithIds.put(R.id.o2, 14);
    sViewsWithIds.put(R.id.nv, 15);
    sViewsWithIds.put(R.id.ny, 16);
    sViewsWithIds.put(R.id.o0, 17);
  }

  private final ConstraintLayout rootLayout;
  private final MyTextView nameText;
  private final MyTextView phoneText;
  private final MyTextView addressText;
  private final MyTextView statusText;
  private final MyTextView timeText;
  private CardClickHandler clickHandler;
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any
   * binding runs.
   */
  private long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): full rebind
    flag mapping end*/

  public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Collects the views of the inflated layout into an array of 18 slots, which the private
    // constructor casts to the expected types.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MyTextView) bindings[12], (View) bindings[11],
        (MyImageView) bindings[15], (RelativeLayout) bindings[5], (RelativeLayout) bindings[7],
        (MyImageView) bindings[16], (MyImageView) bindings[17], (RelativeLayout) bindings[9],
        (MyImageView) bindings[14], (RelativeLayout) bindings[3], (MyImageView) bindings[13],
        (RelativeLayout) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Once the views are held in fields, the tags read by mapBindings are replaced with string
    // resources, or with null for the rows.
    this.rootLayout.setTag(rootLayout.getResources().getString(R.string.it));
    this.nameText = (MyTextView) bindings[10];
    this.nameText.setTag(nameText.getResources().getString(R.string.h_));
    this.phoneText = (MyTextView) bindings[2];
    this.phoneText.setTag(phoneText.getResources().getString(R.string.h_));
    this.addressText = (MyTextView) bindings[4];
    this.addressText.setTag(addressText.getResources().getString(R.string.h_));
    this.statusText = (MyTextView) bindings[6];
    this.statusText.setTag(statusText.getResources().getString(R.string.h_));
    this.timeText = (MyTextView) bindings[8];
    this.timeText.setTag(timeText.getResources().getString(R.string.h_));
    this.titleText.setTag(titleText.getResources().getString(R.string.fz));
    this.divider.setTag(divider.getResources().getString(R.string.h1));
    this.rowFirst.setTag(null);
    this.rowSecond.setTag(null);
    this.rowThird.setTag(null);
    this.rowFourth.setTag(null);
    this.rowFifth.setTag(null);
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
    // Only variable id 12 is accepted, the same id that setItem reports through
    // notifyPropertyChanged; any other id returns false.
    if (12 == variableId) {
      setItem((CustomDialog) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(CustomDialog Item) {
    this.mItem = Item;
    synchronized (this) {
      // ORing keeps a pending full rebind, so an item set right after construction leaves 0x3 and
      // the next pass does both the skin registration and the listener wiring.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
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
      // Copies and clears the flags in one locked step, so a setItem arriving during the pass sets
      // its bit again and triggers another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CustomDialog item = mItem;
    CardClickHandler itemOnRootClick = null;

    // Example: a later setItem alone leaves 0x1, and 0x1 & 0x3 is non-zero, so the listeners are
    // rebuilt while the 0x2 block is skipped.
    if ((dirtyFlags & 0x3L) != 0) {

      // A null item leaves the listener null, which clears the six click listeners below.
      if (item != null) {
        if (clickHandler == null) {
          clickHandler = new CardClickHandler();
        }
        itemOnRootClick = clickHandler.withItem(item);
      }
    }
    if ((dirtyFlags & 0x2L) != 0) {

      ViewExtensionsKt.registerSkinView(this.rootLayout, true, null);
      ViewExtensionsKt.registerSkinView(this.nameText, true, null);
      ViewExtensionsKt.registerSkinView(this.phoneText, true, null);
      ViewExtensionsKt.registerSkinView(this.addressText, true, null);
      ViewExtensionsKt.registerSkinView(this.statusText, true, null);
      ViewExtensionsKt.registerSkinView(this.timeText, true, null);
      ViewExtensionsKt.registerSkinView(this.titleText, true, null);
      ViewExtensionsKt.registerSkinView(this.divider, true, null);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.titleText.setOnClickListener(itemOnRootClick);
      this.rowFirst.setOnClickListener(itemOnRootClick);
      this.rowSecond.setOnClickListener(itemOnRootClick);
      this.rowThird.setOnClickListener(itemOnRootClick);
      this.rowFourth.setOnClickListener(itemOnRootClick);
      this.rowFifth.setOnClickListener(itemOnRootClick);
    }
  }

  /**
   * One instance is reused across passes; every click on the title or a row goes to the held
   * item's onNormalClick along with the clicked view.
   */
  public static class CardClickHandler implements View.OnClickListener {

    private CustomDialog item;

    public CardClickHandler withItem(CustomDialog item) {
      this.item = item;
      // Returns null for a null item, so the result can go straight to setOnClickListener to clear
      // it.
      return item == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.item.onNormalClick(arg0);
    }
  }
}
