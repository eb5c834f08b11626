package com.obnonia.bjissue.customview

import android.content.Context
import android.widget.LinearLayout

/**
 * The horizontal row that holds TabPageIndicator's tabs, styled through the given theme attribute.
 */
class TabStripLayout(context: Context, defStyleAttr: Int) : LinearLayout(context, null, defStyleAttr)
