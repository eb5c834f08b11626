package com.obnonia.bjissue.event

/** Posted by SettingViewModel after the user logged out. */
class LogoutEvent
