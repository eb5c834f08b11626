/*
 * Carries one boolean flag, which is false when no argument is given.
 */
package com.obnonia.bjissue.event

class FlagEvent(val flag: Boolean = false)
