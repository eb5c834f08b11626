/*
 * Holds the views and the model for a two-image news item, for a subclass to fill. The subclass
 * resolves each view and hands it to the constructor, which stores it in a final public field.
 * newsItem stays protected so the subclass's setter and binding pass can read and write it.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;

public abstract class NewsImageItemBaseBinding extends ViewDataBinding {
    public final MyImageView leftImage;
    public final MyImageView rightImage;
    public final MyTextView titleText;
    public final MyTextView dateText;
    public final MyTextView summaryText;
    public final LinearLayout tagContainer;
    protected NewsItemViewModel newsItem;

    /**
     * Arguments are matched by position, and the parameter order differs from the field order. A
     * subclass must pass the images, title, date, tag container and summary in exactly this
     * sequence.
     */
    protected NewsImageItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , MyImageView leftImage, MyImageView rightImage, MyTextView titleText, MyTextView dateText, LinearLayout tagContainer, MyTextView summaryText) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.dateText = dateText;
        this.tagContainer = tagContainer;
        this.summaryText = summaryText;
    }
}
