/*
 * Receives SMS-received broadcasts, rebuilds each message from the "pdus" extra and passes every
 * message to SMSSDK.readVerificationCode with the listener given at construction. The no-argument
 * constructor leaves that listener null.
 */
package com.obnonia.bjissue.otherloginshare

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsMessage
import cn.smssdk.SMSSDK

class SMSReceiver() : BroadcastReceiver() {
    private var verifyCodeListener: SMSSDK.VerifyCodeReadListener? = null

    constructor(verifyCodeListener: SMSSDK.VerifyCodeReadListener) : this() {
        this.verifyCodeListener = verifyCodeListener
    }

    companion object {
        private var actionSmsReceived: String = "android.provider.Telephony.SMS_RECEIVED"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (actionSmsReceived == intent.action) {
            val bundle = intent.extras
            if (bundle != null) {
                // The cast throws if "pdus" is missing, and each element must be a ByteArray.
                val pdusObjs = bundle.get("pdus") as Array<*>
                val messages = Array(pdusObjs.size, {
                    SmsMessage.createFromPdu(pdusObjs[it] as ByteArray)
                })
                // Each message is read separately, one call per PDU.
                messages.forEach { SMSSDK.readVerificationCode(it, verifyCodeListener) }
            }
        }
    }
}
