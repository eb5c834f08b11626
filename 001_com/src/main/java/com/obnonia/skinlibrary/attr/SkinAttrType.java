package com.obnonia.skinlibrary.attr;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonia.skinlibrary.SkinManager;
import com.obnonia.skinlibrary.SkinResourceProvider;

/**
 * The view properties a skin tag can name, each with how a skin resource is put on a view.
 * Resources are looked up by name through the provider SkinManager picks for the skin name,
 * then, where that has none, in the app's own resources under the plain name.
 */
public enum SkinAttrType {
    BACKGROUND("background") {
        @Override
        void apply(View view, String resName, String skinName) {
            Drawable drawable = getDrawable(resName, skinName);
            if (drawable != null) {
                view.setBackground(drawable);
                return;
            }
            int color = getColor(resName, skinName);
            if (color != NOT_FOUND) {
                view.setBackgroundColor(color);
            }
        }
    },
    TEXT_COLOR("textColor") {
        @Override
        void apply(View view, String resName, String skinName) {
            if (!(view instanceof TextView)) {
                return;
            }
            ColorStateList colors = provider(skinName).getSkinColorStateList(resName, skinName);
            if (colors == null) {
                colors = appProvider().getSkinColorStateList(resName, "");
            }
            if (colors != null) {
                ((TextView) view).setTextColor(colors);
            }
        }
    },
    SRC("src") {
        @Override
        void apply(View view, String resName, String skinName) {
            if (!(view instanceof ImageView)) {
                return;
            }
            Drawable drawable = getDrawable(resName, skinName);
            if (drawable != null) {
                ((ImageView) view).setImageDrawable(drawable);
            }
        }
    };

    /** What SkinResourceProvider.getSkinColor answers for a missing color. */
    public static final int NOT_FOUND = -9;

    private final String attrName;

    SkinAttrType(String attrName) {
        this.attrName = attrName;
    }

    abstract void apply(View view, String resName, String skinName);

    public int getColor(String resName, String skinName) {
        int color = provider(skinName).getSkinColor(resName, skinName);
        return color != NOT_FOUND ? color : appProvider().getSkinColor(resName, "");
    }

    static Drawable getDrawable(String resName, String skinName) {
        Drawable drawable = provider(skinName).getSkinDrawable(resName, skinName);
        return drawable != null ? drawable : appProvider().getSkinDrawable(resName, "");
    }

    static SkinResourceProvider provider(String skinName) {
        return SkinManager.getInstance().resolveResourceManager(false, skinName);
    }

    /**
     * The app's own resources under the plain name: a skin without a variant of a resource
     * leaves the view as the app draws it, not as the skin before it left it.
     */
    static SkinResourceProvider appProvider() {
        return SkinManager.getInstance().resolveResourceManager(true, "");
    }

    /** The type named attrName in a tag, or null. */
    static SkinAttrType of(String attrName) {
        for (SkinAttrType type : values()) {
            if (type.attrName.equals(attrName)) {
                return type;
            }
        }
        return null;
    }
}
