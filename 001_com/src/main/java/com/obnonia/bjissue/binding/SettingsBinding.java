/*
 * Declares the nineteen views and the settings model of a settings panel binding: a switch,
 * summary text and layout, an arrow image, four option texts, four rows, four indicators and three
 * further icons. The concrete subclass passes views from its binding array through the constructor
 * and implements setSettings. During binding it reads the protected settings field, and
 * getSettings returns that same field.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class SettingsBinding extends ViewDataBinding {
    public final SwitchCompat dialogNightSwitch;
    public final MyTextView summaryText;
    public final MyTextView firstOptionText;
    public final MyImageView iconImage;
    public final MyTextView secondOptionText;
    public final MyTextView thirdOptionText;
    public final AppCompatImageView arrowImage;
    public final ConstraintLayout contentLayout;
    public final MyTextView fourthOptionText;
    public final MyImageView firstRowIcon;
    public final MyImageView firstIndicator;
    public final RelativeLayout firstRow;
    public final MyImageView secondIndicator;
    public final RelativeLayout secondRow;
    public final MyImageView extraIcon;
    public final MyImageView thirdIndicator;
    public final RelativeLayout thirdRow;
    public final MyImageView fourthIndicator;
    public final RelativeLayout fourthRow;

    // variables
    protected com.obnonia.bjissue.web.model.SettingsModel settings;

    /**
     * Several parameter names differ from the fields they fill: NotificationSwitch goes into
     * dialogNightSwitch, MoreImage into arrowImage and SummaryLayout into contentLayout. Callers
     * match only by position, so the order here must stay in step with the binding-array indices
     * the subclass passes.
     */
    protected SettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldId
        , SwitchCompat NotificationSwitch
        , MyTextView SummaryText
        , MyTextView FirstOptionText
        , MyImageView IconImage
        , MyTextView SecondOptionText
        , MyTextView ThirdOptionText
        , AppCompatImageView MoreImage
        , ConstraintLayout SummaryLayout
        , MyTextView FourthOptionText
        , MyImageView FirstRowIcon
        , MyImageView FirstIndicator
        , RelativeLayout FirstRow
        , MyImageView SecondIndicator
        , RelativeLayout SecondRow
        , MyImageView extraIcon
        , MyImageView ThirdIndicator
        , RelativeLayout ThirdRow
        , MyImageView FourthIndicator
        , RelativeLayout FourthRow
        ) {
        super(bindingComponent, root, localFieldId
        );
        this.dialogNightSwitch = NotificationSwitch;
        this.summaryText = SummaryText;
        this.firstOptionText = FirstOptionText;
        this.iconImage = IconImage;
        this.secondOptionText = SecondOptionText;
        this.thirdOptionText = ThirdOptionText;
        this.arrowImage = MoreImage;
        this.contentLayout = SummaryLayout;
        this.fourthOptionText = FourthOptionText;
        this.firstRowIcon = FirstRowIcon;
        this.firstIndicator = FirstIndicator;
        this.firstRow = FirstRow;
        this.secondIndicator = SecondIndicator;
        this.secondRow = SecondRow;
        this.extraIcon = extraIcon;
        this.thirdIndicator = ThirdIndicator;
        this.thirdRow = ThirdRow;
        this.fourthIndicator = FourthIndicator;
        this.fourthRow = FourthRow;
    }
        /**
         * The implementation must store the model in the settings field, because the binding pass
         * and getSettings both read that field.
         */
        public abstract void setSettings(com.obnonia.bjissue.web.model.SettingsModel Settings);

    public com.obnonia.bjissue.web.model.SettingsModel getSettings() {
        return settings;
    }
}
