package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.view.View
import com.obnonia.bjissue.R

/** The "register" text of the login form (id iu in layout ag, activity_login). */
val Activity.login_click_register_text: View get() = findViewById<View>(R.id.iu)!!
