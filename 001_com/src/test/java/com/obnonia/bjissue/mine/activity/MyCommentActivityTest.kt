/*
 * Deletes a comment through the comment list's long-press dialog and checks that the local news
 * server's own comment list has lost it. setUp starts the check helper, marks the launcher as run,
 * starts a server and stores a user with id 1; tearDown clears the cache, stops the server and
 * stops the helper. The server's comment list is read by reflection, so the asserts see what the
 * server holds after the delete request, not just what the adapter shows.
 */
package com.obnonia.bjissue.mine.activity

import android.app.Application
import com.google.gson.JsonObject
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.dbentity.UserInfo
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.tapInDialog
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.InfoCache
import kotlinx.android.synthetic.main.aj.comment_recycler_view
import newsserver.NewsServer
import org.robolectric.util.ReflectionHelpers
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
class MyCommentActivityTest {

    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
        AppPrefs.isOnLauncher = true // the launcher has run
        server = LocalNews.start()
        InfoCache.saveUserInfo(UserInfo().apply { userId = "1"; nickname = "测试用户" })
    }

    @After
    fun tearDown() {
        InfoCache.clearCache()
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    @Test
    fun longPressDeletesTheCommentOnTheServer() {
        // The api field holds the server's list object itself, so removals made later through
        // network calls show up in this reference without reading it again.
        val comments = ReflectionHelpers.getField<List<JsonObject>>(ReflectionHelpers.getField(server, "api"), "comments")
        val activity = Robolectric.buildActivity(MyCommentActivity::class.java).setup().get()
        val list = activity.comment_recycler_view
        LocalNews.await { list.adapter?.itemCount == 3 }
        frames(100)
        // The id at index 0 is captured before the long press on child 0, so the final find can
        // prove that exactly that entry is gone.
        val newest = comments[0].get("id").asString

        list.getChildAt(0).performLongClick()
        frames(100)
        tapInDialog("是")
        LocalNews.await { list.adapter!!.itemCount == 2 }

        // A size of 2 shows that exactly one of the three comments was removed.
        assertEquals(2, comments.size)
        assertEquals(null, comments.find { it.get("id").asString == newest })
    }
}
