package com.obnonia.bjissue.event

/** Posted by RegisterActivity after a registration succeeded. */
class RegisterSuccessEvent
