package kotlinx.android.synthetic.main.a_

import android.app.Activity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.MyEditText

/** The feedback text box (id h7 in layout a_, activity_feed_back). */
val Activity.input_edittext: MyEditText get() = findViewById<MyEditText>(R.id.h7)!!

/** The contact box (id ec). */
val Activity.edit_contact: MyEditText get() = findViewById<MyEditText>(R.id.ec)!!
