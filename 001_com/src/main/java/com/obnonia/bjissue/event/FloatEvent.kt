/*
 * Event that carries one float value to whoever subscribes.
 */
package com.obnonia.bjissue.event

class FloatEvent(val value: Float)
