/*
 * Holds three required non-null strings: the mask image, the title and the share URL.
 */
package com.obnonia.bjissue.event

class ShareEvent(val maskImg: String, val title: String, val shareUrl: String)
