/*
 * Has no members, so an instance holds no data beyond its class.
 */
package com.obnonia.bjissue.event

class NoPreviousScreenEvent
