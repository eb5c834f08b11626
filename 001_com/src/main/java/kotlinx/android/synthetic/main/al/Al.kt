package kotlinx.android.synthetic.main.al

import android.app.Activity
import android.widget.FrameLayout
import com.obnonia.bjissue.R

/** The container of the protocol web view (id lc in layout al, activity_protocol). */
val Activity.protocol_web: FrameLayout get() = findViewById<FrameLayout>(R.id.lc)!!
