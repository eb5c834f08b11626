/*
 * Declares the abstract data-binding base for a main-home layout with a search bar, list, filter
 * tags, option rows, recycler and submit button. A generated subclass finds these views in the
 * inflated root and passes them to the constructor. The constructor forwards root and
 * localFieldCount to ViewDataBinding, then stores each view in a public final field that callers
 * use directly. The SearchViewModel variable is protected for the subclass's binding code, and
 * nothing here assigns it.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.FlowLayoutView;
import com.obnonia.bjissue.customview.MyEditText;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyRecyclerView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.model.SearchViewModel;

abstract public class BaseMainHomeBinding extends ViewDataBinding {

    // views
    public final MyEditText searchInput;
    public final MyImageView clearButton;
    public final RelativeLayout titleBar;
    public final FrameLayout contentFrame;
    public final ListView listView;
    public final LinearLayout filterLayout;
    public final FlowLayoutView tagLayout;
    public final LinearLayout optionOneLayout;
    public final LinearLayout optionTwoLayout;
    public final LinearLayout footerLayout;
    public final MyRecyclerView recyclerView;
    public final MyTextView submitButton;
    // variables
    protected SearchViewModel mainHomeModel;
    /**
     * ViewDataBinding takes localFieldCount as the number of observable slots a subclass may
     * register through updateRegistration. Each view argument is stored as given, so a null
     * argument leaves a null public field.
     */
    protected BaseMainHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                                   , MyEditText searchInput
                                   , MyImageView clearButton
                                   , RelativeLayout titleBar
                                   , FrameLayout contentFrame
                                   , ListView listView
                                   , LinearLayout filterLayout
                                   , FlowLayoutView tagLayout
                                   , LinearLayout optionOneLayout
                                   , LinearLayout optionTwoLayout
                                   , LinearLayout footerLayout
                                   , MyRecyclerView recyclerView
                                   , MyTextView submitButton
                                   ) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.titleBar = titleBar;
        this.contentFrame = contentFrame;
        this.listView = listView;
        this.filterLayout = filterLayout;
        this.tagLayout = tagLayout;
        this.optionOneLayout = optionOneLayout;
        this.optionTwoLayout = optionTwoLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.submitButton = submitButton;
    }
}
