/*
 * Binds a NewsItemViewModel to a two-image news row that has an included label layout. The public
 * constructor maps the inflated views into nine slots and passes them to the base class. setItem,
 * or a whole-object change on the model, sets a dirty bit and requests a rebind. executeBindings
 * then copies and clears those bits under a lock, reads the model's News once, and pushes images,
 * texts, listeners, separator visibility and skin registration to the views before running the
 * label binding. The dirty-flag field is shared by setItem, the observer callback and the binding
 * pass, so every access goes through a synchronized block.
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

public class NewsImageItemBinding extends NewsImageItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIdMap;

    static {
        // Nine binding slots. Slot 6, the tag container, hosts one include named
        // layout_item_label, whose binding is stored in slot 8 and is inflated from R.layout.d5.
        includeBindings = new ViewDataBinding.IncludedLayouts(9);
        includeBindings.setIncludes(6,
                new String[]{"layout_item_label"},
                new int[]{8},
                new int[]{R.layout.d5});
        // With no id map, no view is looked up by id, so every slot must be resolved through
        // binding tags in the inflated layout.
        viewIdMap = null;
    }
    private final ConstraintLayout rootLayout;
    private final View separator;
    private final BaseHomeItemBinding labelLayout;
    /**
     * Listener objects are created lazily on the first bind and then reused; each rebind only
     * swaps the model they forward to.
     */
    private NewsImageItemLongClickListener longClickHandler;
    private NewsImageItemClickListener clickHandler;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 2.
     */
    private long dirtyFlags = -1;

    public NewsImageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Resolves the nine slots from root and delegates to the private constructor, which does
        // the actual wiring.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includeBindings, viewIdMap));
    }

    private NewsImageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base constructor by position: 2 and 3 are the two images, 5 becomes
        // titleText, 4 dateText, 6 the tag container and 1 summaryText. The local field count of 1
        // matches the single model observed at id 0.
        super(bindingComponent, root, 1
                , (MyImageView) bindings[2]
                , (MyImageView) bindings[3]
                , (MyTextView) bindings[5]
                , (MyTextView) bindings[4]
                , (LinearLayout) bindings[6]
                , (MyTextView) bindings[1]
        );
        // Once a view's slot is resolved, its mapping tag is either cleared or replaced with a
        // string resource read from the view's own resources.
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(rootLayout.getResources().getString(R.string.ib));
        this.labelLayout = (BaseHomeItemBinding) bindings[8];
        // Makes this binding the container of the label binding, so the label's rebind requests
        // are routed through this binding.
        setContainedBinding(this.labelLayout);
        this.separator = (View) bindings[7];
        this.separator.setTag(separator.getResources().getString(R.string.h1));
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.tagContainer.setTag(null);
        this.summaryText.setTag(summaryText.getResources().getString(R.string.h_));
        setRootTag(root);
        // Marks everything dirty and schedules the first bind. That bind runs even while no model
        // is set, and it then leaves listeners and texts null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means invalidate everything. It overwrites the field rather than ORing into
            // it, which drops any pending 0x1; the 0x3 mask in executeBindings treats both bits
            // the same way anyway.
            dirtyFlags = 2;
        }
        // The included label is invalidated as well, so a full rebind also refreshes it.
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
        // Pending work in the included label counts as pending work here, because executeBindings
        // always runs the label's bindings at its end.
        if (labelLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 25 is accepted and is handed to setItem. Any other id returns false,
        // telling the caller the value was not consumed.
        if (25 == variableId) {
            setItem((NewsItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(NewsItemViewModel Item) {
        // Moves the observer at local field 0 from the old model to the new one, so later change
        // notifications from the model arrive in onFieldChange.
        updateRegistration(0, Item);
        this.newsItem = Item;
        synchronized (this) {
            // Bit 0x1 marks the model as changed; the binding pass handles it exactly like a full
            // invalidate.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setItem, is observed; any other id is
        // ignored.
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
        // Changes to individual properties are not bound to any view, so they trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared atomically. A change that arrives while the views are
        // being updated sets a bit again and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String newsItemNewsItem$ItemContent = null;
        java.lang.String newsItemNewsItem$ItemTime = null;
        NewsItemViewModel Item = this.newsItem;
        java.lang.String newsItemNewsItem$ItemImgurl2 = null;
        News newsItem$Item = null;
        java.lang.String newsItemNewsItem$ItemImgurl = null;
        java.lang.String newsItemNewsItem$ItemSource = null;
        android.view.View.OnLongClickListener itemLongClick = null;
        android.view.View.OnClickListener itemClick = null;
        NewsImageItemLongClickListener itemLongClickGetOnLongClickViewCallback = null;
        NewsImageItemClickListener itemClickGetOnClickViewCallback = null;
        BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder> Item$recyclerHolder = null;
        boolean newsItemNewsItem$ItemShowline = false;
        int separatorVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model every value below keeps its default: listeners and texts become
            // null and the separator ends up INVISIBLE.
            if (Item != null) {
                itemLongClickGetOnLongClickViewCallback = (longClickHandler == null) ? (longClickHandler = new NewsImageItemLongClickListener()) : longClickHandler;
                // withModel returns the cached listener, now pointing at this model; the same
                // object is reused across rebinds.
                itemLongClick = itemLongClickGetOnLongClickViewCallback.withModel(Item);
                newsItem$Item = Item.getItem();
                itemClickGetOnClickViewCallback = (clickHandler == null) ? (clickHandler = new NewsImageItemClickListener()) : clickHandler;
                itemClick = itemClickGetOnClickViewCallback.withModel(Item);
                Item$recyclerHolder = Item.getRecyclerHolder();
            }

            // The model may hold no News. In that case only the listeners and the skin adapter get
            // values, and every text and URL stays null.
            if (newsItem$Item != null) {
                newsItemNewsItem$ItemImgurl2 = newsItem$Item.getUrl2();
                newsItemNewsItem$ItemContent = newsItem$Item.getContent();
                newsItemNewsItem$ItemImgurl = newsItem$Item.getUrl();
                newsItemNewsItem$ItemSource = newsItem$Item.getSource();
                newsItemNewsItem$ItemTime = newsItem$Item.getTime();
                newsItemNewsItem$ItemShowline = newsItem$Item.getIsshowline();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (newsItemNewsItem$ItemShowline) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Example: isshowline true gives VISIBLE; false, or no News at all, gives INVISIBLE,
            // so the separator still takes up its space in the layout.
            separatorVisibility = newsItemNewsItem$ItemShowline ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.leftImage.setOnClickListener(itemClick);
            this.leftImage.setOnLongClickListener(itemLongClick);
            // Both images get the same click and long-click listeners and load through ImageUtils
            // with the same extra arguments, 2 and false.
            ImageUtils.loadImageWithPlaceholder(this.leftImage, newsItemNewsItem$ItemImgurl, 2, false);

            this.rightImage.setOnClickListener(itemClick);
            this.rightImage.setOnLongClickListener(itemLongClick);
            ImageUtils.loadImageWithPlaceholder(this.rightImage, newsItemNewsItem$ItemImgurl2, 2, false);

            // Each skinned view is registered with the adapter taken from the model, which is null
            // when no model is set.
            ViewExtensionsKt.registerSkinView(this.rootLayout, false, Item$recyclerHolder);

            // The label binding receives the same model; its own views are updated when
            // executeBindingsOn runs below.
            labelLayout.setItem(Item);

            this.separator.setVisibility(separatorVisibility);
            ViewExtensionsKt.registerSkinView(this.separator, false, Item$recyclerHolder);

            // titleText shows the News source and dateText its time; summaryText, below, shows the
            // content.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, newsItemNewsItem$ItemSource);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, newsItemNewsItem$ItemTime);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, newsItemNewsItem$ItemContent);
            ViewExtensionsKt.registerSkinView(this.summaryText, false, Item$recyclerHolder);

        }

        // Runs even when no bits were dirty here, so pending label changes are applied on every
        // pass.
        executeBindingsOn(labelLayout);
    }

    public static class NewsImageItemClickListener implements android.view.View.OnClickListener {
        private NewsItemViewModel model;

        public NewsImageItemClickListener withModel(NewsItemViewModel value) {
            this.model = value;
            // Returning null for a null model lets setOnClickListener clear the listener instead
            // of installing one that would call into a null model.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Each click is forwarded to the model's onViewAttached, along with the clicked view.
            this.model.onViewAttached(arg0);
        }
    }

    public static class NewsImageItemLongClickListener implements android.view.View.OnLongClickListener {
        private NewsItemViewModel model;

        public NewsImageItemLongClickListener withModel(NewsItemViewModel value) {
            this.model = value;
            return (value == null) ? null : this;
        }

        @Override
        public boolean onLongClick(android.view.View arg0) {
            // The model's return value decides whether Android treats the long press as consumed.
            return this.model.onViewLongClick(arg0);
        }
    }
}
