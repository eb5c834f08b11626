package com.obnonia.bjissue.event

/** Asks SearchActivity to go back from the results to the hot words. */
class SearchBackEvent
