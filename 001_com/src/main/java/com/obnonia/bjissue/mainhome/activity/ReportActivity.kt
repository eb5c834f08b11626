/*
 * Shows a report phone number and email address with icons beside them. Tapping the phone icon
 * opens the dialer, and tapping the email icon opens a mail composer. Long-pressing either icon
 * copies the matching text to the clipboard and shows a toast. Every handler reads the label's
 * current text when the event fires. A touch on the root view resets the text selection on both
 * labels.
 */
package com.obnonia.bjissue.mainhome.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.extensions.toast
import kotlinx.android.synthetic.main.an.*

class ReportActivity : BaseSlideBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.an,null)
        initCommonTitle(getString(R.string.ey))
        // ACTION_VIEW on a tel: URI only opens the dialer with the number filled in, so the call
        // is never placed automatically.
        report_phone_img.setOnClickListener { dialPhone(report_phone_num.text.toString())
        }

        report_phone_img.setOnLongClickListener {
            toast("举报电话复制成功")
            copyToClipboard(report_phone_num.text.toString())
            // Returning true consumes the long press, so the click listener does not also fire and
            // start dialing.
            return@setOnLongClickListener true
        }

        report_email_img.setOnClickListener { composeEmail(arrayOf(report_email_adr.text.toString())) }
        report_email_img.setOnLongClickListener {
            toast("邮箱地址复制成功")
            copyToClipboard(report_email_adr.text.toString())
            return@setOnLongClickListener true
        }
        // Toggling selectability on touch clears any active text selection
        report_main_root.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                report_email_adr.setTextIsSelectable(false)
                report_email_adr.setTextIsSelectable(true)
                report_phone_num.setTextIsSelectable(false)
                report_phone_num.setTextIsSelectable(true)
            }

            return@OnTouchListener true
        })
    }

    private fun copyToClipboard(text: String) {
        val clipboard: ClipboardManager? = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 输入剪切文本的标题 以及内容
        val clip: ClipData =
            ClipData.newPlainText("Label", text)
        //将内容放进粘贴板
        clipboard!!.setPrimaryClip(clip)
    }

    private fun dialPhone(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // For example, the text "12345" becomes the URI "tel:12345".
        intent.data = Uri.parse("tel:" + phoneNumber)
        startActivity(intent)
    }

    // The subject defaults to an empty string, and the one call here passes a single address.
    fun composeEmail(addresses: Array<String>, subject: String = "") {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The bare mailto: URI limits matching apps to email handlers, and the address goes in
            // through EXTRA_EMAIL instead.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, addresses)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        // When no app can handle the intent, nothing happens, rather than startActivity throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }
}
