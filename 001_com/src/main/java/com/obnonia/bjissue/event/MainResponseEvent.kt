package com.obnonia.bjissue.event

/** The main screen's answer to MainRequestEvent. */
class MainResponseEvent
