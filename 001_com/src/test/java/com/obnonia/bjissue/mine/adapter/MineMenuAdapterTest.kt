/*
 * Turns night mode on and then off from the mine tab's menu list. Each time it checks the stored
 * skin, the page background, a shown status strip and two text colours. setUp stores the blue skin
 * as both the current and the previous skin, and switching night mode off must bring that skin
 * back. The h2000dp qualifier gives a 2000dp tall screen, so more list rows get child views.
 * firstOf searches the view tree depth first to find views by tag or type.
 */
package com.obnonia.bjissue.mine.adapter

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.StatusView
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.mainhome.fragment.MineFragment
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.SkinHelper
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "h2000dp")
class MineMenuAdapterTest {

    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        server = LocalNews.start() // the home page behind the mine tab loads from it
        AppPrefs.isOnLauncher = true // the launcher has run
        AppPrefs.skin = SkinHelper.skinBlue // blue chosen earlier on the change-skin screen
        AppPrefs.preSkin = SkinHelper.skinBlue
    }

    @After
    fun tearDown() {
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    @Test
    fun nightModeOnThenOffReturnsToTheSkinBeforeIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.b4)!!.performClick() // the mine tab
        frames(500)
        // The list is searched within the MineFragment's own view, picked out from all the
        // fragments of the main activity.
        val list = main.supportFragmentManager.fragments.first { it is MineFragment }.view!!.findViewById<ListView>(R.id.jb)
        // getChildAt takes a visible index, so list position 7 minus the first visible position
        // gives the child; with firstVisiblePosition 0 it is child 7.
        val nightRow = list.getChildAt(7 - list.firstVisiblePosition)
        val switch = nightRow.findViewById<SwitchCompat>(R.id.k7)
        // The page is found by its skin tag, and its day colour is saved so the final check needs
        // no fixed value.
        val page = firstOf(list.rootView) { it.tag == "background:skin_page_bg_color" }!!
        val dayColour = (page.background as ColorDrawable).color
        val homeTitle = main.findViewById<TextView>(R.id.c6)!!
        val rowText = nightRow.findViewById<TextView>(R.id.hh)
        // Only a StatusView that isShown is taken, so a hidden strip cannot be picked up.
        val statusStrip = firstOf(list.rootView) { it is StatusView && it.isShown }!!
        assertEquals(Color.TRANSPARENT, main.window.statusBarColor) // the title bars' status strips show through

        // performItemClick with position 7 and id 7 goes through the list's item click handling
        // instead of touching the switch directly; the switch's state is then read back.
        list.performItemClick(nightRow, 7, 7)
        frames(500)
        assertEquals(true, switch.isChecked)
        assertEquals(SkinHelper.skinBlack, AppPrefs.skin)
        assertEquals(0xFF1A1A1A.toInt(), (page.background as ColorDrawable).color) // skin_page_bg_color_black in 002_skin
        assertEquals(0xFF1A1A1A.toInt(), (statusStrip.background as ColorDrawable).color) // skin_status_color_black
        assertEquals(listOf(0xFFB0B0B0.toInt(), 0xFFB0B0B0.toInt()), listOf(homeTitle.currentTextColor, rowText.currentTextColor))

        list.performItemClick(nightRow, 7, 7)
        frames(500)
        assertEquals(false, switch.isChecked)
        assertEquals(SkinHelper.skinBlue, AppPrefs.skin)
        // The page background must match the colour saved before night mode, not just any colour
        // of the blue skin.
        assertEquals(dayColour, (page.background as ColorDrawable).color)
        assertEquals(0xFF1E88E5.toInt(), (statusStrip.background as ColorDrawable).color) // skin_status_color_blue
        assertEquals(0xFF0D47A1.toInt(), homeTitle.currentTextColor) // skin_text_color_blue
    }

    /** The first view at or below [view] that [match] holds for. */
    private fun firstOf(view: View, match: (View) -> Boolean): View? = if (match(view)) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { firstOf(g.getChildAt(it), match) }.firstOrNull() }
}
