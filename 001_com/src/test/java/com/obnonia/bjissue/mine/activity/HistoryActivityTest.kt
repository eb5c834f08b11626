/*
 * Opens the browsing history screen over two News and History pairs written directly to the store.
 * After tapping the text 每日浏览记录, it clicks the older item's row and checks that the started intent
 * carries that item's contentid.
 */
package com.obnonia.bjissue.mine.activity

import android.app.Application
import android.view.View
import com.obnonia.bjissue.App
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.dbentity.History
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.tapText
import com.obnonia.bjissue.utils.AppPrefs
import kotlinx.android.synthetic.main.ab.history_list_view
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
class HistoryActivityTest {

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        AppPrefs.isOnLauncher = true // the launcher has run
    }

    @After
    fun tearDown() = BehindTheCheck.stop()

    @Test
    fun anItemTappedInTodayOpensThatItem() {
        val now = System.currentTimeMillis() / 1000
        for ((id, title) in listOf("10001" to "早些看的", "10002" to "刚看的")) {
            App.boxStore.boxFor(News::class.java).put(News(cateid = "1001", contentid = id, content = title, weburl = "http://x/a/$id.html"))
            // savetime is in seconds: id 10001 gets now − 2 + 1 = now − 1 and 10002 gets now − 2 +
            // 2 = now, so 10002 is the newer entry.
            App.boxStore.boxFor(History::class.java).put(History(savetime = now - 2 + id.takeLast(1).toLong(), contentid = id, cateid = "1001"))
        }
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val list = activity.history_list_view

        tapText(list, "每日浏览记录")
        val found = ArrayList<View>()
        list.findViewsWithText(found, "早些看的", View.FIND_VIEWS_WITH_TEXT)
        // This walks up from the matched text view to the ancestor whose parent is the list
        // itself, which is the row getPositionForView needs; first() throws if no text matched.
        val row = generateSequence(found.first()) { it.parent as? View }.first { it.parent === list }
        // performItemClick calls the list's item click listener directly, with that position and
        // an id of 0.
        list.performItemClick(row, list.getPositionForView(row), 0)

        assertEquals("10001", shadowOf(activity).nextStartedActivity.getStringExtra("web_contentid"))
    }
}
