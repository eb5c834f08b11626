package com.obnonia.skinlibrary.attr;

import android.view.View;

import com.obnonia.skinlibrary.SkinManager;

import java.util.List;

/**
 * A skinned view with the entries of its skin tag.
 */
public class SkinAttr {
    public final View view;
    public final List<SkinAttrEntry> entries;

    public SkinAttr(View view, List<SkinAttrEntry> entries) {
        this.view = view;
        this.entries = entries;
    }

    /** Puts the current skin's resources on the view. */
    public void apply() {
        String skinName = SkinManager.getInstance().getSkinName();
        for (SkinAttrEntry entry : entries) {
            entry.attrType.apply(view, entry.resName, skinName);
        }
    }
}
