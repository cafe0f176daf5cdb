/*
 * Carries a first-charge offer's video, text image and charge option, and works out how long its
 * countdown has left from an end time kept in AppPreferences.
 */
package com.zallefen.app.data

import com.zallefen.app.base.AppPreferences

class FirstChargeActivityVO {
    var id: Long = 0
    var video_info: Video? = null
    var text_img_info: ImageInfo? = null
    var option: CoinChargeData? = null

    companion object {

        const val COUNT_DOWN_DURATION_DEFAULT = (1 * 24 * 60 * 60 * 1000).toLong()

        // Remaining time until the stored end time; restarts a full day when expired or out of range
        @JvmStatic
        val countDownDuration: Long
            get() {
                var firstChargeDuration = AppPreferences.getFirstChargeFloatEndTime() - System.currentTimeMillis()
                // Example: an end three hours ahead returns 10,800,000; a passed end, or one over
                // a day ahead, is reset, so reading this getter writes preferences.
                if (firstChargeDuration <= 0L || firstChargeDuration > COUNT_DOWN_DURATION_DEFAULT) {
                    AppPreferences.saveFirstChargeFloatEndTime(System.currentTimeMillis() + COUNT_DOWN_DURATION_DEFAULT)
                    firstChargeDuration = COUNT_DOWN_DURATION_DEFAULT
                }
                return firstChargeDuration
            }
    }
}
