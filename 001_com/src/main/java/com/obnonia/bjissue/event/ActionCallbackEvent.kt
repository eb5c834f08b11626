/*
 * Pairs an optional label with an optional no-argument callback; either may be null.
 */
package com.obnonia.bjissue.event

class ActionCallbackEvent(label: String? = null, callback: (() -> Unit)? = null) {
    val label: String? = label
    val callback: (() -> Unit)? = callback

}
