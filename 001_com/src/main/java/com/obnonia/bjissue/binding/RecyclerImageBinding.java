/*
 * Abstract base holding four views (recyclerView, container, icon and label) plus the
 * CollectListModel item that a subclass binds. The constructor only stores the references it is
 * handed and passes localFieldCount, the number of observable slots, on to ViewDataBinding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyRecyclerView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mine.model.CollectListModel;

public abstract class RecyclerImageBinding extends ViewDataBinding {

    public final MyRecyclerView recyclerView;

    public final LinearLayout container;

    public final MyImageView icon;

    public final MyTextView label;
    /**
     * Assigned by the subclass's setItem; null until then.
     */
    protected CollectListModel item;
    protected RecyclerImageBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , MyRecyclerView recyclerView, LinearLayout container, MyImageView icon, MyTextView label
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

}
