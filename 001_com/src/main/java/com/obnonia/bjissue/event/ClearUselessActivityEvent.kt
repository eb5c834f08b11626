package com.obnonia.bjissue.event

/** Asks the start screens (launcher, welcome) to finish. */
class ClearUselessActivityEvent
