package com.obnonia.bjissue.event

/** The stored user info changed; MineFragment reloads its header. */
class UserInfoEvent
