/*
 * Declares the views and the single user variable of a profile header binding. A concrete subclass
 * supplies setUser, which stores the value in the protected user field that getUser returns.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyTextView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final MyTextView titleText;
    public final View topDivider;
    public final MyTextView subtitleText;
    public final MyTextView valueText;
    public final View bottomDivider;

    // variables
    protected com.obnonia.bjissue.utils.CustomDialog user;

    /**
     * Parameter order fixes which view goes into each field; the two plain View arguments become
     * the top and bottom dividers.
     */
    protected ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldId
        , MyTextView TitleText
        , View TopDivider
        , MyTextView SubtitleText
        , MyTextView ValueText
        , View BottomDivider
        ) {
        super(bindingComponent, root, localFieldId
        );
        this.titleText = TitleText;
        this.topDivider = TopDivider;
        this.subtitleText = SubtitleText;
        this.valueText = ValueText;
        this.bottomDivider = BottomDivider;
    }
        /**
         * Left to the subclass, which is expected to store the value in the user field so that
         * getUser returns it.
         */
        public abstract void setUser(com.obnonia.bjissue.utils.CustomDialog User);

    public com.obnonia.bjissue.utils.CustomDialog getUser() {
        return user;
    }
}
