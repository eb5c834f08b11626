package com.obnonia.skinlibrary.attr;

/**
 * One "attrName:resName" part of a skin tag: which view property takes which skin resource.
 */
public class SkinAttrEntry {
    public final SkinAttrType attrType;
    public final String resName;

    public SkinAttrEntry(SkinAttrType attrType, String resName) {
        this.attrType = attrType;
        this.resName = resName;
    }
}
