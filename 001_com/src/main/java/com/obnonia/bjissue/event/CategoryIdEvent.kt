package com.obnonia.bjissue.event

/**
 * Event payload carrying a category id as a string.
 */
class CategoryIdEvent(val cateId: String)
