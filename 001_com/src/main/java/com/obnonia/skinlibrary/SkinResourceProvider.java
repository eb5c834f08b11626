/*
 * Looks up drawables, colors and color state lists by name in one Resources/package pair. The pair
 * can be swapped in place with update, and an optional skin-name suffix is applied to names. A
 * lookup that is not found gives null, or -9 for plain colors, instead of an exception.
 */
package com.obnonia.skinlibrary;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * 资源管理器
 */
public class SkinResourceProvider {

    /**
     * 当前使用的资源
     */
    private Resources resources;

    private String packageName;

    private boolean skipSuffix;


    SkinResourceProvider(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
    }

    void update(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
    }

    /**
     * When true, every lookup uses the bare name, whatever skin name is passed.
     */
    void setSkipSuffix(boolean skipSuffix) {
        this.skipSuffix = skipSuffix;
    }

    public Drawable getSkinDrawable(String resName, String skinName) {
        try {
            resName = buildResourceName(resName, skinName);
            int resId = resources.getIdentifier(resName, "drawable", packageName);
            return resources.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * -9 is the not-found marker that SkinManager.getSkinColor turns into 0.
     */
    public int getSkinColor(String resName, String skinName) {
        try {
            resName = buildResourceName(resName, skinName);
            int resId = resources.getIdentifier(resName, "color", packageName);
            return resources.getColor(resId);
        } catch (Resources.NotFoundException e) {
            return -9;
        }
    }

    public ColorStateList getSkinColorStateList(String resName, String skinName) {
        try {
            resName = buildResourceName(resName, skinName);
            int resId = resources.getIdentifier(resName, "color", packageName);
            return resources.getColorStateList(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Example: "bg" with suffix "dark" becomes "bg_dark". An empty or null suffix, or skipSuffix,
     * returns "bg" unchanged.
     */
    private String buildResourceName(String resName, String skinSuffix) {
        if (TextUtils.isEmpty(skinSuffix) || skipSuffix) {
            return resName;
        }
        return resName + "_" + skinSuffix;
    }
}
