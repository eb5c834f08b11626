/*
 * Holds the five child views of the card layout as public final fields, plus the bound
 * HotNewsModel. setItem is left to a subclass, which is expected to mark the item dirty and
 * schedule the rebind.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;

import com.obnonia.bjissue.customview.MyRecyclerView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mine.model.HotNewsModel;

public abstract class CardBindingBase extends ViewDataBinding {

    public final CardView cardView;
    public final AppCompatImageView avatarView;
    public final View dividerView;
    public final MyRecyclerView redianzixunRecycler;
    public final MyTextView titleView;
    /**
     * Written by the subclass's setItem and read back by getItem and by the subclass's
     * executeBindings.
     */
    protected HotNewsModel item;

    protected CardBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CardView cardView2
        , AppCompatImageView avatarView3
        , View dividerView4
        , MyRecyclerView recyclerView5
        , MyTextView titleView6) {
        // Passes root and localFieldCount to ViewDataBinding; each view is then stored in the
        // field that matches its parameter position.
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView2;
        this.avatarView = avatarView3;
        this.dividerView = dividerView4;
        this.redianzixunRecycler = recyclerView5;
        this.titleView = titleView6;
    }

    public abstract void setItem(HotNewsModel item);

    public HotNewsModel getItem() {
        return item;
    }
}
