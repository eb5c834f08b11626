/*
 * Event that carries its items as one string to subscribers.
 */
package com.obnonia.bjissue.event

class ItemsEvent(val items: String)
