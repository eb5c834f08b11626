/*
 * Carries one nullable text string, set once at construction.
 */
package com.obnonia.bjissue.event

class TextEvent(val text: String?)
