package kotlinx.android.synthetic.main.aj

import android.app.Activity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.MyRecyclerView

/** The list of the user's comments (id cu in layout aj, activity_my_comment). */
val Activity.comment_recycler_view: MyRecyclerView get() = findViewById<MyRecyclerView>(R.id.cu)!!
