package kotlinx.android.synthetic.main.activity_launcher

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.obnonia.bjissue.R

/** The splash image (id i1 in layout ad, activity_launcher). */
val Activity.launcher_img: ImageView get() = findViewById<ImageView>(R.id.i1)!!

/** The skip button with the countdown (id i4). */
val Activity.launcher_skip_btn: TextView get() = findViewById<TextView>(R.id.i4)!!
