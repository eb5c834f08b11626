package com.obnonia.bjissue.event

/** Posted by ChannelAdapter when the channel panel's header icon is tapped. */
class HeaderIconClickEvent

/** The home fragments subscribe to it under this name and close the channel panel. */
typealias CloseChannelEvent = HeaderIconClickEvent
