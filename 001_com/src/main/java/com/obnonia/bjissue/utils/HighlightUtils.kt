/*
 * Builds a SpannableString of the text with a ForegroundColorSpan of the given colour over each
 * non-overlapping match of the keyword.
 */
package com.obnonia.bjissue.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Colours every occurrence of a search keyword in a text. */
object HighlightUtils {

    fun highlight(color: Int, text: String?, keyword: String?): SpannableString {
        val content = text ?: ""
        val spannable = SpannableString(content)
        if (keyword.isNullOrEmpty()) return spannable
        var start = content.indexOf(keyword)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after the end of the match, so matches never overlap: in "aaa"
            // with "aa" only index 0 is coloured.
            start = content.indexOf(keyword, start + keyword.length)
        }
        return spannable
    }
}
