/*
 * Carries one skin string, which is "2" when no argument is given.
 */
package com.obnonia.bjissue.event

class SkinEvent(val skinStr: String = "2")
