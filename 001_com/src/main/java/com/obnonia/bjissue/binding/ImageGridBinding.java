/*
 * Declares the view references for a layout of four relative-layout panels, four divider views and
 * an avatar image, together with a FontSizeViewModel variable kept in mUserModel. The constructor
 * hands the binding component, root and observed-field count to ViewDataBinding and then only
 * stores each view passed in. The view fields are final, so the set of views is fixed once the
 * binding is built and only the model field can change afterwards.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.mine.model.FontSizeViewModel;

public abstract class ImageGridBinding extends ViewDataBinding {
  public final MyImageView avatarImage;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final RelativeLayout leftPanel;

  public final RelativeLayout bottomPanel;

  public final RelativeLayout centerPanel;

  public final RelativeLayout rightPanel;

  protected FontSizeViewModel mUserModel;

  protected ImageGridBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                             RelativeLayout leftPanel, RelativeLayout centerPanel,
                             RelativeLayout rightPanel, RelativeLayout bottomPanel, View divider1,
                             View divider2, View divider3, View divider4,
                             MyImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.bottomPanel = bottomPanel;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.avatarImage = avatarImage;
  }
}
