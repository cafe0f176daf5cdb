/*
 * Sorts push notification URLs into categories by a case-insensitive prefix match against the
 * DefaultKeys URLs. When a push arrives, the Android notification ID is saved in AppPreferences
 * under a category key ("1", "2_<chatbox>", "3", "4", "5" or "0"), and a "push_msg_received" event
 * is tracked. When a push is clicked and the user is logged in, ZallefenMainActivity opens for the
 * matching category about one second later, and "push_msg_clicked" is tracked. removeNotifications
 * rebuilds the same key, removes every stored ID through OneSignal, then clears that key. The keys
 * written on receipt must therefore match the keys read on removal.
 */
package com.zallefen.app.push

import android.text.TextUtils
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.ZallefenMainActivity
import com.zallefen.app.base.AppPreferences
import com.zallefen.app.base.DefaultKeys
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONException
import observers.SimpleObserver
import util.ToastUtils
import java.util.concurrent.TimeUnit

class PushMessageRouter {

    companion object {

        /**
         * 按推送链接记录通知ID，并上报收到推送的事件
         */
        @Throws(JSONException::class)
        fun onNotificationReceived(notification: OSNotification) {
            val baseMap = HashMap<String, String>()
            val data = notification.additionalData
            if (data != null) {
                // JSONObject.optString yields null when "url" is absent, so the link part is skipped.
                val url: String? = data.optString("url", null)
                if (url != null) {
                    var speechId: String? = ""
                    var ChatboxId: String? = ""
                    // The four checks run in this order, and only the first matching URL prefix
                    // picks the category key.
                    if (isUrlMatch(url, DefaultKeys.CHAT_URL())) {
                        ChatboxId = ToastUtils.getUrlParam(url, "c")
                        speechId = ToastUtils.getUrlParam(url, "s")
                        if (TextUtils.isEmpty(ChatboxId)) {
                            AppPreferences.addPushNotificationId(notification.getAndroidNotificationId(), "1")
                        } else {
                            // For example, a chat URL with c=42 stores the ID under "2_42", which
                            // removeNotifications(2, 42) reads back.
                            AppPreferences.addPushNotificationId(notification.getAndroidNotificationId(), "2_$ChatboxId")
                        }
                    } else if (isUrlMatch(url, DefaultKeys.ANCHOR_ONLINE_URL())) {
                        AppPreferences.addPushNotificationId(notification.getAndroidNotificationId(), "3")
                    } else if (isUrlMatch(url, DefaultKeys.SYS_MSG_URL())) {
                        AppPreferences.addPushNotificationId(notification.getAndroidNotificationId(), "4")
                    } else if (isUrlMatch(url, DefaultKeys.FREE_CARD_URL())) {
                        AppPreferences.addPushNotificationId(notification.getAndroidNotificationId(), "5")
                    } else {
                        // URLs that match no known prefix are grouped under "0".
                        AppPreferences.addPushNotificationId(notification.getAndroidNotificationId(), "0")
                    }
                    // speechId and ChatboxId stay "" unless a chat URL matched. TextUtils.isEmpty
                    // is also true for null, so the !! is reached only for non-empty values.
                    if (!TextUtils.isEmpty(speechId)) {
                        baseMap["speechId"] = speechId!!
                    }
                    if (!TextUtils.isEmpty(ChatboxId)) {
                        baseMap["chatboxId"] = ChatboxId!!
                    }
                    baseMap["url"] = url
                }
            }

            // The title falls back to the body. If both are empty, no "title" entry is added.
            if (notification.title.isNullOrEmpty()) {
                if (!notification.body.isNullOrEmpty()) {
                    baseMap["title"] = notification.body
                }
            } else {
                baseMap["title"] = notification.title
            }

            // The event is tracked even without additional data or a URL, possibly with an empty
            // map.
            ZallefenApplication.app.trackEventWithParams("push_msg_received", baseMap)
        }

        fun onPushClicked(url: String?, title: String?) {
            // Clicks are ignored when the user is logged out or the URL is empty, and nothing is
            // tracked in those cases.
            if (!ZallefenApplication.app.isLoggedIn) {
                return
            }
            if (url == null || url.isEmpty()) {
                return
            }
            // The empty Observable emits only completion. delay pushes that completion back 1000
            // ms, and observeOn delivers it on the main thread, where handleClickedPush runs.
            Observable.empty<Any>().delay(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete { handleClickedPush(url, title) }
                    .subscribe(SimpleObserver())
        }

        private fun handleClickedPush(url: String, title: String?) {
            var speechId: String? = ""
            var ChatboxId: String? = ""
            if (isUrlMatch(url, DefaultKeys.CHAT_URL())) {
                ChatboxId = ToastUtils.getUrlParam(url, "c")
                speechId = ToastUtils.getUrlParam(url, "s")
                if (TextUtils.isEmpty(ChatboxId)) {
                    ZallefenMainActivity.startActivity(1)
                } else {
                    // A chatbox value that is not a number makes parseLong throw. No screen opens,
                    // but the click is still tracked below with the raw string.
                    try {
                        ZallefenMainActivity.startActivity(2, java.lang.Long.parseLong(ChatboxId))
                    } catch (e: Exception) {
                        // ignore.
                    }
                }
            } else if (isUrlMatch(url, DefaultKeys.ANCHOR_ONLINE_URL())) {
                ZallefenMainActivity.startActivity(3)
            } else if (isUrlMatch(url, DefaultKeys.SYS_MSG_URL())) {
                ZallefenMainActivity.startActivity(4)
            } else if (isUrlMatch(url, DefaultKeys.FREE_CARD_URL())) {
                // There is no fallback branch: an unmatched URL opens nothing but is still
                // tracked.
                ZallefenMainActivity.startActivity(5)
            }
            val baseMap = HashMap<String, String>()
            if (!TextUtils.isEmpty(speechId)) {
                baseMap["speechId"] = speechId!!
            }
            if (!TextUtils.isEmpty(ChatboxId)) {
                baseMap["chatboxId"] = ChatboxId!!
            }
            baseMap["url"] = url
            // A null title is recorded as an empty string.
            baseMap["title"] = title ?: ""
            ZallefenApplication.app.trackEventWithParams("push_msg_clicked", baseMap)
        }

        fun isUrlMatch(urlPush: String, urlAim: String): Boolean {
            if ("offline" == "googleplay" && urlPush.contains(urlAim.subSequence(21, urlAim.length), true)) {
                return true
            }
            // The prefix test ignores case.
            return urlPush.startsWith(urlAim, true)
        }

        /**
         * 进入相应Tab后  立即清理可能存在的推送消息
         */
        fun removeNotifications(type: Int, intentionId: Long = 0L) {
            // The key must match the one used in onNotificationReceived: type 2 appends
            // intentionId (e.g. 2 and 42 give "2_42"), and any other type is used as-is.
            val rawData = AppPreferences.getPushNotificationIds(
                    if (type == 2) "2_$intentionId" else "$type"
            )
            if (!TextUtils.isEmpty(rawData)) {
                // The stored value is treated as a comma-separated list. Each entry is parsed to
                // an Int, and entries that fail to parse or remove are skipped.
                val pushIds = rawData.split(",").toTypedArray()
                for (notificationId in pushIds) {
                    try {
                        OneSignal.removeNotification(notificationId.toInt())
                    } catch (e: Exception) {
                        // ignore.
                    }
                }
                // The key is cleared after the loop, even if some removals failed.
                if (type == 2) {
                    AppPreferences.clearPushNotificationIds("2_$intentionId")
                } else {
                    AppPreferences.clearPushNotificationIds("$type")
                }
            }
        }
    }

}
