package com.obnonia.bjissue.event

/** Posted by InitService to ask whether the main screen is up; answered with MainResponseEvent. */
class MainRequestEvent
