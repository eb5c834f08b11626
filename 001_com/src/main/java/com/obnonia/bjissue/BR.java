/*
 * Gives each binding variable a fixed int id from 0 to 27, with no gaps or repeats; a binding's
 * setVariable compares the id it gets against these and returns false for any it does not handle.
 */
package com.obnonia.bjissue;

/**
 * Variable ids of the binding classes (they pass these numbers as literals); 25 is the model or
 * presenter that BaseActivity, BaseFragment and BaseRecyclerAdapter set.
 */
public class BR {
    /**
     * 0 is the fieldId that the bindings' onChange methods treat as a whole-object change; any
     * other id means a single property, which they ignore.
     */
    public static final int _all = 0;
    public static final int text = 1;
    public static final int title = 2;
    public static final int leaderTitle = 3;
    public static final int headerText = 4;
    public static final int itemText = 5;
    public static final int titleBar = 6;
    public static final int photoVisible = 7;
    public static final int loading = 8;
    public static final int imageTitle = 9;
    public static final int label = 10;
    public static final int tabText = 11;
    public static final int dialog = 12;
    public static final int areaTitle = 13;
    public static final int imageOptions = 14;
    public static final int checked = 15;
    public static final int photoTitle = 16;
    public static final int authTitle = 17;
    public static final int drawTitle = 18;
    public static final int rowText = 19;
    public static final int categoryLabel = 20;
    public static final int activity = 21;
    public static final int presenter = 22;
    public static final int tabSelected = 23;
    public static final int selected = 24;
    /**
     * MainActivity passes BR.viewModel by name, but the bindings test the literal 25, so changing
     * this number would put the two out of step.
     */
    public static final int viewModel = 25;
    public static final int webData = 26;
    public static final int contentHidden = 27;
}
