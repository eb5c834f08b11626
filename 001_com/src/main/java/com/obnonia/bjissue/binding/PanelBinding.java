/*
 * Abstract binding for a panel row split into left and right RelativeLayouts. A title, an
 * indicator, top and bottom dividers and a badge view are kept as public final fields. It adds a
 * text variable, which PanelItemBinding assigns in setText after filling these fields from its
 * mapped views.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyTextView;

public abstract class PanelBinding extends ViewDataBinding {

    public final View leftIndicator;
    public final View topDivider;
    public final RelativeLayout leftPanel;
    public final MyTextView titleView;
    public final View bottomDivider;
    public final RelativeLayout rightPanel;
    public final View badgeView;
    protected String text;

    protected PanelBinding(DataBindingComponent bindingComponent, View root
            , int localFieldCount, View leftIndicator, View topDivider, RelativeLayout leftPanel
            , MyTextView titleView, View bottomDivider, RelativeLayout rightPanel, View badgeView) {
        super(bindingComponent, root, localFieldCount);
        this.leftIndicator = leftIndicator;
        this.topDivider = topDivider;
        this.leftPanel = leftPanel;
        this.titleView = titleView;
        this.bottomDivider = bottomDivider;
        this.rightPanel = rightPanel;
        this.badgeView = badgeView;
    }
}
