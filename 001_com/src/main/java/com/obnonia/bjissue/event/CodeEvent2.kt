/*
 * Event that carries a single integer code to its subscribers.
 */
package com.obnonia.bjissue.event

class CodeEvent2(val code: Int)
