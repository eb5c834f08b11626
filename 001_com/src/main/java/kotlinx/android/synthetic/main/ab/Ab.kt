package kotlinx.android.synthetic.main.ab

import android.app.Activity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.AnimatedExpandableListView

/** The grouped history list (id gi in layout ab, activity_history). */
val Activity.history_list_view: AnimatedExpandableListView get() = findViewById<AnimatedExpandableListView>(R.id.gi)!!
