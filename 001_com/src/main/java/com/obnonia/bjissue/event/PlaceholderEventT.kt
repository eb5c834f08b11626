/*
 * Event without fields, so subscribers react only to its type.
 */
package com.obnonia.bjissue.event

class PlaceholderEventT
