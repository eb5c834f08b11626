package com.obnonia.bjissue.event

/** Posted by SlideBackDelegate when a slide-back drag starts at the screen edge. */
class EdgeTouchedEvent
