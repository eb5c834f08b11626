/*
 * Runs the app's models and services against LocalNews's server, on the store and cleared
 * preferences that BehindTheCheck.start sets up. Each test starts a call, then uses
 * LocalNews.await to turn the main looper until the Calls listener, the store or the shadow
 * application shows the result, and then checks what was recorded. The tests cover the splash data
 * in AppPrefs and the News box, list paging by last id, the area channel's district filter, login,
 * an error status, and picture and update downloads through the news.api.host setting, including a
 * body of unknown length and a server that can't be reached.
 */
package com.obnonia.bjissue

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.support.v4.content.FileProvider
import android.view.View
import com.bumptech.glide.Glide
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.dbentity.News_
import com.obnonia.bjissue.dbentity.UserInfo
import com.obnonia.bjissue.mainhome.model.NewsModel
import com.obnonia.bjissue.mine.model.LoginViewModel
import com.obnonia.bjissue.mine.model.SplashViewModel
import com.obnonia.bjissue.service.DownLoadService
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.ImageUtils
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.bjissue.web.model.ExDataLoader
import com.sun.net.httpserver.HttpServer
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** The app's models against the news server's replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsServerTest {

    private lateinit var server: NewsServer
    private lateinit var app: App
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty call list.
     */
    private val calls = LocalNews.Calls()

    @Before
    fun setUp() {
        // start() sets App.mApp and the store, but doesn't start InitService or run the other
        // start-up steps.
        app = BehindTheCheck.start()
        server = LocalNews.start()
        // FileProvider keeps the folders of the first test that used it, and each test has its own.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    @After
    fun tearDown() {
        // The Rx work must end before the store is closed and deleted, so LocalNews.stop runs
        // first.
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    @Test
    fun startPageIsStoredInPrefsAndNewsBox() {
        SplashViewModel(app, calls).startSplash()
        // startSplash reports once, as "ok:launcher:0".
        LocalNews.await { calls.all.isNotEmpty() }

        assertEquals(listOf("ok:launcher:0"), calls.all)
        assertEquals("uploadfile/start.png", AppPrefs.imgLink)
        assertEquals("http://127.0.0.1:${server.port()}/a/10001.html", AppPrefs.target)
        assertEquals(listOf("1040", "专题", 2, 2, "c82828"), listOf(AppPrefs.dynaCateUrl, AppPrefs.dynaTitle,
                AppPrefs.dynaDIndex, AppPrefs.dynaInIndex, AppPrefs.dynaTitleColor))
        val query = App.boxStore.boxFor(News::class.java).query().equal(News_.cateid, "1021").build()
        // The News rows can arrive after the callback, so the test waits again until all three
        // rows of category 1021 are stored.
        LocalNews.await { query.count() == 3L }
        assertEquals(listOf("12001", "12002", "12003"), query.find().map { "${it.contentid}" }.sorted())
    }

    @Test
    fun newsListPagesFromLastIdToLastIdUntilHasMoreEnds() {
        val model = NewsModel(app, calls)
        val pages = ArrayList<String>()
        // The first call passes -2 and an empty last id; each later call passes 1 and the previous
        // page's lastId.
        model.load("1", -2, "", "", null, null)
        while (true) {
            // This waits for one callback more than the pages recorded so far, which is the answer
            // to the load just made.
            LocalNews.await { calls.all.size > pages.size }
            pages.add("${model.lastId}/${model.hasMore}")
            // The pages end at 10019, 10029 and 10032, and hasMore "0" on the third page stops the
            // loop. The cap of 5 pages ends the loop if "0" never comes.
            if (model.hasMore != "1" || pages.size == 5) break
            model.load("1", 1, model.lastId, "", null, null)
        }

        assertEquals(listOf("10019/1", "10029/1", "10032/0"), pages)
        assertEquals(List(3) { "ok:list:1" }, calls.all)
        // The list items run 10010 to 10032, which is 23 items (10 + 10 + 3). This shows the pages
        // are appended in order with no repeats; the toporlist filter drops the other items.
        assertEquals((10010..10032).map { "$it" }, model.newsList.filter { it.toporlist == "list" }.map { it.contentid })
    }

    /** Channel "2" sends AppPrefs.areaId as extra: "all" or the chosen district ids, e.g. "1,3". */
    @Test
    fun areaChannelListsTheChosenDistricts() {
        val model = NewsModel(app, calls)
        model.load("2", -2, "", "all", null, null)
        LocalNews.await { calls.all.size == 1 }
        assertEquals((20001..20011).map { "$it" }, model.newsList.mapNotNull { it.contentid })

        // The second load starts again from -2, and the list then holds only its answer: "all"
        // gave 20001 to 20011, "1,3" gives just 20002 and 20004, so the list is replaced, not
        // appended to.
        model.load("2", -2, "", "1,3", null, null)
        LocalNews.await { calls.all.size == 2 }
        assertEquals(listOf("20002", "20004"), model.newsList.mapNotNull { it.contentid })
    }

    @Test
    fun wrongPasswordIsRefusedAndTheRightOneLogsIn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val login = LoginViewModel(activity, calls)
        // The model is given a plain View carrying id R.id.iw, and login runs from onViewAttached
        // with that view.
        val button = View(activity).apply { id = R.id.iw }
        login.phoneField.set("13800000000")

        login.passwordField.set("654321")
        login.onViewAttached(button)
        LocalNews.await { calls.all.size == 1 }
        assertEquals("failed:密码错误:login", calls.all[0])
        // A refused login stores no UserInfo.
        assertEquals(0L, App.boxStore.boxFor(UserInfo::class.java).count())

        login.passwordField.set("123456")
        login.onViewAttached(button)
        LocalNews.await { calls.all.size == 2 }
        assertEquals("ok:login:0", calls.all[1])
        // InfoCache returns the user that the successful login stored.
        val user = InfoCache.getUserInfo()
        assertEquals(listOf("1", "测试用户", "13800000000"), listOf(user.userId, user.nickname, user.userPhone))
    }

    @Test
    fun errorStatusReachesTheFailurePath() {
        val loader = ExDataLoader(app, calls)
        loader.loadExData("99999")
        LocalNews.await { calls.all.isNotEmpty() }
        // The second load starts only after the first answer is in, so the failure for 99999 is
        // always recorded before the success for 10001.
        loader.loadExData("10001")
        LocalNews.await { calls.all.size == 2 }

        assertEquals(listOf("failed::exData", "ok:exData:0"), calls.all)
    }

    /** Glide reads ImageUtils' picture host, which the same setting points here. */
    @Test
    fun picturesComeThroughTheHostSetting() {
        val future = Glide.with(app).asFile().load(ImageUtils.toGlideUrl("uploadfile/start.png", false)).submit()
        var file: File? = null
        // get() blocks, so it waits on its own thread while await keeps running the main looper.
        thread { file = future.get(10, TimeUnit.SECONDS) }
        LocalNews.await { file != null }

        // These are the bytes the server sends from its resources, compared byte by byte with the
        // file Glide saved.
        val served = javaClass.classLoader!!.getResourceAsStream("newsserver/uploadfile/start.png").readBytes()
        assertEquals(served.toList(), file!!.readBytes().toList())
    }

    /** The update package, at the address VersionUpdateModel.startDownload builds, is fetched and handed to the installer. */
    @Test
    fun updatePackageComesThroughTheHostSetting() {
        val service = Robolectric.buildService(DownLoadService::class.java, updateIntent()).create().startCommand(0, 1).get()
        var started: Intent? = null
        // The first activity the service starts is expected to be the installer.
        LocalNews.await { shadowOf(app).nextStartedActivity?.also { started = it } != null }

        assertEquals("application/vnd.android.package-archive", started!!.type)
        assertEquals(100, ReflectionHelpers.getField<Int>(service, "lastProgress")) // the progress notification reached 100%
        val file = File(ReflectionHelpers.getField<String>(service, "downloadDir"), ReflectionHelpers.getField<String>(service, "apkFileName"))
        // This fetches the same path from the local server. Equal sizes show the download used the
        // news.api.host setting instead of the host in downloadUrl.
        val served = java.net.URL("http://127.0.0.1:${server.port()}/static/client/app_guanwang_2.6.0.apk").readBytes()
        assertEquals(served.size.toLong(), file.length())
    }

    /** An update to 2.6.0, at the address VersionUpdateModel.startDownload builds. */
    private fun updateIntent() = Intent().putExtra("downloadType", "2").putExtra("version", "2.6.0")
            .putExtra("downloadUrl", "https://downloads.example/static/client/app_guanwang_2.6.0.apk")

    /** A package sent without its length (chunked) is still handed to the installer, and no download page opens. */
    @Test
    fun updatePackageOfUnknownLengthIsInstalled() {
        val chunked = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A length of 0 in sendResponseHeaders makes the JDK server send the body chunked, with no
        // Content-Length; 64 KiB of zeros follow.
        chunked.createContext("/") { ex -> ex.sendResponseHeaders(200, 0); ex.responseBody.use { it.write(ByteArray(64 * 1024)) } }
        chunked.start()
        // This points the app at this server instead of LocalNews's, which tearDown still stops.
        System.setProperty("news.api.host", "127.0.0.1:${chunked.address.port}")
        Robolectric.buildService(DownLoadService::class.java, updateIntent()).create().startCommand(0, 1)
        val started = ArrayList<Intent>()
        // This collects every activity started until one with a type, the installer, appears.
        LocalNews.await { shadowOf(app).nextStartedActivity?.let { started.add(it) }; started.any { it.type != null } }
        frames(2000)
        // After 2 s more of frames, this drains what was started meanwhile, so a download page
        // opened late would still be counted.
        while (true) started.add(shadowOf(app).nextStartedActivity ?: break)
        chunked.stop(0)

        // There must be exactly one entry, the installer; a download page would add an entry with
        // no type.
        assertEquals(listOf("application/vnd.android.package-archive"), started.map { it.type })
    }

    /** A download that can't reach the server opens the download page and the service stops itself. */
    @Test
    fun failedUpdateDownloadOpensTheDownloadPageOnTheMainThread() {
        System.setProperty("news.api.host", "127.0.0.1:1") // nothing answers there
        val service = Robolectric.buildService(DownLoadService::class.java, updateIntent()).create().startCommand(0, 1).get()
        var started: Intent? = null
        LocalNews.await { shadowOf(app).nextStartedActivity?.also { started = it } != null }

        assertEquals(Intent.ACTION_VIEW, started!!.action)
        // The page's address is string ah, followed by a query from "?c=" on that the test doesn't
        // compare.
        assertEquals(app.getString(R.string.ah), started!!.data.toString().substringBefore("?c="))
        // The service stops itself only after the page opens, so 2 s of frames run before the
        // check.
        frames(2000)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
