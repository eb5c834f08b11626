package android.viewbinding;

import android.view.View;

/**
 * Stand-in for com.android.databinding:viewbinding, which no registry serves:
 * android.databinding.ViewDataBinding (library 9.5.0) implements this interface.
 */
public interface ViewBinding {
    View getRoot();
}
