/*
 * Event carrying a Bundle, which ActivityEventHandler passes to WebActivity.
 */
package com.obnonia.bjissue.event

import android.os.Bundle

class BundleEvent(val bundle: Bundle)
