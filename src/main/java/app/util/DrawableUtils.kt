package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zallefen.app.R
import com.zallefen.app.ui.call.ZallefenPhoneCallNotifyActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import util.ToastUtils
import java.util.concurrent.TimeUnit

/**
 * Drawing and small UI chores: gradients, the store page, messages and delayed actions.
 */
class DrawableUtils {
    companion object {
        /** The number formats, also reachable as DrawableUtils.GradientUtils. */
        @JvmField
        val GradientUtils = app.util.GradientUtils

        @JvmField
        val gradientUtils = app.util.GradientUtils

        /** The app's page in the store app, or on the store's web site. */
        @JvmStatic
        fun openMarket(activity: Activity) {
            val pkg = activity.packageName
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
            } catch (e: ActivityNotFoundException) {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")))
                } catch (ignored: ActivityNotFoundException) {
                }
            }
        }

        /** The app's two brand colours: across a text's letters, or as a view's background. */
        @JvmStatic
        fun applyGradient(view: View) {
            val start = ContextCompat.getColor(view.context, R.color.zallefen_color_primary)
            val end = ContextCompat.getColor(view.context, R.color.zallefen_color_accent)
            if (view is TextView) {
                val width = view.paint.measureText(view.text.toString()).coerceAtLeast(1f)
                view.paint.shader = LinearGradient(0f, 0f, width, 0f, start, end, Shader.TileMode.CLAMP)
                view.invalidate()
            } else {
                view.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(start, end))
            }
        }

        @JvmStatic
        fun showMessage(@StringRes resId: Int) {
            ToastUtils.showRes(resId)
        }

        @JvmStatic
        fun createGradient(orientation: GradientDrawable.Orientation, colorRes: IntArray, radius: Int): GradientDrawable =
            app.util.GradientUtils.create(orientation, colorRes, radius)

        /** Runs [action] on the main thread after [seconds]; disposing cancels it. */
        @JvmStatic
        fun delayedAction(seconds: Long, action: () -> Unit): Disposable =
            Observable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { action() }

        /** True while the screen is the incoming-call screen. */
        @JvmStatic
        fun isDpk(activity: Activity): Boolean = activity is ZallefenPhoneCallNotifyActivity
    }
}
