package com.obnonia.bjissue.event

/** Posted by LoginActivity after a login or a third-party registration succeeded. */
class LoginSuccessEvent

/** MineFragment subscribes to it under this name. */
typealias LoginEvent = LoginSuccessEvent
