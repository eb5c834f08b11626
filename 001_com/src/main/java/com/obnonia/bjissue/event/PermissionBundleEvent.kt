/*
 * Carries an array of permission strings together with a Bundle that may be null.
 */
package com.obnonia.bjissue.event

import android.os.Bundle

class PermissionBundleEvent(val permissions: Array<String>, val bundle: Bundle?)
