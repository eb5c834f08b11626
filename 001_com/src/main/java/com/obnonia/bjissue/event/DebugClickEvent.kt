package com.obnonia.bjissue.event

/** A click on the debug entry; carries nothing. */
class DebugClickEvent
