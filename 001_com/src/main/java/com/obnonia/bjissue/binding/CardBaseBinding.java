/*
 * Abstract data-binding base that passes the binding component, root and observable-slot count to
 * ViewDataBinding, keeps the card view as a public final field, and leaves item for subclasses to
 * assign.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class CardBaseBinding extends ViewDataBinding {
    public final android.support.v7.widget.CardView cardView;
    protected com.obnonia.bjissue.mainhome.model.NewsItemViewModel item;

    protected CardBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.CardView cardView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
    }
}
