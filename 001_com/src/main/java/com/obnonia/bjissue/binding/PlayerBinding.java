/*
 * Abstract binding for the player screen. It exposes the screen's views as final fields, among
 * them an IjkPlayerView, the app bar, the coordinator, the status views and two view-stub proxies,
 * and keeps a DefaultModel item for subclasses to bind. The constructor passes the root and local
 * field count to ViewDataBinding and then stores every view it is given, so each field stays fixed
 * for the binding's lifetime. Nothing here touches the views; subclasses decide which views are
 * tagged, observed or bound.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.view.View;

public abstract class PlayerBinding extends ViewDataBinding {
    /**
     * Item set through the subclass's setter; it is null until then.
     */
    protected com.obnonia.bjissue.web.model.DefaultModel mItem;
    public final com.obnonia.player.media.IjkPlayerView player;
    public final android.widget.RelativeLayout playerContainer;
    public final com.obnonia.bjissue.customview.MyImageView cover;
    public final AppBarLayout appBar;
    public final android.widget.RelativeLayout contentContainer;
    /**
     * errorStub and loadingStub wrap ViewStubs, so their views and any nested binding exist only
     * after the stub has been inflated. Until then getBinding returns null.
     */
    public final android.databinding.ViewStubProxy errorStub;
    public final android.support.constraint.ConstraintLayout toolbarContainer;
    public final com.obnonia.bjissue.customview.MyCoordinatorLayout coordinator;
    public final com.obnonia.bjissue.customview.StatusView status;
    public final com.obnonia.bjissue.customview.MyImageView thumbnail;
    public final android.databinding.ViewStubProxy loadingStub;
    public final android.widget.ProgressBar progress;
    public final android.view.View divider;
    public final com.obnonia.bjissue.customview.StatusView statusEmpty;
    public final android.widget.FrameLayout frame;
    public final android.widget.RelativeLayout contentRoot;
  protected PlayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , com.obnonia.player.media.IjkPlayerView player
      , android.widget.RelativeLayout playerContainer
      , com.obnonia.bjissue.customview.MyImageView cover
      , AppBarLayout appBar
      , android.widget.RelativeLayout contentContainer
      , android.databinding.ViewStubProxy errorStub
      , android.support.constraint.ConstraintLayout toolbarContainer
      , com.obnonia.bjissue.customview.MyCoordinatorLayout coordinator
      , com.obnonia.bjissue.customview.StatusView status
      , com.obnonia.bjissue.customview.MyImageView thumbnail
      , android.databinding.ViewStubProxy loadingStub
      , android.widget.ProgressBar progress
      , android.view.View divider
      , com.obnonia.bjissue.customview.StatusView statusEmpty
      , android.widget.FrameLayout frame
      , android.widget.RelativeLayout contentRoot
  ) {
    super(bindingComponent, root, localFieldCount);
    this.player = player;
    this.playerContainer = playerContainer;
    this.cover = cover;
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.errorStub = errorStub;
    this.toolbarContainer = toolbarContainer;
    this.coordinator = coordinator;
    this.status = status;
    this.thumbnail = thumbnail;
    this.loadingStub = loadingStub;
    this.progress = progress;
    this.divider = divider;
    this.statusEmpty = statusEmpty;
    this.frame = frame;
    this.contentRoot = contentRoot;
  }
}
