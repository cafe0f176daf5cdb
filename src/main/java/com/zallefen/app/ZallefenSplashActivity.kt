/*
 * Shows the splash layout for about one second, then launches the next screen through
 * CallPermissionHelper and closes itself. On create it initializes ScreenUtil, records the root
 * view's measured height once layout has run, and schedules navigation with a delayed empty
 * Observable whose subscription goes to addDisposable. Every start and finish of an activity here
 * turns off the transition animation.
 */
package com.zallefen.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zallefen.app.base.ZallefenActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import screen.ScreenUtil
import observers.SimpleObserver
import java.util.concurrent.TimeUnit

class ZallefenSplashActivity : ZallefenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zallefen_layout_activity_splash)
        ScreenUtil.init(this)
        // post runs after the first layout pass, so the root view has a real height to read
        // instead of 0.
        findViewById<View>(R.id.root_view).post { this.recordRootHeight(this) }
        // An empty Observable emits nothing and only completes, so delay postpones that completion
        // by 1000 ms and doOnComplete triggers navigation once, on the main thread.
        Observable.empty<Any>()
                .delay(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { this.navigateAfterSplash(this) }
                .doOnSubscribe { addDisposable(it) }
                .subscribe(SimpleObserver())
    }

    private fun navigateAfterSplash(activity: ZallefenSplashActivity) {
        activity.navigateToMain()
    }

    private fun recordRootHeight(activity: ZallefenSplashActivity) {
        // Check the root view height on its first measure
        val height = activity.findViewById<View>(R.id.root_view).height
        // If bigger, record the new height
        if (height > ScreenUtil.getScreenHeight()) {
            ScreenUtil.setScreenHeight(activity.findViewById<View>(R.id.root_view).height)
        }
    }

    private fun navigateToMain() {
        CallPermissionHelper.launch(this)
        finish()
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(0, 0)
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
