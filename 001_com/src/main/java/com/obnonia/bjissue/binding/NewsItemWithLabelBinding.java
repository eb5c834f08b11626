/*
 * Binds a NewsItemViewModel to a three-image news row that also shows an image count, survey times
 * and an included label layout. The public constructor resolves twelve slots and hands most views
 * to ItemVideoBaseBinding, keeping the root, separator, body text and label binding for itself.
 * setItem and whole-object change callbacks set dirty bits under a lock. executeBindings snapshots
 * and clears those bits, reads the model's News once, and derives the count text and its
 * visibility. It then updates images, listeners, texts and skin registration before running the
 * label binding.
 */
package com.obnonia.bjissue.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.base.BaseRecyclerAdapter;
import com.obnonia.bjissue.base.BaseViewHolder;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.dbentity.News;
import com.obnonia.bjissue.extensions.ViewExtensionsKt;
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel;
import com.obnonia.bjissue.utils.ImageUtils;

public class NewsItemWithLabelBinding extends ItemVideoBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIdMap;

    static {
        // Twelve slots. The container in slot 9 includes layout_item_label from R.layout.d5, and
        // that include's binding is stored in slot 11.
        includeBindings = new ViewDataBinding.IncludedLayouts(12);
        includeBindings.setIncludes(9,
                new String[]{"layout_item_label"},
                new int[]{11},
                new int[]{R.layout.d5});
        // With no id map, every slot comes from binding tags in the inflated layout.
        viewIdMap = null;
    }

    private final ConstraintLayout rootLayout;
    private final View separator;
    private final BaseHomeItemBinding labelLayout;
    private final MyTextView bodyText;
    private NewsItemLongClickListener longClickHandler;
    private NewsItemClickListener clickHandler;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the value to 2.
     */
    private long dirtyFlags = -1;

    public NewsItemWithLabelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includeBindings, viewIdMap));
    }

    private NewsItemWithLabelBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views from slots 5, 2, 3, 4, 9, 1, 7 and 8 are passed to the superclass by position. The
        // local field count of 1 covers the single observed model.
        super(bindingComponent, root, 1
                , (MyTextView) bindings[5]
                , (MyImageView) bindings[2]
                , (MyImageView) bindings[3]
                , (MyImageView) bindings[4]
                , (LinearLayout) bindings[9]
                , (MyTextView) bindings[1]
                , (MyTextView) bindings[7]
                , (MyTextView) bindings[8]
        );
        this.titleText.setTag(null);
        this.thumbImage.setTag(null);
        this.likeImage.setTag(null);
        this.shareImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(rootLayout.getResources().getString(R.string.ib));
        this.separator = (View) bindings[10];
        this.separator.setTag(separator.getResources().getString(R.string.h1));

        // bodyText is held here rather than in the superclass, and later shows the survey time
        // range.
        this.bodyText = (MyTextView) bindings[6];
        this.bodyText.setTag(null);
        this.labelLayout = (BaseHomeItemBinding) bindings[11];
        // Makes this binding the container of the label binding, so the label's rebind requests go
        // through this binding.
        setContainedBinding(this.labelLayout);

        this.container.setTag(null);
        this.sourceText.setTag(sourceText.getResources().getString(R.string.h_));
        this.timeText.setTag(null);
        this.commentText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which runs even while no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 replaces any pending bits and marks the whole row for rebinding.
            dirtyFlags = 2;
        }
        // The included label is invalidated too, so a full rebind refreshes it as well.
        labelLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending label work counts here, because executeBindings always runs the label's
        // bindings.
        if (labelLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 25 is accepted and is routed to setItem; any other id returns false.
        if (25 == variableId) {
            setItem((NewsItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(NewsItemViewModel Item) {
        // Moves the observer at local field 0 to the new model, so its change notifications reach
        // onFieldChange.
        updateRegistration(0, Item);
        // The model is stored in the superclass's item field, which executeBindings reads back.
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the model registered at local field 0 is observed.
        switch (localFieldId) {
            case 0:
                return onItemChanged((NewsItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(NewsItemViewModel Item, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Individual property changes are not bound to any view, so they trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving during the pass set
        // bits for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String itemSource = null;
        NewsItemViewModel Item = this.item;
        boolean isShowline = false;
        String imgUrl2 = null;
        String imgUrl3 = null;
        String itemTime = null;
        String itemContent = null;
        String imgUrl = null;
        String imgCount = null;
        String imgCountString = null;
        String surveyStime = null;
        String surveyEtime = null;
        News news = null;
        android.view.View.OnLongClickListener itemLongClick = null;
        android.view.View.OnClickListener itemClick = null;
        NewsItemLongClickListener itemLongClickGetOnLongClickViewCallback = null;
        NewsItemClickListener itemClickGetOnClickViewCallback = null;
        Integer imgcountCompareMax = 0;
        BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> Item$recyclerHolder = null;
        boolean imgcountCompareMaxInt0 = false;
        int titleTextVISIBLEItemImgcountCompareMaxImgcountCompareMaxInt011 = 0;
        int separatorVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model, listeners, adapter and every News value stay null, and the count
            // text falls back as described below.
            if (Item != null) {
                itemLongClickGetOnLongClickViewCallback = (longClickHandler == null) ? (longClickHandler = new NewsItemLongClickListener()) : longClickHandler;
                itemLongClick = itemLongClickGetOnLongClickViewCallback.withModel(Item);
                news = Item.getItem();
                itemClickGetOnClickViewCallback = (clickHandler == null) ? (clickHandler = new NewsItemClickListener()) : clickHandler;
                itemClick = itemClickGetOnClickViewCallback.withModel(Item);
                Item$recyclerHolder = Item.getRecyclerHolder();
            }

            // A model without News leaves all URLs, texts and times null and isshowline false.
            if (news != null) {
                itemSource = news.getSource();
                imgUrl2 = news.getUrl2();
                itemContent = news.getContent();
                imgUrl = news.getUrl();
                imgUrl3 = news.getUrl3();
                surveyEtime = news.getSurveyetime();
                imgCount = news.getImgcount();
                itemTime = news.getTime();
                isShowline = news.getIsshowline();
                surveyStime = news.getSurveystime();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (isShowline) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // The count text is built before parsing. A null count becomes the text null followed
            // by the suffix, but the parse then fails and the view is hidden.
            imgCountString = imgCount + this.titleText.getResources().getString(R.string.e5);
            // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text
            // such as "3 " with a trailing space, and every one of these falls back to 0.
            try {
                imgcountCompareMax = Integer.parseInt(imgCount);
            } catch (NumberFormatException e) {
                imgcountCompareMax = 0;
            }
            // Example: isshowline true gives VISIBLE; false or no News gives INVISIBLE, which
            // keeps the separator's space.
            separatorVisibility = isShowline ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            // Example: imgcount "5" parses to 5, which is above 3, so titleText is VISIBLE showing
            // "5" plus the suffix. "3" or a failed parse gives GONE, which frees its space.
            imgcountCompareMaxInt0 = imgcountCompareMax > 3;

            if ((dirtyFlags & 0x3L) != 0) {
                if (imgcountCompareMaxInt0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            titleTextVISIBLEItemImgcountCompareMaxImgcountCompareMaxInt011 = (imgcountCompareMaxInt0) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // titleText carries the image count here, not a headline.
            android.databinding.adapters.TextViewBindingAdapter.setText(titleText, imgCountString);
            this.titleText.setVisibility(titleTextVISIBLEItemImgcountCompareMaxImgcountCompareMaxInt011);

            this.thumbImage.setOnClickListener(itemClick);
            this.thumbImage.setOnLongClickListener(itemLongClick);
            // The three images share one click and one long-click listener, and load url, url2 and
            // url3 through ImageUtils with arguments 1 and false.
            ImageUtils.loadImageWithPlaceholder(this.thumbImage, imgUrl, 1, false);

            this.likeImage.setOnClickListener(itemClick);
            this.likeImage.setOnLongClickListener(itemLongClick);
            ImageUtils.loadImageWithPlaceholder(this.likeImage, imgUrl2, 1, false);

            this.shareImage.setOnClickListener(itemClick);
            this.shareImage.setOnLongClickListener(itemLongClick);
            ImageUtils.loadImageWithPlaceholder(this.shareImage, imgUrl3, 1, false);
            ViewExtensionsKt.registerSkinView(this.rootLayout, false, Item$recyclerHolder);

            this.separator.setVisibility(separatorVisibility);
            ViewExtensionsKt.registerSkinView(this.separator, false, Item$recyclerHolder);

            // setPriceText receives the survey start and end times; either may be null when there
            // is no News.
            ViewExtensionsKt.setPriceText(bodyText, surveyStime, surveyEtime);

            // The label binding gets the same model; its views are updated by executeBindingsOn at
            // the end.
            labelLayout.setItem(Item);

            // sourceText shows the content, timeText the time, and commentText the source.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sourceText, itemContent);
            ViewExtensionsKt.registerSkinView(this.sourceText, false, Item$recyclerHolder);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, itemSource);
        }
        // Runs on every pass, even when nothing here was dirty, so label changes are always
        // applied.
        executeBindingsOn(labelLayout);
    }

    public static class NewsItemClickListener implements android.view.View.OnClickListener {
        private NewsItemViewModel model;

        public NewsItemClickListener withModel(NewsItemViewModel value) {
            this.model = value;
            // A null model yields a null listener, so setOnClickListener removes the handler
            // rather than installing one that would call into null.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Clicks are forwarded to the model's onViewAttached, along with the clicked view.
            this.model.onViewAttached(arg0);
        }
    }

    public static class NewsItemLongClickListener implements android.view.View.OnLongClickListener {
        private NewsItemViewModel model;

        public NewsItemLongClickListener withModel(NewsItemViewModel value) {
            this.model = value;
            return (value == null) ? null : this;
        }

        @Override
        public boolean onLongClick(android.view.View arg0) {
            // The model's result decides whether Android treats the long press as consumed.
            return this.model.onViewLongClick(arg0);
        }
    }
}
