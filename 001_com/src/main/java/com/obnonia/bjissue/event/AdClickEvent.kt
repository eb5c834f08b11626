package com.obnonia.bjissue.event

/** The home banner's weather/ad entry: its title, and what a click on it does. */
class AdClickEvent(val title: String? = null, val onClick: (() -> Unit)? = null)
