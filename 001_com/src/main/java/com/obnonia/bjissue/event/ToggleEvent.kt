/*
 * Carries one required enabled flag that has no default value.
 */
package com.obnonia.bjissue.event

class ToggleEvent(val enabled: Boolean)
