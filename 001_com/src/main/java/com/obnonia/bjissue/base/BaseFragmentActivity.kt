/*
 * Adds nothing to BaseActivity; onCreate only delegates, made public.
 */
package com.obnonia.bjissue.base

import android.os.Bundle

open class BaseFragmentActivity : BaseActivity() {
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
