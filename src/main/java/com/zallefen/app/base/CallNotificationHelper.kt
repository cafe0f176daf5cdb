/*
 * Shows and cancels the high-priority incoming-call notification, sets up its notification
 * channel, and helps users reach notification settings. showIncomingCallNotification first cancels
 * notification 10001, creates the "NotificationChannelCallIn" channel if the companion flag says
 * it has not been set up, then posts notification 10001 with a ring sound, a vibration pattern and
 * a tap action that opens ZallefenMainActivity. The channelCreated flag is companion state shared
 * by every caller, so channel setup runs at most once per process. callActivityNames lets other
 * code test whether an activity class name is one of the two call screens.
 */
package com.zallefen.app.base

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zallefen.app.ZallefenMainActivity
import com.zallefen.app.R
import com.zallefen.app.ui.call.ZallefenPhoneCallNotifyActivity
import com.zallefen.app.ui.promotion.ZallefenPromotionalCallActivity
import com.zallefen.base.BaseApplication

class CallNotificationHelper {
    companion object CallNotificationUtils {
        /**
         * Set to true even below Android O, where no channel is created, so the check passes only
         * once per process.
         */
        private var channelCreated = false
        /**
         * Fully qualified class names of the two call screens, filled in the companion initializer
         * and read only by isCallActivity.
         */
        private val callActivityNames = HashSet<String>()
        init {
            callActivityNames.add(ZallefenPhoneCallNotifyActivity::class.java.name)
            callActivityNames.add(ZallefenPromotionalCallActivity::class.java.name)
        }
        private fun createChannelIfNeeded(context: Context) {
            if (!channelCreated) {
                createChannel(
                    context,
                    context.getString(R.string.app_name),
                    context.getString(R.string.app_name)
                )
            }
        }
        private fun createChannel(
            context: Context,
            channelName: CharSequence,
            description: String
        ) {
            // The flag is set before the version check, so every later call to
            // createChannelIfNeeded is a no-op.
            channelCreated = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel =
                    NotificationChannel("NotificationChannelCallIn", channelName, importance)
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                // On Android O and later the channel's sound and audio attributes decide what
                // plays, so the raw ring resource is set here as well as on the builder.
                channel.setSound(
                    Uri.parse(
                        "android.resource://" + context.packageName + "/" + R.raw.zallefen_incall_ring
                    ), audioAttributes
                )
                channel.description = description
                channel.enableLights(true)
                channel.lightColor = Color.GREEN
                channel.enableVibration(true)
                val notificationManager = context.getSystemService(
                    NotificationManager::class.java
                )
                notificationManager.createNotificationChannel(channel)
            }
        }
        @JvmStatic
        fun cancelNotificationById(context: Context, notificationId: Int) {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.cancel(notificationId)
        }
        fun openNotificationSettings(context: Context) {
            try {
                // Opens the app's notification settings with the call channel preselected; both
                // the provider extras and the app_package/app_uid extras are sent so settings
                // screens reading either key form get the package.
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", "NotificationChannelCallIn")
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
                context.startActivity(intent)
            } catch (e: Exception) {
                // If the first startActivity throws, for example because no activity handles that
                // action, the app details screen opens instead.
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
        }
        @JvmStatic
        fun showIncomingCallNotification(context: Context) {
            // Removes any earlier notification with the same id 10001 before the new one is posted
            // below.
            cancelNotificationById(context, 10001)
            // The channel must exist before notify on Android O and later, or the notification is
            // not shown.
            createChannelIfNeeded(context)
            val intent = Intent(context, ZallefenMainActivity::class.java)
            // Tapping restarts the app task at ZallefenMainActivity and clears any existing back
            // stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and refreshes
            // it; FLAG_IMMUTABLE is required when targeting Android 12 or later.
            val pendingIntent = PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val builder = NotificationCompat.Builder(context, "NotificationChannelCallIn")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.zallefen_string_someone_is_calling))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(Uri.parse("android.resource://" + context.packageName + "/" + R.raw.zallefen_incall_ring))
                .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.notify(10001, builder.build())
        }
        /**
         * Queried through the application context on every read, so the value follows the current
         * system setting rather than a cached one.
         */
        val areNotificationsEnabled: Boolean
            get() {
                val manager = NotificationManagerCompat.from(BaseApplication.getContext())
                return manager.areNotificationsEnabled()
            }
        @JvmStatic
        fun isCallActivity(className: String): Boolean {
            // Exact match on the fully qualified class name; a simple class name returns false.
            return className in callActivityNames
        }
    }
}
