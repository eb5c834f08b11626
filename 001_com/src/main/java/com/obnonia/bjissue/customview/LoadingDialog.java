/*
 * Shows a loading dialog with an optional message that closes on a "myDismiss" broadcast or on the
 * back key, but not on outside touches. show() registers the receiver on the owning activity
 * before displaying, and dismiss() unregisters it after hiding, so the two calls pair up. Both
 * print and swallow any exception. With finishOnBack set, back also finishes the activity.
 */
package com.obnonia.bjissue.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.obnonia.bjissue.R;
import com.obnonia.logger.LoggerKt;

public class LoadingDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private MyTextView messageView;
    private String message = null;
    private boolean finishOnBack = false;

    /**
     * Read only in show(), so it must be set before showing; null or empty keeps the layout's own
     * text.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public LoadingDialog(Activity activity, boolean finishOnBack) {
        super(activity, R.style.n6);
        this.activity = activity;
        this.finishOnBack = finishOnBack;
        // Runs here so messageView is found before any show().
        initView();
    }

    private BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismiss();
            LoggerKt.DBG("Progress:dismiss", LoggerKt.getDefaultTag());
        }
    };

    private void initView() {
        // progress dialog layout resource
        this.setContentView(2131493028);
        messageView = (MyTextView) findViewById(R.id.jz);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Assignment replaces the window's other flags with only the dim flag; dimAmount 0.3
        // darkens what lies behind.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.3f;
        params.format = PixelFormat.TRANSPARENT;
        this.setCanceledOnTouchOutside(false);

    }

    @Override
    public void show() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("myDismiss");
            // From API 33 the exported state must be given; not exported limits delivery to this
            // app's own broadcasts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) activity.registerReceiver(dismissReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            else activity.registerReceiver(dismissReceiver, intentFilter);
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
            }
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            // The field is set at construction, so this always runs; unregistering a receiver that
            // is not registered throws, which the catch below absorbs.
            if (dismissReceiver != null) {
                activity.unregisterReceiver(dismissReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            if (finishOnBack) {
                activity.finish();
            }
        }
        // The key event still reaches super after the dismiss and optional finish.
        return super.onKeyDown(keyCode, event);
    }
}
