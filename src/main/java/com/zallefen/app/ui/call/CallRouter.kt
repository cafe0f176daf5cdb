package com.zallefen.app.ui.call

import android.app.Activity
import api.ResponseObserver
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.base.CurrentCallManager
import com.zallefen.app.data.ChatCall
import com.zallefen.app.data.User
import com.zallefen.app.data.event.ZallefenEventFinishNotifyActivity
import com.zallefen.app.ui.promotion.ZallefenPromotionalCallActivity
import com.zallefen.http.model.CommonLoginData
import com.zallefen.http.rsp.CommonRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Routes an incoming call pushed by the socket to its screen: a promotional call to
 * [ZallefenPromotionalCallActivity], a second call while busy is answered busy (opt 2), any other
 * to [ZallefenPhoneCallNotifyActivity] with the caller's profile. A call that ended closes the
 * notify screen.
 */
object CallRouter {
    private var callEndListener: (() -> Unit)? = null

    fun setCallEndListener(listener: (() -> Unit)?) {
        callEndListener = listener
    }

    /** No incoming call is left: whoever waited for the routed call to end goes on. */
    fun clearRoute() {
        callEndListener?.invoke()
    }

    @JvmStatic
    fun showCall(call: ChatCall, activity: Activity) {
        if (call.isEnd) {
            ZallefenApplication.getEventBus().post(ZallefenEventFinishNotifyActivity())
            return
        }
        // only a new call placed by the other side is routed; later pushes of a call are its screen's
        if (call.status > 1 || call.from == ZallefenApplication.getInstance().uid) return
        if (CurrentCallManager.isBusy(call.id)) {
            CurrentCallManager.sendCallAction(call.id, call.chat_id, 0, 2)
            return
        }
        if (ZallefenPhoneCallNotifyActivity.isVisible() || ZallefenPhoneCallActivity.isCallVisible) return
        CurrentCallManager.updateCurrentCall(call)
        if (call.is_induce) {
            ZallefenPromotionalCallActivity.launch(activity, call)
            return
        }
        ZallefenApplication.getSession().api.getUserInfoByUid(call.from)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseObserver<CommonRsp<CommonLoginData>>() {
                override fun onSuccess(rsp: CommonRsp<CommonLoginData>) {
                    if (rsp.code == 0 && rsp.data?.user != null && !activity.isFinishing &&
                        CurrentCallManager.findCurrentCall(call.id) != null) {
                        ZallefenPhoneCallNotifyActivity.start(activity, call, User(rsp.data.user))
                    }
                }
            })
    }
}
