package kotlinx.android.synthetic.main.ak

import android.app.Activity
import android.widget.LinearLayout
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.MyRecyclerView

/** The list of the user's surveys (id pn in layout ak, activity_my_common). */
val Activity.survey_recycler_view: MyRecyclerView get() = findViewById<MyRecyclerView>(R.id.pn)!!

/** The empty-state panel (id k8). */
val Activity.no_data: LinearLayout get() = findViewById<LinearLayout>(R.id.k8)!!
