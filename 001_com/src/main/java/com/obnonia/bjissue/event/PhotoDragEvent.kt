/*
 * Holds mutable level (default 1) and scale (default 0.0); first, second and third are fixed at 1,
 * 2 and 3.
 */
package com.obnonia.bjissue.event

class PhotoDragEvent(var level: Int = 1, var scale: Float = 0F) {
    val first = 1
    val second = 2
    val third = 3
}
