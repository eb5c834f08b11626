package com.obnonia.bjissue.event

/** Position (code) of the first visible item of MineFragment's list. */
class FirstVisiblePositionEvent(val code: Int)
