/*
 * Reads web_title and text from the Bundle once at construction, falling back to empty strings
 * when either key is missing.
 */
package com.obnonia.bjissue.event

import android.os.Bundle

class WebViewArgs(val bundle: Bundle) {
    var text: String = ""
    var webTitle: String = ""

    init {
        webTitle = bundle.getString("web_title") ?: ""
        text = bundle.getString("text") ?: ""
    }

}
