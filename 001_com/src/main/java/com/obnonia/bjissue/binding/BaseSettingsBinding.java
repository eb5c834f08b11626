/*
 * Declares the abstract data-binding base for a settings screen: three row containers, dividers,
 * title and subtitle texts, a progress bar, a switch and an action text. A generated subclass
 * passes in the views from the inflated root. The constructor hands root and localFieldCount to
 * ViewDataBinding before storing each view in a public final field. The SettingViewModel variable
 * is protected for subclass binding code and is not set here.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mine.model.SettingViewModel;

abstract public class BaseSettingsBinding extends ViewDataBinding {

    // views
    public final RelativeLayout firstRow;
    public final View divider;
    public final MyTextView titleText;
    public final RelativeLayout switchRow;
    public final View divider2;
    public final MyTextView subtitleText;
    public final ProgressBar loadingBar;
    public final View divider3;
    public final SwitchCompat toggleSwitch;
    public final MyTextView actionText;
    public final RelativeLayout actionRow;
    // variables
    protected SettingViewModel settingsModel;
    /**
     * Fields are filled strictly in parameter order. Views of the same type passed in the wrong
     * order still compile, so swapping divider and divider2, both plain Views, would silently
     * cross them.
     */
    protected BaseSettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                                   , RelativeLayout firstRow
                                   , View divider
                                   , MyTextView titleText
                                   , RelativeLayout switchRow
                                   , View divider2
                                   , MyTextView subtitleText
                                   , ProgressBar loadingBar
                                   , View divider3
                                   , SwitchCompat toggleSwitch
                                   , MyTextView actionText
                                   , RelativeLayout actionRow
                                   ) {
        super(bindingComponent, root, localFieldCount);
        this.firstRow = firstRow;
        this.divider = divider;
        this.titleText = titleText;
        this.switchRow = switchRow;
        this.divider2 = divider2;
        this.subtitleText = subtitleText;
        this.loadingBar = loadingBar;
        this.divider3 = divider3;
        this.toggleSwitch = toggleSwitch;
        this.actionText = actionText;
        this.actionRow = actionRow;
    }
}
