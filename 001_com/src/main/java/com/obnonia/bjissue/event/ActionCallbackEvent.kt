package com.obnonia.bjissue.event

/**
 * Both fields are nullable, so a subscriber should call callback?.invoke() and allow a missing
 * label.
 */
class ActionCallbackEvent {
    val label: String? = null
    val callback: (() -> Unit)? = null

}
