/*
 * Binds a SearchViewModel to the search screen's views, which the BaseMainHomeBinding base holds,
 * and binds the search text both ways. Five observables of the model (the hint, network-error and
 * list visibility flags, the button text and the search text) each own a dirty bit. The model owns
 * 0x20 and a full rebind owns 0x40, and executeBindings updates only the views whose masks meet
 * the flags. Taps arrive through four ViewClickListener objects, built on this binding with
 * numbers that match handleClick's cases, and handleClick passes the view to the model. Edits in
 * searchInput flow back into the model's search text through searchTextWatcher.
 */
package com.obnonia.bjissue.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.obnonia.bjissue.R;
import com.obnonia.bjissue.generated.callback.ViewClickListener;
import com.obnonia.bjissue.customview.FlowLayoutView;
import com.obnonia.bjissue.customview.MyEditText;
import com.obnonia.bjissue.customview.MyImageView;
import com.obnonia.bjissue.customview.MyRecyclerView;
import com.obnonia.bjissue.customview.MyTextView;
import com.obnonia.bjissue.mainhome.model.SearchViewModel;

public class ActivitySearchBinding extends BaseMainHomeBinding implements ViewClickListener.ViewClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no expression get slots 8 to 12 of the 13-slot mapBindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ed, 8);
        sViewsWithIds.put(R.id.g4, 9);
        sViewsWithIds.put(R.id.gg, 10);
        sViewsWithIds.put(R.id.gp, 11);
        sViewsWithIds.put(R.id.ni, 12);
    }

    /**
     * Every bit stays set until the constructor's invalidateAll leaves only 0x40.
     */
    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout rootLayout;

    // listeners
    private final View.OnClickListener clickListener4;
    /**
     * Built once in the constructor and never rebound, because handleClick reads mainHomeModel at
     * tap time, so a new model needs no new listener.
     */
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener1;

    public ActivitySearchBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes,
                sViewsWithIds));
    }

    private ActivitySearchBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The 6 is the number of watched observables: local ids 0 to 4 for the model's fields and
        // 5 for the model itself.
        super(bindingComponent, root, 6
                , (MyEditText) bindings[3]
                , (MyImageView) bindings[2]
                , (RelativeLayout) bindings[8]
                , (FrameLayout) bindings[9]
                , (ListView) bindings[10]
                , (LinearLayout) bindings[6]
                , (FlowLayoutView) bindings[11]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[12]
                , (MyRecyclerView) bindings[5]
                , (MyTextView) bindings[1]
        );
        // Only searchInput and submitButton carry tags from string resources; the other bound
        // views get null tags.
        this.searchInput.setTag(this.searchInput.getResources().getString(R.string.h_));
        this.clearButton.setTag(null);
        this.filterLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.optionOneLayout.setTag(null);
        this.optionTwoLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.submitButton.setTag(this.submitButton.getResources().getString(R.string.i1));
        setRootTag(root);
        // listeners
        clickListener4 = new ViewClickListener(this, 4);
        // The numbers become handleClick cases; executeBindings gives 1 to submitButton, 2 to
        // clearButton, 3 to searchInput and 4 to optionTwoLayout.
        clickListener3 = new ViewClickListener(this, 3);
        clickListener2 = new ViewClickListener(this, 2);
        clickListener1 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 lies in every mask executeBindings tests, so setting it alone reruns every
            // step, including the listener setup.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 25 is the model's variable id; any other id is declined with false.
        if (25 == variableId) {
            setMainHomeModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMainHomeModel(SearchViewModel MainHomeModel) {
        // Watches the model as local id 5; a change to all its properties sets 0x20, which reruns
        // the five value steps but not the 0x40 listener step.
        updateRegistration(5, MainHomeModel);
        this.mainHomeModel = MainHomeModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids follow the updateRegistration calls: 0 hint visibility, 1 network error, 2
        // list visibility, 3 button text, 4 search text, 5 the model.
        switch (localFieldId) {
            case 0:
                return onChangeModelShowA((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelShowB((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeModelShowC((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeModelSubtitle((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeMainHomeModel((SearchViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelShowA(ObservableBoolean ModelShowA, int fieldId) {
        // Only field id 0, which means all properties, sets the flag; the five handlers below
        // follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelShowB(ObservableBoolean ModelShowB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelShowC(ObservableBoolean ModelShowC, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSubtitle(ObservableField<String> ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainHomeModel(SearchViewModel MainHomeModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change during the pass sets
            // new bits for a further rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int computeModelShowC2VISIBLEGONE = 0;
        // The model is read once into a local, so every step of this pass uses the same instance
        // even if setMainHomeModel runs meanwhile.
        SearchViewModel mainHomeModel = this.mainHomeModel;
        int computeModelShowAVISIBLEGONE = 0;
        int mainHomeModelModelShowCGetVISIBLEGONE = 0;
        String modelSubtitle = null;
        String modelTitle = null;
        ObservableBoolean modelShowC = null;
        ObservableField<String> modelSubtitle1 = null;
        ObservableBoolean modelShowB = null;
        int computeModelShowBVISIBLEGONE = 0;
        ObservableBoolean modelShowA = null;
        ObservableField<String> modelTitle1 = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Hint step: mask 0x61 is the hint flag, the model or a full rebind; its result is
            // filterLayout's visibility.
            if ((dirtyFlags & 0x61L) != 0) {

                if (mainHomeModel != null) {
                    // read MainHomeModel.ModelShowA
                    modelShowA = mainHomeModel.getHintVisible();
                }
                // Points local id 0 at the current field, or at none for a null model, so the
                // field of a replaced model no longer marks this binding; each later step does the
                // same for its own id.
                updateRegistration(0, modelShowA);
                boolean modelShowAValue = false;
                if (modelShowA != null) {
                    // read MainHomeModel.ModelShowA
                    modelShowAValue = modelShowA.get();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= modelShowAValue ? 0x4000L : 0x2000L;
                }
                // read MainHomeModel.ModelShowA ? View.VISIBLE : View.GONE
                computeModelShowAVISIBLEGONE = modelShowAValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // A single network-error value drives two views in opposite ways: with an error
            // optionTwoLayout shows and optionOneLayout is GONE, and without one the reverse
            // holds.
            if ((dirtyFlags & 0x62L) != 0) {

                if (mainHomeModel != null) {
                    // read MainHomeModel.ModelShowB
                    modelShowB = mainHomeModel.getNetworkError();
                }
                updateRegistration(1, modelShowB);
                boolean modelShowBValue = false;
                if (modelShowB != null) {
                    // read MainHomeModel.ModelShowB
                    modelShowBValue = modelShowB.get();
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    dirtyFlags |= modelShowBValue ? 0x100L : 0x80L;
                    dirtyFlags |= modelShowBValue ? 0x400L : 0x200L;
                }
                // read MainHomeModel.ModelShowB ? View.VISIBLE : View.GONE
                computeModelShowBVISIBLEGONE = modelShowBValue ? android.view.View.VISIBLE : android.view.View.GONE;
                // read MainHomeModel.ModelShowB ? View.GONE : View.VISIBLE
                computeModelShowC2VISIBLEGONE = modelShowBValue ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // List step: mask 0x64 is the list flag, the model or a full rebind; recyclerView is
            // VISIBLE only when that flag is true.
            if ((dirtyFlags & 0x64L) != 0) {

                if (mainHomeModel != null) {
                    // read MainHomeModel.ModelShowC
                    modelShowC = mainHomeModel.getListVisible();
                }
                updateRegistration(2, modelShowC);
                boolean modelShowCValue = false;
                if (modelShowC != null) {
                    // read MainHomeModel.ModelShowC
                    modelShowCValue = modelShowC.get();
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    dirtyFlags |= modelShowCValue ? 0x1000L : 0x800L;
                }
                // read MainHomeModel.ModelShowC ? View.VISIBLE : View.GONE
                mainHomeModelModelShowCGetVISIBLEGONE = modelShowCValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Button step: mask 0x68 is the button-text field, the model or a full rebind; the
            // value goes to submitButton.
            if ((dirtyFlags & 0x68L) != 0) {


                if (mainHomeModel != null) {
                    // read MainHomeModel.Title
                    modelTitle1 = mainHomeModel.getButtonText();
                }
                updateRegistration(3, modelTitle1);

                if (modelTitle1 != null) {
                    // read MainHomeModel.Title
                    modelTitle = modelTitle1.get();
                }
            }
            // Search-text step: mask 0x70 is the search-text field, the model or a full rebind;
            // the value goes into searchInput.
            if ((dirtyFlags & 0x70L) != 0) {


                if (mainHomeModel != null) {
                    // read MainHomeModel.Subtitle
                    modelSubtitle1 = mainHomeModel.getSearchText();
                }
                updateRegistration(4, modelSubtitle1);

                if (modelSubtitle1 != null) {
                    // read MainHomeModel.Subtitle
                    modelSubtitle = modelSubtitle1.get();
                }
            }
        }
        // The listeners and the text watcher are set only on a full rebind, because none of them
        // holds the model.
        if ((dirtyFlags & 0x40L) != 0) {

            this.searchInput.setOnClickListener(clickListener3);
            // Registers searchTextWatcher as searchInput's text-change listener; the three null
            // hooks mean no before, during or after callbacks.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, searchTextWatcher);
            this.clearButton.setOnClickListener(clickListener2);
            this.optionTwoLayout.setOnClickListener(clickListener4);
            this.submitButton.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Round trip: typing sets the model's search text, which sets 0x10 and rebinds here;
            // setText leaves the view alone when the text already matches, so the cycle stops.
            TextViewBindingAdapter.setText(this.searchInput, modelSubtitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Example: with a null model every boolean stays false, so filterLayout and
            // recyclerView are GONE, optionOneLayout is VISIBLE, optionTwoLayout is GONE and both
            // texts are null.
            this.filterLayout.setVisibility(computeModelShowAVISIBLEGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.optionOneLayout.setVisibility(computeModelShowC2VISIBLEGONE);
            this.optionTwoLayout.setVisibility(computeModelShowBVISIBLEGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.recyclerView.setVisibility(mainHomeModelModelShowCGetVISIBLEGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Example: a change to the button text alone gives flags 0x8; only the 0x68 steps run
            // and only submitButton's text is replaced.
            TextViewBindingAdapter.setText(this.submitButton, modelTitle);
        }
    }

    /**
     * Runs when searchInput's text changes; the text is stored in the model's search-text field,
     * and nothing is written when the model or that field is null.
     */
    private InverseBindingListener searchTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of MainHomeModel.Subtitle
            //         is MainHomeModel.Subtitle = (searchText)
            java.lang.String searchText = TextViewBindingAdapter.getTextString(searchInput);
            // MainHomeModel != null
            boolean mainHomeModelJavaLangObjectNull = false;
            // MainHomeModel
            SearchViewModel mainHomeModel = ActivitySearchBinding.this.mainHomeModel;
            // MainHomeModel.Subtitle
            android.databinding.ObservableField<java.lang.String> mainHomeModelSubtitle = null;
            // MainHomeModel.Subtitle != null
            boolean mainHomeModelSubtitleJavaLangObjectNull = false;


            mainHomeModelJavaLangObjectNull = (mainHomeModel) != (null);
            if (mainHomeModelJavaLangObjectNull) {


                mainHomeModelSubtitle = mainHomeModel.getSearchText();

                mainHomeModelSubtitleJavaLangObjectNull = (mainHomeModelSubtitle) != (null);
                if (mainHomeModelSubtitleJavaLangObjectNull) {




                    mainHomeModelSubtitle.set(((java.lang.String) (searchText)));
                }
            }
        }
    };
    @Override
    public final void handleClick(int viewId, View view) {
        // All four cases do the same thing: with a model set, the tapped view goes to
        // onViewAttached, so the model tells the views apart; with no model, a tap does nothing.
        switch (viewId) {
            case 1: {
                // MainHomeModel != null
                boolean mainHomeModelJavaLangObjectNull = false;
                // MainHomeModel
                SearchViewModel mainHomeModel = this.mainHomeModel;
                mainHomeModelJavaLangObjectNull = (mainHomeModel) != (null);
                if (mainHomeModelJavaLangObjectNull) {
                    mainHomeModel.onViewAttached(view);
                }
                break;
            }
            case 2: {
                // MainHomeModel != null
                boolean mainHomeModelJavaLangObjectNull = false;
                // MainHomeModel
                SearchViewModel mainHomeModel = this.mainHomeModel;
                mainHomeModelJavaLangObjectNull = (mainHomeModel) != (null);
                if (mainHomeModelJavaLangObjectNull) {
                    mainHomeModel.onViewAttached(view);
                }
                break;
            }
            case 3: {
                // MainHomeModel != null
                boolean mainHomeModelJavaLangObjectNull = false;
                // MainHomeModel
                SearchViewModel mainHomeModel = this.mainHomeModel;
                mainHomeModelJavaLangObjectNull = (mainHomeModel) != (null);
                if (mainHomeModelJavaLangObjectNull) {
                    mainHomeModel.onViewAttached(view);
                }
                break;
            }
            case 4: {
                // MainHomeModel != null
                boolean mainHomeModelJavaLangObjectNull = false;
                // MainHomeModel
                SearchViewModel mainHomeModel = this.mainHomeModel;
                mainHomeModelJavaLangObjectNull = (mainHomeModel) != (null);
                if (mainHomeModelJavaLangObjectNull) {
                    mainHomeModel.onViewAttached(view);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): MainHomeModel.ModelShowA
        flag 1 (0x2L): MainHomeModel.ModelShowB
        flag 2 (0x4L): MainHomeModel.ModelShowC
        flag 3 (0x8L): MainHomeModel.Title
        flag 4 (0x10L): MainHomeModel.Subtitle
        flag 5 (0x20L): MainHomeModel
        flag 6 (0x40L): null
    flag mapping end*/
}
