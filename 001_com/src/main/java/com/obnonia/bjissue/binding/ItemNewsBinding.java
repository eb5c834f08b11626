/*
 * Binds a NewsItemViewModel to a news row made of many views and an included label layout. A call
 * to setItem, or a change on the observed item, sets a dirty bit and schedules a rebind.
 * executeBindings takes and clears the bits under the lock, derives each view value from the
 * item's News entry, and writes them all in one block. It picks the thumbnail placeholder and load
 * type from the category id, shows the video icon for item type 4, and shows the image count only
 * above three. It wires reusable click and long-click listeners to the item, and the included
 * label binding gets the same item and runs last.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.base.BaseRecyclerAdapter;
import com.obnonia.bjissue.base.BaseViewHolder;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;
import com.obnonia.bjissue.utils.ImageUtils;

public class ItemNewsBinding extends ItemNewsBaseBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Of the twelve binding slots, slot 9 (the container) includes layout_item_label from
    // R.layout.d5, and that layout's binding is kept in slot 11.
    sIncludes = new IncludedLayouts(12);
    sIncludes.setIncludes(
        9, new String[] {"layout_item_label"}, new int[] {11}, new int[] {R.layout.d5});
    sViewsWithIds = null;
  }
  // views
  private final ConstraintLayout rootLayout;

  private final MyImageView iconImage;

  private final MyImageView videoIcon;

  private final MyTextView countText;

  private final BaseHomeItemBinding labelLayout;

  // OnClickListeners
  private ItemClickListener clickListener;

  /**
   * Both listeners are created on the first bind and reused afterwards; each bind only swaps the
   * item they forward to.
   */
  private ItemLongClickListener longClickListener;

  // dirtyFlag
  private  long mDirtyFlags = -1L;

  public ItemNewsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ItemNewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is reserved for the item, and slots 3, 1, 9, 2, 7, 8 and 10 become the
    // comment, thumbnail, container, title, source, date and divider views.
    super(bindingComponent, root, 1
        , (com.obnonia.bjissue.customview.MyTextView) bindings[3]
        , (com.obnonia.bjissue.customview.MyImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (com.obnonia.bjissue.customview.MyTextView) bindings[2]
        , (com.obnonia.bjissue.customview.MyTextView) bindings[7]
        , (com.obnonia.bjissue.customview.MyTextView) bindings[8]
        , (android.view.View) bindings[10]
        );
    this.commentText.setTag(null);
    this.thumbImage.setTag(null);
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(rootLayout.getResources().getString(R.string.ib));
    this.iconImage = (com.obnonia.bjissue.customview.MyImageView) bindings[4];
    this.iconImage.setTag(null);
    this.videoIcon = (com.obnonia.bjissue.customview.MyImageView) bindings[5];
    this.videoIcon.setTag(null);
    this.countText = (com.obnonia.bjissue.customview.MyTextView) bindings[6];
    this.countText.setTag(null);
    this.labelLayout = (BaseHomeItemBinding) bindings[11];
    setContainedBinding(this.labelLayout);
    this.container.setTag(null);
    this.titleText.setTag(titleText.getResources().getString(R.string.h_));
    this.sourceText.setTag(null);
    this.dateText.setTag(null);
    this.divider.setTag(divider.getResources().getString(R.string.h1));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation and 0x1 a changed item; only these two bits drive the view
        // writes.
        mDirtyFlags = 2;
    }
    labelLayout.invalidateAll();
    requestRebind();
  }

  /**
   * Returns true while this binding has dirty bits or the included label still has work.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (labelLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Only variable id 25 is accepted, via setItem; other ids return false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (25 == variableId) {
          setItem((NewsItemViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  public void setItem(NewsItemViewModel item) {
    // Slot 0 watches the item and drops any earlier registration, so the item's changes arrive in
    // onFieldChange.
    updateRegistration(0, item);
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onItemChanged((NewsItemViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onItemChanged(NewsItemViewModel Item, int fieldId) {
    // Field id 0 alone sets the item bit; other ids return false and trigger no rebind.
    switch (fieldId) {
      case 0:
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are read and cleared under the lock, so a change that arrives mid-pass survives to
    // the next pass. Example: construction sets 2 and setItem ORs in 1, so the snapshot is 3 and
    // all views are written.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NewsItemViewModel item = this.item;
    String countTextContent = null;
    ItemLongClickListener itemLongClickListener;
    BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> recyclerHolder;
    ItemClickListener itemClickListener;
    int itemType;
    int thumbImageType;
    int dividerVisibility;
    String titleTextContent;
    String imageUrl;
    String dateTextContent;
    String priceSecond;
    String priceMain;
    int videoIconVisibility;
    String sourceTextContent;
    Drawable thumbPlaceholder;
    int countTextVisibility;

    if ((dirtyFlags & 0x3L) != 0) {
        News news;
        // For a non-null item, each listener's setItem returns the listener itself, so the same
        // instance is reused on every bind.
        if (item != null) {
          // read item.longClickListener
          itemLongClickListener = (((longClickListener == null) ? (longClickListener = new ItemLongClickListener()) : longClickListener).setItem(item));
          // read item.item
          news = item.getItem();
          // read item.recyclerHolder
          recyclerHolder = item.getRecyclerHolder();
          // read item.clickListener
          itemClickListener = (((clickListener == null) ? (clickListener = new ItemClickListener()) : clickListener).setItem(item));
        }
        else {
          itemLongClickListener = null;
          news = null;
          recyclerHolder = null;
          itemClickListener = null;
        }

        boolean showDivider;
        String imageCount;
        String showType;
        // The title text is the content string, while the category id, item type, image count and
        // the two survey time strings drive the derived values below.
        if (news != null) {
          titleTextContent = news.getContent();
          showType = news.getCateid();
          imageUrl = news.getUrl();
          dateTextContent = news.getTime();
          priceSecond = news.getSurveyetime();
          itemType = news.getItemType();
          imageCount = news.getImgcount();
          sourceTextContent = news.getSource();
          showDivider = news.getIsshowline();
          priceMain = news.getSurveystime();
        }
        else {
          // With no News entry, every text and the URL are null, the item type is 0 and the
          // divider flag is false.
          titleTextContent = null;
          imageUrl = null;
          dateTextContent = null;
          priceSecond = null;
          priceMain = null;
          sourceTextContent = null;
          imageCount = null;
          showType = null;
          itemType = 0;
          showDivider = false;
        }

        if ((dirtyFlags & 0x3L) != 0) {
          if (showDivider) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }

        // type "20" uses the large placeholder and image style
        boolean isLargeImage = "20".equals(showType);
        boolean isVideo = itemType == 4;
        // imageCount is read as a decimal integer string; a missing or non-numeric value counts as 0.
        int imageCountValue = parseImageCount(imageCount);
        // The count text is the raw count string followed by string resource e5, and it is shown
        // only when the count exceeds three.
        countTextContent = imageCount + commentText.getResources().getString(R.string.e5);
        dividerVisibility = showDivider ? View.VISIBLE : View.INVISIBLE;
        if ((dirtyFlags & 0x3L) != 0) {
          if (isLargeImage) {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x4L;
            dirtyFlags |= 0x40L;
          }
        }
        if ((dirtyFlags & 0x3L) != 0) {
          if (isVideo) {
            dirtyFlags |= 0x200L;
          }
          else {
            dirtyFlags |= 0x100L;
          }
        }
        // A category id of "20" takes drawable g8 and load type 5; any other value, null included,
        // takes g9 and load type 1.
        thumbPlaceholder = getDrawableFromResource(thumbImage, isLargeImage ? R.drawable.g8 : R.drawable.g9);
        thumbImageType = isLargeImage ? 5 : 1;
        videoIconVisibility = isVideo ? View.VISIBLE : View.GONE;
        // Example: a count of "5" gives 5 > 3, so the comment text is VISIBLE, while "3", null or
        // "abc" give GONE.
        boolean manyImages = imageCountValue > 3;
        if ((dirtyFlags & 0x3L) != 0) {
          if (manyImages) {
            dirtyFlags |= 0x800L;
          }
          else {
            dirtyFlags |= 0x400L;
          }
        }
        countTextVisibility = manyImages ? View.VISIBLE : View.GONE;
    }
    else {
        // When neither bit is set, these defaults only satisfy Java's definite assignment rule;
        // the write block below checks the same mask, so they never reach a view.
        priceSecond = null;
        thumbPlaceholder = null;
        imageUrl = null;
        itemLongClickListener = null;
        recyclerHolder = null;
        itemClickListener = null;
        priceMain = null;
        titleTextContent = null;
        sourceTextContent = null;
        dateTextContent = null;
        countTextVisibility = 0;
        thumbImageType = 0;
        videoIconVisibility = 0;
        itemType = 0;
        dividerVisibility = 0;
    }

    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.commentText, countTextContent);
      this.commentText.setVisibility(countTextVisibility);
      this.thumbImage.setOnClickListener(itemClickListener);
      this.thumbImage.setOnLongClickListener(itemLongClickListener);
      // The placeholder drawable is set first, and then the URL and the chosen type go to
      // loadImageWithPlaceholder with false.
      ImageViewBindingAdapter.setImageDrawable(this.thumbImage, thumbPlaceholder);
      ImageUtils.loadImageWithPlaceholder(this.thumbImage, imageUrl, thumbImageType, false);
      ViewExtensionsKt.registerSkinView(this.rootLayout, false, recyclerHolder);
      // The icon image receives the raw item type through setViewVisibility, and countText gets
      // both survey time strings through setPriceText.
      ViewExtensionsKt.setViewVisibility(this.iconImage, itemType);
      this.videoIcon.setVisibility(videoIconVisibility);
      ViewExtensionsKt.setPriceText(this.countText, priceMain, priceSecond);
      // The label gets the same item, which may be null; its views are written by the
      // executeBindingsOn call below.
      this.labelLayout.setItem(item);
      TextViewBindingAdapter.setText(this.titleText, titleTextContent);
      ViewExtensionsKt.registerSkinView(this.titleText, false, recyclerHolder);
      TextViewBindingAdapter.setText(this.sourceText, sourceTextContent);
      TextViewBindingAdapter.setText(this.dateText, dateTextContent);
      this.divider.setVisibility(dividerVisibility);
      ViewExtensionsKt.registerSkinView(this.divider, false, recyclerHolder);
    }
    // Runs even when this binding had no dirty bits, so the label's own pending changes still
    // apply.
    executeBindingsOn(labelLayout);

  }

  /**
   * Example: "12" gives 12, while " 12" and "1.5" give 0, because parseInt accepts neither spaces
   * nor a decimal point.
   */
  private static int parseImageCount(String value) {
    try {
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  // Listener Stub Implementations

  public static class ItemClickListener implements View.OnClickListener{
    /**
     * Holds the item the click is forwarded to; setItem returns null for a null item, so the view
     * then gets no listener.
     */
    private NewsItemViewModel value;
    public ItemClickListener setItem(NewsItemViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      // Forwards the click to the item's onViewAttached along with the clicked view.
      this.value.onViewAttached(view);
    }
  }

  public static class ItemLongClickListener implements View.OnLongClickListener{
    /**
     * Follows the same pattern for long clicks: setItem returns null for a null item, which leaves
     * the view without a listener.
     */
    private NewsItemViewModel value;
    public ItemLongClickListener setItem(NewsItemViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public boolean onLongClick(View view) {
      // Returns the item's onViewLongClick result, which tells the view whether the long click was
      // consumed.
      boolean result = this.value.onViewLongClick(view);
      return result;
    }
  }
}
