/*
 * Abstract data-binding base for a grid layout. It holds final references to top, bottom, left and
 * right layouts, an icon, a label and a list view, plus a protected MyLogModel slot. The
 * constructor only stores the views a subclass passes in. MineGridBindingImpl supplies them from
 * its binding array and drives the visibility of the bottom and left layouts from the model.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyRecyclerView;
import com.obnonia.bjissue.customview.MyTextView;

public abstract class MineGridBinding extends ViewDataBinding {
  public final RelativeLayout bottomLayout;

  public final LinearLayout leftLayout;

  public final MyRecyclerView listView;

  public final RelativeLayout topLayout;

  public final MyTextView labelView;

  public final MyImageView iconView;

  /**
   * Written by the subclass's setModel and read at the start of each binding pass.
   */
  protected com.obnonia.bjissue.mine.model.MyLogModel model;

  public final LinearLayout rightLayout;

  protected MineGridBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout _topLayout, RelativeLayout _bottomLayout,
      LinearLayout _leftLayout, LinearLayout _rightLayout, MyImageView _iconView, MyTextView _labelView,
      MyRecyclerView _listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = _topLayout;
    this.bottomLayout = _bottomLayout;
    this.leftLayout = _leftLayout;
    this.rightLayout = _rightLayout;
    this.iconView = _iconView;
    this.labelView = _labelView;
    this.listView = _listView;
  }
}
