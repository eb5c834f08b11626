package com.obnonia.bjissue.event

/** Posted by InitService to ask whether a dialog is showing; the answer comes as ToggleEvent. */
class DialogRequestEvent

/** ActivityEventHandler subscribes to it under this name. */
typealias DialogCheckShowEvent = DialogRequestEvent
