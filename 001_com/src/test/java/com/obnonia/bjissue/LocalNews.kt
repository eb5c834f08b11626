package com.obnonia.bjissue

import android.os.Looper
import com.obnonia.bjissue.listener.ResultListener
import io.reactivex.plugins.RxJavaPlugins
import newsserver.NewsServer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicInteger

/** The news server's replacement on a free port, with the app's hosts pointed at it. */
object LocalNews {

    /** Rx tasks scheduled and not yet finished. */
    private val running = AtomicInteger()

    fun start(): NewsServer {
        running.set(0)
        RxJavaPlugins.setScheduleHandler { task ->
            running.incrementAndGet()
            Runnable { try { task.run() } finally { running.decrementAndGet() } }
        }
        return NewsServer.start(0).also { System.setProperty("news.api.host", "127.0.0.1:${it.port()}") }
    }

    /** Lets the app's Rx work end first (it writes to the store the test closes next); a task cancelled unrun is waited 10 s. */
    fun stop(server: NewsServer) {
        runCatching { await { running.get() == 0 } }
        RxJavaPlugins.setScheduleHandler(null)
        System.clearProperty("news.api.host")
        server.stop()
    }

    /** Runs the main looper until [done] holds (Rx answers come back there), failing after 10 s. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("no answer within 10 s")
            Thread.sleep(20)
        }
    }

    /** Keeps every callback as "ok:<result>:<flag>" or "failed:<result>:<flag>". */
    class Calls : ResultListener {
        val all = ArrayList<String>()
        override fun OnSuccess(result: String?, flag: Int) { all.add("ok:$result:$flag") }
        override fun OnFailed(result: String?, flag: String?) { all.add("failed:$result:$flag") }
    }
}
