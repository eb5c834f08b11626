/*
 * Abstract base binding for a refreshable recycler list. It holds public references to a title
 * text, content and footer containers, a swipe-refresh layout, the recycler view and a stub for an
 * empty view, plus a protected title string. Subclasses map the views from the layout and pass
 * them here.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.obnonia.bjissue.customview.MyRecyclerView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final MyTextView titleText;
    public final FrameLayout contentContainer;
    /**
     * The proxy exposes the stub's binding only after the stub has been inflated; before that,
     * getBinding returns null.
     */
    public final ViewStubProxy emptyStub;
    public final SwipeRefreshLayout refreshLayout;
    public final MyRecyclerView recyclerView;
    public final FrameLayout footerContainer;
    /**
     * Written by the subclass's setTitle.
     */
    protected String title;

    protected RecyclerListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , MyTextView titleText
            , FrameLayout contentContainer
            , ViewStubProxy emptyStub
            , SwipeRefreshLayout refreshLayout
            , MyRecyclerView recyclerView
            , FrameLayout footerContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.contentContainer = contentContainer;
        this.emptyStub = emptyStub;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.footerContainer = footerContainer;
    }
}
