package com.obnonia.bjissue

import android.app.Activity
import android.app.Application
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.binding.BannerBinding
import com.obnonia.bjissue.mainhome.fragment.HomeFragment
import com.obnonia.bjissue.mine.activity.LauncherActivity
import com.obnonia.bjissue.mine.activity.WelcomeActivity
import kotlinx.android.synthetic.main.activity_launcher.launcher_skip_btn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The try command (README: `mvn -B test -Dtest=TryOnHost`): begins behind the signature check as the
 * tests do, with the news server's replacement running, opens the launcher and follows the app to the
 * screens it opens, printing each screen's visible texts and writing a PNG of it to target/try/.
 * Not part of the test suite (the name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TryOnHost {

    @Test
    fun tryTheApp() {
        BehindTheCheck.startUp()
        BehindTheCheck.phoneStatusBar()
        val server = LocalNews.start()
        try {
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            settle()
            show(launcher)
            launcher.launcher_skip_btn.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            var intent = shadowOf(launcher).nextStartedActivity
            var screens = 0
            while (intent != null && screens++ < 5) {
                val next = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()
                settle()
                show(next)
                if (next is WelcomeActivity) {
                    // Pages to the last guide image as a user swipes, then taps it.
                    val guide = DataBindingUtil.getBinding<BannerBinding>(next.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
                    guide.pager.currentItem = guide.pager.adapter!!.count - 1
                    settle()
                    show(next)
                    guide.image.performClick()
                    shadowOf(Looper.getMainLooper()).idle()
                }
                intent = shadowOf(next).nextStartedActivity
                if (intent == null && next is MainActivity) {
                    // The 京日头条 channel (the start may have opened another), then a tap on a news row opens the article.
                    tapText(next.window.decorView, "京日头条")
                    settle()
                    val home = next.supportFragmentManager.fragments.first { it is HomeFragment }
                    val list = home.childFragmentManager.fragments.first { it.arguments?.getString("cateid") == "1" }
                            .view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
                    list.getChildAt(list.childCount / 2).performClick()
                    shadowOf(Looper.getMainLooper()).idle()
                    intent = shadowOf(next).nextStartedActivity
                    // Then the mine tab.
                    next.findViewById<View>(R.id.b4).performClick()
                    settle()
                    show(next)
                }
            }
        } finally {
            LocalNews.stop(server)
            BehindTheCheck.stop()
        }
    }

    private var shown = 0

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        println("== ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/try/${++shown}-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: ${file.absolutePath}")
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
