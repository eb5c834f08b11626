package com.obnonia.bjissue.event

/** Posted by ChangeAreaActivity once a new area is stored. */
class AreaChangedEvent

/** NewsFragment subscribes to it under this name. */
typealias AreaChangeEvent = AreaChangedEvent
