/*
 * Abstract data-binding base for a list layout. It holds a recycler view, header, list container,
 * footer, arrow icon and title text, plus a protected MyCommentModel slot. The constructor only
 * stores what a subclass passes in. MineListBindingImpl supplies the views and switches the
 * header, list container and footer from the model's flags.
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

public abstract class MineListBinding extends ViewDataBinding {
  public final MyImageView arrowIcon;

  public final LinearLayout footer;

  public final RelativeLayout header;

  public final LinearLayout listContainer;

  /**
   * Written by the subclass's setModel and read once per binding pass.
   */
  protected com.obnonia.bjissue.mine.model.MyCommentModel model;

  public final MyRecyclerView recyclerView;

  public final MyTextView titleText;

  protected MineListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MyRecyclerView recyclerView, RelativeLayout _header,
      LinearLayout _listContainer, LinearLayout _footer, MyImageView _arrowIcon,
      MyTextView _titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.header = _header;
    this.listContainer = _listContainer;
    this.footer = _footer;
    this.arrowIcon = _arrowIcon;
    this.titleText = _titleText;
  }
}
