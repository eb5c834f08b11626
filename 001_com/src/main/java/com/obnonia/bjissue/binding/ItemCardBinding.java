/*
 * Abstract base binding for a card item. It holds public references to its icon and three text
 * views, plus the ChannelAdapter the card reads from. Subclasses supply the views and implement
 * setAdapter.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.adapter.ChannelAdapter;

public abstract class ItemCardBinding extends ViewDataBinding {

    public final MyImageView iconImage;
    public final MyTextView titleText;
    public final MyTextView subtitleText;
    public final MyTextView valueText;
    /**
     * Set by the subclass's setAdapter. The subclass reads its edit-mode observable during
     * binding.
     */
    protected ChannelAdapter item;

    protected ItemCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , MyImageView iconImage
            , MyTextView titleText
            , MyTextView subtitleText
            , MyTextView valueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    /**
     * Implementations store the adapter and schedule a rebind.
     */
    public abstract void setAdapter(ChannelAdapter Item);
}
