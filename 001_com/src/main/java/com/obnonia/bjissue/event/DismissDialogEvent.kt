package com.obnonia.bjissue.event

/** Asks ActivityEventHandler to close its dialog. */
class DismissDialogEvent
