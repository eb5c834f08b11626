package com.obnonia.bjissue.event

/** Posted by VersionUpdateModel after the channel list was synced from the server. */
class ChannelChangedEvent

/** The home fragments subscribe to it under this name and rebuild their channels. */
typealias NewChannelEvent = ChannelChangedEvent
