/*
 * Turns EventBus events into actions on one BaseActivity: it shows and dismisses a single
 * CustomDialog, opens WebActivity, requests runtime permissions and reports their results, answers
 * whether the dialog is showing, and reapplies the skin. The @Subscribe methods run only while
 * this object is registered with EventBus. Those marked MAIN run on the main thread, and the
 * others run on the thread that posts. A permission request stores its event's bundle in
 * requestBundle. The later onRequestPermissionsResult, which must be called with the system's
 * results, reads request_type from it to choose between starting DownLoadService and posting
 * PermissionGrantEvent.
 */
package com.obnonia.bjissue.event

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseActivity
import com.obnonia.bjissue.extensions.startActivityWithAnim
import com.obnonia.bjissue.extensions.toast
import com.obnonia.bjissue.service.DownLoadService
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.CustomDialog
import com.obnonia.bjissue.utils.SkinHelper
import com.obnonia.bjissue.web.activity.WebActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityEventHandler(val activity: BaseActivity) {
    /**
     * Code 1 tags requests made here; onRequestPermissionsResult ignores results that carry any
     * other code.
     */
    private val requestCode = 1
    /**
     * At most one dialog is kept, and showing a new one first dismisses the old one.
     */
    private var dialog: CustomDialog? = null
    /**
     * Set by requestPermissionEvent and read when results arrive, so a later request overwrites
     * the earlier one's bundle.
     */
    private var requestBundle: Bundle? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showDialogEvent(event: WebViewArgs) {
        // OK (left) closes the dialog before opening WebActivity with the event's bundle. Cancel
        // (right) only closes it.
        dismissDialog()
        dialog = CustomDialog(activity, R.layout.ce, event.text,
                title = event.webTitle,
                rightClick = { it.dismiss() },
                leftClick = { it.dismiss(); activity.startActivityWithAnim(WebActivity::class.java, event.bundle) })
        dialog?.show()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dismissDialogEvent(event: DismissDialogEvent) {
        dismissDialog()
    }

    fun requestPermissions(needPermissions: Array<String>) {
        // An empty array sends no request, so no result callback follows.
        if (needPermissions.isNotEmpty())
            ActivityCompat.requestPermissions(activity, needPermissions, requestCode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestPermissionEvent(event: PermissionBundleEvent) {
        requestBundle = event.bundle
        requestPermissions(event.permissions)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == this.requestCode) {
            // Example: permissions [READ_SMS, WRITE_EXTERNAL_STORAGE] with results [GRANTED,
            // DENIED] posts a granted PermissionGrantEvent for READ_SMS. It then shows the toast
            // and, for a download request, opens the URI from R.string.ah. Permissions not listed
            // below are ignored, and indexOf takes the first match, so a duplicated permission
            // uses its first result.
            permissions.forEach {
                val requestType = requestBundle?.getString("request_type")
                when (it) {
                    // Phone-state and SMS are posted with granted taken from the matching
                    // grantResults entry.
                    Manifest.permission.READ_PHONE_STATE -> EventBusHelper.postEvent(PermissionGrantEvent(arrayOf(it), grantResults.getOrNull(permissions.indexOf(it)) == PackageManager.PERMISSION_GRANTED))
                    Manifest.permission.READ_SMS -> EventBusHelper.postEvent(PermissionGrantEvent(arrayOf(it), grantResults.getOrNull(permissions.indexOf(it)) == PackageManager.PERMISSION_GRANTED))
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission_group.STORAGE-> {
                        // The storage entry of grantResults decides both storage branches.
                        if (grantResults.getOrNull(permissions.indexOf(it)) == PackageManager.PERMISSION_GRANTED) {
                            if ("download" == requestType) {
                                val intent = Intent(activity, DownLoadService::class.java)
                                // The whole request bundle becomes the service's extras.
                                intent.putExtras(requestBundle!!)
                                activity.startService(intent)
                            } else {
                                EventBusHelper.postEvent(PermissionGrantEvent(arrayOf(it), true))
                            }
                        } else {
                            activity.toast("已拒绝")
                            if ("download" == requestType) {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.ah)))
                                activity.startActivity(intent)
                            }
                        }
                    }

                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission_group.LOCATION -> {
                        // Reports false when the result array is empty, which Android delivers
                        // when the request is cancelled, or when its own entry is not granted.
                        EventBusHelper.postEvent(PermissionGrantEvent(arrayOf(it), grantResults.getOrNull(permissions.indexOf(it)) == PackageManager.PERMISSION_GRANTED))
                    }
                }
            }
        }
    }


    @Subscribe
    fun notifyClickEvent(event: BundleEvent) {
        activity.startActivityWithAnim(WebActivity::class.java, event.bundle)
    }

    @Subscribe
    fun dialogCheckShowEvent(event: DialogCheckShowEvent) {
        // Replies with a ToggleEvent telling whether the kept dialog is showing; with no dialog
        // the answer is false.
        if (dialog?.isShowing == true) {
            EventBusHelper.postEvent(ToggleEvent(true))
        } else {
            EventBusHelper.postEvent(ToggleEvent(false))
        }
    }

    @Subscribe
    fun onSkinComplete(event: SkinCompleteEvent) {
        // The status bar is set again only when AppPrefs.isLollipop is false, while the skin is
        // applied in both cases.
        if (!AppPrefs.isLollipop) {
            activity.setStatusBar()
        }
        SkinHelper.applyActivitySkin(activity)
    }

    fun dismissDialog() {
        // A dialog already closed by its own buttons is not showing, so its reference stays until
        // showDialogEvent replaces it.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
    }
}
