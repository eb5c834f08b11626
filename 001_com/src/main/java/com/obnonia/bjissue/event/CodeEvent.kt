/*
 * Carries a single integer code, fixed when the object is constructed.
 */
package com.obnonia.bjissue.event

class CodeEvent(val code: Int)
