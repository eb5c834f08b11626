package com.obnonia.bjissue.event

/** Asks CustomDialog to re-bind its lists after the web skin changed. */
class ChangeWebSkinEvent
