package com.obnonia.bjissue.event

/** Posted (sticky) by JPushReceiver once the push registration id is stored. */
class RegistrationIdEvent
