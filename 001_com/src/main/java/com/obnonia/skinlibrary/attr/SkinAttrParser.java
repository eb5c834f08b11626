package com.obnonia.skinlibrary.attr;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.obnonia.skinlibrary.SkinResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads skin tags. A skin tag is a string of "attrName:resName" entries joined with '|', for
 * example "background:skin_bg|textColor:skin_text"; attrName is one of {@link SkinAttrType}'s
 * names. A view keeps it under the keyed tag {@code SkinResourceIds.Id.skin_tag_id} or, without
 * that, as its plain tag. Parts that are not such entries are skipped.
 */
public final class SkinAttrParser {
    private static final String ENTRY_SEPARATOR = "\\|";
    private static final char NAME_SEPARATOR = ':';

    private SkinAttrParser() {
    }

    public static List<SkinAttrEntry> parseAttrs(String tag) {
        List<SkinAttrEntry> entries = new ArrayList<>();
        if (tag == null) {
            return entries;
        }
        for (String part : tag.split(ENTRY_SEPARATOR)) {
            int colon = part.indexOf(NAME_SEPARATOR);
            if (colon <= 0 || colon == part.length() - 1) {
                continue;
            }
            SkinAttrType type = SkinAttrType.of(part.substring(0, colon).trim());
            if (type != null) {
                entries.add(new SkinAttrEntry(type, part.substring(colon + 1).trim()));
            }
        }
        return entries;
    }

    /** The view's own skin attributes, or null when it carries no skin tag. */
    public static SkinAttr getViewAttr(View view) {
        if (view == null) {
            return null;
        }
        Object tag = view.getTag(SkinResourceIds.Id.skin_tag_id);
        if (!(tag instanceof String)) {
            tag = view.getTag();
        }
        if (!(tag instanceof String)) {
            return null;
        }
        List<SkinAttrEntry> entries = parseAttrs((String) tag);
        return entries.isEmpty() ? null : new SkinAttr(view, entries);
    }

    /** Adds the skin attributes of the view and all views below it. */
    public static void collectViewAttrs(View view, List<SkinAttr> skinAttrs) {
        SkinAttr attr = getViewAttr(view);
        if (attr != null) {
            skinAttrs.add(attr);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViewAttrs(group.getChildAt(i), skinAttrs);
            }
        }
    }

    /** Like collectViewAttrs; a null view adds nothing. */
    public static void parseSkinAttrs(View view, List<SkinAttr> skinAttrs) {
        if (view != null) {
            collectViewAttrs(view, skinAttrs);
        }
    }

    public static List<SkinAttr> getActivityAttrs(Activity activity) {
        if (activity.getWindow() == null) {
            return null;
        }
        List<SkinAttr> skinAttrs = new ArrayList<>();
        collectViewAttrs(activity.getWindow().getDecorView(), skinAttrs);
        return skinAttrs;
    }

    public static List<SkinAttr> getFragmentAttrs(Fragment fragment) {
        if (fragment.getView() == null) {
            return null;
        }
        List<SkinAttr> skinAttrs = new ArrayList<>();
        collectViewAttrs(fragment.getView(), skinAttrs);
        return skinAttrs;
    }
}
