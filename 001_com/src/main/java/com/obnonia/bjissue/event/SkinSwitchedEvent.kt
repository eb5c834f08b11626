package com.obnonia.bjissue.event

/** Posted by SkinHelper after the skin or web mode was switched. */
class SkinSwitchedEvent

/** HomePageFragment subscribes to it under this name. */
typealias SkinChangeEvent = SkinSwitchedEvent
