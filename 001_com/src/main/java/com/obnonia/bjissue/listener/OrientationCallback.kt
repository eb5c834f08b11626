/*
 * A callback told which orientation was applied after the device rotated.
 */
package com.obnonia.bjissue.listener

interface OrientationCallback {

    fun onOrientation(orientation: Int)

}
