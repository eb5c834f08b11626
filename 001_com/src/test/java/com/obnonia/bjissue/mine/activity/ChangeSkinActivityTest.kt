package com.obnonia.bjissue.mine.activity

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.R
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.SkinHelper
import com.obnonia.skinlibrary.SkinManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeSkinActivityTest {

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        AppPrefs.isOnLauncher = true // the launcher has run
    }

    @After
    fun tearDown() {
        BehindTheCheck.stop()
    }

    private fun dump(v: View, d: String = "") {
        println(d + v.javaClass.simpleName + " id=" + (if (v.id > 0) v.resources.getResourceEntryName(v.id) else "-") + " tag=" + v.tag + " " + ((v as? TextView)?.let { it.text.toString() + " #" + Integer.toHexString(it.currentTextColor) } ?: ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$d  ")
    }

    @Test
    fun explore() {
        val activity = Robolectric.buildActivity(ChangeSkinActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("files: " + activity.assets.list("skin")!!.toList())
        activity.findViewById<View>(R.id.c1)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        println("skin=" + AppPrefs.skin + " mgr=" + SkinManager.getInstance().skinName)
        dump(activity.window.decorView)
    }
}
