/*
 * Abstract binding for a detail row. It holds a title and a summary text view as public final
 * fields, plus the comment model and adapter that DetailItemBinding assigns through its setters
 * and reads in executeBindings.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mine.adapter.CommentAdapter;
import com.obnonia.bjissue.mine.model.CommentModel;

public abstract class DetailBaseBinding extends ViewDataBinding {

    public final MyTextView titleView;
    public final MyTextView summaryView;
    protected CommentAdapter presenter;
    protected CommentModel commentItem;

    protected DetailBaseBinding(DataBindingComponent bindingComponent, View root
            , int localFieldCount, MyTextView titleView, MyTextView summaryView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.summaryView = summaryView;
    }
}
