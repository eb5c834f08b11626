/*
 * Wraps one BaseActivity reference in a single read-only property.
 */
package com.obnonia.bjissue.event

import com.obnonia.bjissue.base.BaseActivity

class ActivityHolder(val activity: BaseActivity)
