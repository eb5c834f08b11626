package com.obnonia.bjissue.event

/** Posted by SkinHelper when a skin finished loading. */
class SkinLoadedEvent

/** Screens subscribe to it under this name and refresh their skin. */
typealias SkinCompleteEvent = SkinLoadedEvent
