package com.obnonia.bjissue.event

/**
 * The reading font (AppPrefs.font) changed. SettingsModel posts it under this name, ViewTypeModel
 * as FontChangedEvent; SettingActivity and CustomDialog (as FontEvent) subscribe.
 */
class FontChangeEvent

typealias FontChangedEvent = FontChangeEvent

typealias FontEvent = FontChangeEvent
