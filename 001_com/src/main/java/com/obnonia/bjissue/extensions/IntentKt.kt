/*
 * Starts an activity for a target class, first copying an optional bundle into the intent as
 * extras. The plain variant turns off the transition animation, while the other two play the a4
 * and a3 animations.
 */
package com.obnonia.bjissue.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obnonia.bjissue.R

fun Context.startActivity(goalClass: Class<*>, bundle: Bundle? = null) {
    val intent = Intent(this, goalClass)
    if (bundle != null) {
        intent.putExtras(bundle)
    }
    startActivity(intent)
    // overridePendingTransition is an Activity method, so a non-Activity context starts with the
    // default transition.
    if(this is Activity){
        overridePendingTransition(0,0)
    }
}


fun Context.startActivityWithAnim(goalClass: Class<*>, bundle: Bundle? = null) {
    val intent = Intent(this, goalClass)
    if (bundle != null) {
        intent.putExtras(bundle)
    }
    startActivity(intent)
    if(this is Activity){
        overridePendingTransition(R.anim.a4,R.anim.a3)
    }
}

fun Context.startActivityForResult(goalClass: Class<*>, requestCode: Int, bundle: Bundle?) {
    val intent = Intent(this, goalClass)
    if (bundle != null) {
        intent.putExtras(bundle)
    }
    // A plain Context has no startActivityForResult here, so for one this function does nothing.
    if(this is Activity){
        startActivityForResult(intent,requestCode)
        overridePendingTransition(R.anim.a4,R.anim.a3)
    }

}
