/*
 * Binds one news item model to a row holding image, text, avatar, divider and an included label
 * layout. setItem, an observed change of the item, or invalidateAll sets a dirty bit and asks for
 * a rebind. executeBindings then takes and clears those bits under the lock, reads the News from
 * the model, and derives texts, a drawable and visibilities. It pushes them to the views and
 * finally runs the included label binding. The two click handlers are created once and rebound to
 * each new item.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.base.BaseRecyclerAdapter;
import com.obnonia.bjissue.base.BaseViewHolder;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;
import com.obnonia.bjissue.utils.ImageUtils;

public class AdapterMultipleItemVideoBinding extends NewsItemBaseBinding3 {
  /**
   * Eleven slots, matching the count passed to mapBindings below.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
  private static final SparseIntArray sViewsWithIds;
  static {
    // The view at slot 8 includes the layout tagged layout_item_label, whose binding lands in slot
    // 10, which is why bindings[10] is cast to BaseHomeItemBinding.
    sIncludes.setIncludes(8
      , new String[] {"layout_item_label"}
      , new int[] {10}
      , new int[] {com.obnonia.bjissue.R.layout.d5});
    // Null means no views are looked up by id; every view comes from its slot in the bindings
    // array.
    sViewsWithIds = null;
  }
  private LongClickHandler longClickListener;
  private ClickHandler clickListener;
  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll replaces it with 0x2.
   */
  private long dirtyFlags = -1L;
  private final ConstraintLayout rootLayout;
  private final com.obnonia.bjissue.customview.MyTextView contentView;
  private final com.obnonia.bjissue.customview.MyImageView avatarView;
  private final BaseHomeItemBinding labelBinding;
  public AdapterMultipleItemVideoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private AdapterMultipleItemVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is observed: the item, under local id 0.
    super(bindingComponent, root, 1
        , (com.obnonia.bjissue.customview.MyTextView) bindings[3]
        , (com.obnonia.bjissue.customview.MyImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (com.obnonia.bjissue.customview.MyTextView) bindings[2]
        , (com.obnonia.bjissue.customview.MyTextView) bindings[6]
        , (com.obnonia.bjissue.customview.MyTextView) bindings[7]
        , (android.view.View) bindings[9]
        );
    this.labelView.setTag(null);
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(rootLayout.getResources().getString(R.string.ib));
    this.avatarView = (com.obnonia.bjissue.customview.MyImageView) bindings[4];
    this.avatarView.setTag(null);
    this.contentView = (com.obnonia.bjissue.customview.MyTextView) bindings[5];
    this.contentView.setTag(null);
    this.labelBinding = (BaseHomeItemBinding) bindings[10];
    // Registers the included label binding as a child of this one.
    setContainedBinding(this.labelBinding);
    this.infoLayout.setTag(null);
    this.timeView.setTag(this.timeView.getResources().getString(R.string.h_));
    this.sourceView.setTag(null);
    this.commentView.setTag(null);
    this.divider.setTag(this.divider.getResources().getString(R.string.h1));
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any earlier bits; 0x2 alone still passes the 0x3 mask in
        // executeBindings.
        dirtyFlags = 0x2L;
    }
    // The included label binding is invalidated too, so both bind on the next pass.
    labelBinding.invalidateAll();
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included label binding also counts as pending here.
    if (labelBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 25 is the item variable; any other id returns false so the caller knows it was not handled.
    if (25 == variableId) {
      setItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item) {
    // Observes the new item under local id 0, so its change events reach onFieldChange with
    // localFieldId 0.
    updateRegistration(0, Item);
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((com.obnonia.bjissue.mainhome.model.NewsItemViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 marks the item dirty; any other property id is ignored and returns false.
   */
  private boolean onChangeItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item, int fieldId) {
    // field id 0 stands for a change of the whole item
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives during binding sets fresh
    // bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    NewsItemViewModel Item = this.item;
    String imageCountText = null;
    LongClickHandler itemLongClick;
    BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> Item_re;
    ClickHandler itemClick;
    int avatarVisibility;
    int placeholderType;
    int dividerVisibility;
    String content;
    String url;
    String source;
    String surveyetime;
    String surveystime;
    String time;
    Drawable imageDrawable;
    int labelVisibility;

    if ((dirtyFlags & 0x3L) != 0) {
        News news;
        if (Item != null) {
            // The handler is made once and reused; bindItem returns it for a non-null item.
            itemLongClick = ((longClickListener == null) ? (longClickListener = new LongClickHandler()) : longClickListener).bindItem(Item);
            news = Item.getItem();
            Item_re = Item.getRecyclerHolder();
            itemClick = ((clickListener == null) ? (clickListener = new ClickHandler()) : clickListener).bindItem(Item);
        } else {
            itemLongClick = null;
            news = null;
            Item_re = null;
            itemClick = null;
        }
        boolean showline;
        String cateid;
        String imgcount;
        int itemType;
        if (news != null) {
            content = news.getContent();
            cateid = news.getCateid();
            url = news.getUrl();
            source = news.getSource();
            surveyetime = news.getSurveyetime();
            itemType = news.getItemType();
            imgcount = news.getImgcount();
            time = news.getTime();
            showline = news.getIsshowline();
            surveystime = news.getSurveystime();
        } else {
            content = null;
            cateid = null;
            url = null;
            source = null;
            surveyetime = null;
            surveystime = null;
            time = null;
            imgcount = null;
            itemType = 0;
            showline = false;
        }
        // The branch bits set here live only in the local copy; the view updates below test only
        // the 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {
            if (showline) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        }
        // Calling equals on the constant gives false for a null cateid instead of throwing.
        boolean isCate20 = "20".equals(cateid);
        boolean isItemType4 = itemType == 4;
        // imgcount should hold a decimal integer. Null or any other text counts as zero images.
        int imageCount;
        try {
            // parseInt throws NumberFormatException for null as well as for non-numeric text, so
            // both fall to zero: "5" gives 5, "abc" gives 0.
            imageCount = Integer.parseInt(imgcount);
        } catch (NumberFormatException e) {
            imageCount = 0;
        }
        // The label text is the raw imgcount followed by a string resource, e.g. "5" and then that
        // suffix.
        imageCountText = imgcount + labelView.getResources().getString(R.string.e5);
        // INVISIBLE keeps the divider's space in the layout, unlike GONE.
        dividerVisibility = showline ? View.VISIBLE : View.INVISIBLE;
        if ((dirtyFlags & 0x3L) != 0) {
            if (isCate20) {
                dirtyFlags = dirtyFlags | 0x8L | 0x80L;
            } else {
                dirtyFlags = dirtyFlags | 0x4L | 0x40L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (isItemType4) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        }
        // Category "20" picks one drawable and every other category the other; the image is then
        // also loaded from url at bind time.
        imageDrawable = getDrawableFromResource(this.imageView, isCate20 ? R.drawable.g8 : R.drawable.g9);
        // This number is passed to ImageUtils.loadImageWithPlaceholder: 5 for category "20", else
        // 1.
        placeholderType = isCate20 ? 5 : 1;
        avatarVisibility = isItemType4 ? View.VISIBLE : View.GONE;
        // The label shows only above three images: "4" gives VISIBLE, "3" or null gives GONE.
        boolean hasManyImages = imageCount > 3;
        if ((dirtyFlags & 0x3L) != 0) {
            if (hasManyImages) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
        }
        labelVisibility = hasManyImages ? View.VISIBLE : View.GONE;
    } else {
        // These defaults are never pushed to views, since the update block below uses the same 0x3
        // test.
        surveyetime = null;
        imageDrawable = null;
        url = null;
        itemLongClick = null;
        surveystime = null;
        Item_re = null;
        itemClick = null;
        content = null;
        time = null;
        source = null;
        labelVisibility = 0;
        placeholderType = 0;
        avatarVisibility = 0;
        dividerVisibility = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Views are touched only when bit 0x1 or 0x2 was set; otherwise this pass leaves them as
      // they are.
      TextViewBindingAdapter.setText(this.labelView, imageCountText);
      this.labelView.setVisibility(labelVisibility);
      this.imageView.setOnClickListener(itemClick);
      this.imageView.setOnLongClickListener(itemLongClick);
      ImageViewBindingAdapter.setImageDrawable(this.imageView, imageDrawable);
      ImageUtils.loadImageWithPlaceholder(this.imageView, url, placeholderType, false);
      // The root, timeView and divider are each passed to registerSkinView with the model's
      // adapter, which is null when the item is null.
      ViewExtensionsKt.registerSkinView(this.rootLayout, false, Item_re);
      this.avatarView.setVisibility(avatarVisibility);
      ViewExtensionsKt.setPriceText(this.contentView, surveystime, surveyetime);
      // Hands the same item to the included label binding.
      this.labelBinding.setItem(Item);
      TextViewBindingAdapter.setText(this.timeView, content);
      ViewExtensionsKt.registerSkinView(this.timeView, false, Item_re);
      TextViewBindingAdapter.setText(this.sourceView, time);
      TextViewBindingAdapter.setText(this.commentView, source);
      this.divider.setVisibility(dividerVisibility);
      ViewExtensionsKt.registerSkinView(this.divider, false, Item_re);
    }
    // Runs the label binding's pending work on every pass, even when nothing here was dirty.
    executeBindingsOn(labelBinding);
  }
  /**
   * Forwards clicks to the bound item's onViewAttached. It is set on a view only when bindItem
   * returned non-null, so Item is set when a click arrives.
   */
  public static class ClickHandler implements android.view.View.OnClickListener{
    private NewsItemViewModel Item;
    public com.obnonia.bjissue.binding.AdapterMultipleItemVideoBinding.ClickHandler bindItem(NewsItemViewModel Item) {
      this.Item = Item;
      return Item == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.Item.onViewAttached(arg0);
    }
  }
  /**
   * Forwards long clicks to the bound item; per Android's contract, returning true consumes the
   * long click.
   */
  public static class LongClickHandler implements android.view.View.OnLongClickListener{
    private com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item;
    public com.obnonia.bjissue.binding.AdapterMultipleItemVideoBinding.LongClickHandler bindItem(com.obnonia.bjissue.mainhome.model.NewsItemViewModel Item) {
      this.Item = Item;
      return Item == null ? null : this;
    }
    @Override
    public boolean onLongClick(android.view.View arg0) {
      return this.Item.onViewLongClick(arg0);
    }
  }
}
