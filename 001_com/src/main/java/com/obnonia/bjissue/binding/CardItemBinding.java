/*
 * Declares the view references and the item variable for a card layout with a title, a divider and
 * five rows, each row paired with an icon. The twelve view fields are final and set once in the
 * constructor from views the subclass has found. mItem is protected so that the implementation's
 * setItem can store the CustomDialog that getItem later returns. The binding component, root view
 * and observed-field count go to ViewDataBinding unchanged.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.utils.CustomDialog;

public abstract class CardItemBinding extends ViewDataBinding {
  public final View divider;

  public final MyImageView iconFifth;

  public final MyImageView iconFirst;

  public final MyImageView iconFourth;

  public final MyImageView iconSecond;

  public final MyImageView iconThird;

  public final RelativeLayout rowFifth;

  public final RelativeLayout rowFirst;

  public final RelativeLayout rowFourth;

  public final RelativeLayout rowSecond;

  public final RelativeLayout rowThird;

  public final MyTextView titleText;

  protected CustomDialog mItem;

  protected CardItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MyTextView titleText, View divider, MyImageView iconFirst, RelativeLayout rowFirst,
      RelativeLayout rowSecond, MyImageView iconSecond, MyImageView iconThird,
      RelativeLayout rowThird, MyImageView iconFourth, RelativeLayout rowFourth,
      MyImageView iconFifth, RelativeLayout rowFifth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.iconFirst = iconFirst;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.rowThird = rowThird;
    this.iconFourth = iconFourth;
    this.rowFourth = rowFourth;
    this.iconFifth = iconFifth;
    this.rowFifth = rowFifth;
  }

  /**
   * Implementations store the item, mark it dirty and schedule a rebind; the value is read back
   * through getItem.
   */
  public abstract void setItem(CustomDialog item);

  public CustomDialog getItem() {
    return mItem;
  }
}
