package com.zallefen.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zallefen.app.data.User
import com.zallefen.app.ui.call.ZallefenPhoneCallActivity
import com.zallefen.app.ui.login.ZallefenFillProfileActivity
import com.zallefen.app.ui.login.ZallefenLoginActivity
import com.zallefen.app.ui.profile.ZallefenProfileDetailActivity
import com.zallefen.base.ui.BaseActivity

/**
 * Where the app goes from its start, and the camera/microphone permissions a call needs before
 * its screen opens.
 */
object CallPermissionHelper {
    private val CALL_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    private const val REQUEST_CALL_PERMISSIONS = 7001

    private var incomingCallId = 0L
    private var onRefuseListener: (() -> Unit)? = null

    /**
     * No session: sign-in. Signed in with the profile not filled in: fill profile. Else the main
     * screen.
     */
    fun launch(activity: Activity) {
        val app = ZallefenApplication.getInstance()
        val target = when {
            !app.isLoggedIn -> ZallefenLoginActivity::class.java
            !app.isProfileFilled -> ZallefenFillProfileActivity::class.java
            else -> ZallefenMainActivity::class.java
        }
        activity.startActivity(Intent(activity, target))
    }

    fun openProfile(activity: Activity, uid: Long) {
        activity.startActivity(Intent(activity, ZallefenProfileDetailActivity::class.java).putExtra("profile_user_id", uid))
    }

    /** Calls [user] once camera and microphone are granted. */
    fun startCall(activity: Activity, user: User, source: Int) {
        requestPermission(activity) {
            ZallefenPhoneCallActivity.start(activity, ZallefenPhoneCallActivity.CallParams(user, true, source))
        }
    }

    /** Runs [onGranted] now and returns true when both are granted; else asks and runs it on a grant. */
    fun checkPermissions(activity: Activity, onGranted: () -> Unit): Boolean {
        if (CALL_PERMISSIONS.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
            return true
        }
        if (activity is BaseActivity) {
            activity.requestPermissions(CALL_PERMISSIONS, REQUEST_CALL_PERMISSIONS) { _, results ->
                if (results.isNotEmpty() && results.all { it == PackageManager.PERMISSION_GRANTED }) onGranted()
            }
        }
        return false
    }

    fun requestPermission(activity: Activity, onGranted: () -> Unit): Boolean = checkPermissions(activity, onGranted)

    fun setIncomingCallId(id: Long) {
        incomingCallId = id
    }

    fun getOnRefuseListener(): (() -> Unit)? = onRefuseListener

    fun startActivity(context: Context, intent: Intent) {
        context.startActivity(intent)
    }
}
