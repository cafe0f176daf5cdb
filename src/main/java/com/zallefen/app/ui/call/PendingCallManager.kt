package com.zallefen.app.ui.call

import android.app.Activity
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.base.CallNotificationHelper
import com.zallefen.app.base.CurrentCallManager
import com.zallefen.app.data.ChatCall
import com.zallefen.base.BaseApplication
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A call that rings while the app is in the background: it shows the incoming-call notification
 * and keeps the call, and the next screen that resumes routes it if it still rings. The
 * application registers it with its event bus.
 */
class PendingCallManager private constructor() {
    private var pendingCall: ChatCall? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(call: ChatCall) {
        if (call.isEnd) {
            if (call.id == pendingCall?.id) {
                pendingCall = null
                CallNotificationHelper.cancelNotificationById(BaseApplication.getContext(), 10001)
            }
        } else if (!BaseApplication.isForeground() && call.status <= 1 &&
            call.from != ZallefenApplication.getInstance().uid) {
            pendingCall = call
            CurrentCallManager.updateCurrentCall(call)
            CallNotificationHelper.showIncomingCallNotification(BaseApplication.getContext())
        }
    }

    fun checkPendingCall(activity: Activity, onResult: (Boolean) -> Unit) {
        val call = pendingCall
        pendingCall = null
        val ringing = call != null && CurrentCallManager.findCurrentCall(call.id) != null
        if (ringing) {
            CallRouter.showCall(call!!, activity)
        }
        onResult(ringing)
    }

    companion object {
        @JvmField
        val instance = PendingCallManager()
    }
}
