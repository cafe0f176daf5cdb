/*
 * Holds one screen-bright wake lock while an incoming call rings. acquire does nothing while the
 * lock is held, release drops the lock and forgets it, and markActive and clearState simply call
 * these two.
 */
package com.zallefen.app.ui.call

import android.content.Context
import android.os.PowerManager
import com.zallefen.base.BaseApplication

/**
 * Keeps the screen on and lit while an incoming-call screen rings.
 */
object CallStateHolder {
    private var wakeLock: PowerManager.WakeLock? = null

    @Suppress("DEPRECATION")
    fun acquire() {
        if (wakeLock?.isHeld == true) return
        val power = BaseApplication.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        // The 60-second timeout frees the lock by itself if release never comes.
        wakeLock = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "zallefen:incoming_call").apply { acquire(60_000L) }
    }

    fun release() {
        wakeLock?.takeIf { it.isHeld }?.release()
        wakeLock = null
    }

    fun markActive() = acquire()

    fun clearState() = release()
}
