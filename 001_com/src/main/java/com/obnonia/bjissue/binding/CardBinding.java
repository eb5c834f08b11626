/*
 * Binds a HotNewsModel item to a card layout whose root is a RelativeLayout, by recording pending
 * work in a bit mask that executeBindings later applies. Bit 0x1 means the item was replaced and
 * bit 0x2 means everything must be redone. setItem and invalidateAll set these bits under the
 * object's lock, and executeBindings takes the mask and clears it. On a pass with either bit set,
 * the avatar view gets a click listener that forwards to the item. On a full pass only, the
 * avatar, divider and title views are registered for skinning and the title is marked selected.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.customview.MyRecyclerView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mine.model.HotNewsModel;

public class CardBinding extends CardBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the two views found by id, not by binding tag, to their array slots 4 and 5.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Created on first use and kept, so binding a new item reuses one listener instead of
     * allocating another.
     */
    private CardClickListener firstListener;

    // Bit mask of the bindings that still have to be evaluated
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lw, 4);
        sViewsWithIds.put(R.id.lz, 5);
    }

    public CardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects six views into an array indexed 0 to 5; slot 0 is the root layout,
        // and the private constructor casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means this layout observes no ObservableField, so onFieldChange
        // never has work to do.
        super(bindingComponent, root, 0
            , (CardView) bindings[4]
            , (android.support.v7.widget.AppCompatImageView) bindings[3]
            , (View) bindings[2]
            , (MyRecyclerView) bindings[5]
            , (MyTextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView.setTag(avatarView.getResources().getString(R.string.jh));
        this.dividerView.setTag(dividerView.getResources().getString(R.string.h1));
        this.titleView.setTag(titleView.getResources().getString(R.string.hx));
        // setRootTag attaches the binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the mask rather than ORing into it; the full-refresh bit alone is enough,
            // because every mask tested in executeBindings contains 0x2.
            dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, from a setItem or invalidateAll call until
            // executeBindings has taken the mask.
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 25 is accepted, and any other id returns false. A value for id 25 that
        // is not a HotNewsModel throws ClassCastException.
        switch (variableId) {
            case 25: {
                setItem((HotNewsModel) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(HotNewsModel item) {
        this.item = item;
        synchronized (this) {
            // Marks only bit 0x1, so the next pass rebuilds the click listener but skips the skin
            // setup.
            dirtyFlags |= 0x1l;
        }
        // notifyPropertyChanged tells observers of the binding itself, and requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing is registered with updateRegistration.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // updating sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        HotNewsModel args = item;
        View.OnClickListener firstClick = null;

        // Example: after setItem the mask is 0x1, so this branch and the listener update below run
        // but the 0x2 skin block does not. With a null item, firstClick stays null and the
        // avatar's listener is removed.
        if ((dirtyFlags & 0x3l) != 0) {
            if (args != null) {
                // The listener is reused; it hands out itself only while a handler is set
                if (firstListener == null) {
                    firstListener = new CardClickListener();
                }
                firstClick = firstListener.setHandler(args);
            }
        }
        if ((dirtyFlags & 0x3l) != 0) {
            this.avatarView.setOnClickListener(firstClick);
        }
        // Reached only on a full refresh, such as the one the constructor schedules, so the skin
        // calls are not repeated on each item change.
        if ((dirtyFlags & 0x2l) != 0) {
            ViewExtensionsKt.registerSkinView(avatarView, true, null);
            ViewExtensionsKt.registerSkinView(dividerView, true, null);
            ViewExtensionsKt.setSelectedState(titleView, true);
            ViewExtensionsKt.registerSkinView(titleView, true, null);
        }
    }

    // Listener Stub Implementations
    public static class CardClickListener implements android.view.View.OnClickListener {

        private HotNewsModel handler;

        public CardClickListener setHandler(HotNewsModel handler) {
            this.handler = handler;
            // A null handler yields null, which setOnClickListener treats as no listener.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(android.view.View v) {
            // Forwards the clicked view to the current item's onCloseClicked.
            this.handler.onCloseClicked(v);
        }
    }
}
