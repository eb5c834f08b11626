package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.customview.MyRecyclerView;
import com.obnonia.bjissue.web.model.WebPageModel;

/**
 * Base binding for a refreshable list with empty, loading and error layouts beside it.
 */
public abstract class SwipeRefreshListBinding extends ViewDataBinding {

    public final LinearLayout emptyLayout;

    public final LinearLayout loadingLayout;

    public final LinearLayout errorLayout;

    public final MyRecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;
    /**
     * Set by subclasses; this class reads it nowhere and registers no listener on it.
     */
    protected WebPageModel viewModel;
    protected SwipeRefreshListBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout emptyLayout, LinearLayout loadingLayout, LinearLayout errorLayout
        , MyRecyclerView recyclerView, SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
