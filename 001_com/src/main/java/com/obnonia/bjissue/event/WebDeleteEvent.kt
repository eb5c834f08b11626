package com.obnonia.bjissue.event

/** Asks the news list of category cateId to drop the item last opened. */
class WebDeleteEvent(val cateId: String)
