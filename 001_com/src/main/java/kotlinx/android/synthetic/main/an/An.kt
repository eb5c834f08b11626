package kotlinx.android.synthetic.main.an

import android.app.Activity
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.MyImageView
import com.obnonia.bjissue.customview.MyTextView

/** The root of layout an (activity_report), id mf. */
val Activity.report_main_root: View get() = findViewById<View>(R.id.mf)!!

/** The report phone number (id mi) and its dial icon (id mg). */
val Activity.report_phone_num: MyTextView get() = findViewById<MyTextView>(R.id.mi)!!
val Activity.report_phone_img: MyImageView get() = findViewById<MyImageView>(R.id.mg)!!

/** The report email address (id ma) and its mail icon (id mc). */
val Activity.report_email_adr: MyTextView get() = findViewById<MyTextView>(R.id.ma)!!
val Activity.report_email_img: MyImageView get() = findViewById<MyImageView>(R.id.mc)!!
