package com.zallefen.app.ui.lottery

import api.ResponseObserver
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.base.AppPreferences
import com.zallefen.app.data.OperationalActivityVo
import com.zallefen.app.data.event.ZallefenEventLotteryActivityChange
import com.zallefen.http.rsp.CommonRsp
import io.reactivex.disposables.Disposable
import json.JsonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Process-wide singleton; it holds the running request so that only one activity fetch is in
 * flight at a time.
 */
class LotteryActivityManager private constructor() {
    private var requestDisposable:Disposable? = null
    private var lastRequestTime:Long = System.currentTimeMillis()
    private  var createTime:Long = System.currentTimeMillis()
    companion object {
        private var instance:LotteryActivityManager? = null
        private var requestIntervalMs: Int = 10000
        // Synchronized so that concurrent first calls still create a single instance.
        @Synchronized
         fun getInstance(): LotteryActivityManager {
            if (instance == null) {
                instance = LotteryActivityManager()
            }
            return instance!!
        }
    }
    /**
     * Returns the stored activity only if it is still usable. A lottery qualifies with id > 0 and
     * either not joined with remainDisplayTime > 0, or joined with draw_number_remain > 0.
     * Otherwise the activity is returned only if it is a first-charge activity. A null or empty
     * stored string gives null.
     */
    fun getActiveLottery(): OperationalActivityVo? {
        // 读取本地保存的活动数据
        val activityJson = AppPreferences.getOperationalActivity()
        var activity:OperationalActivityVo? = null
        if (activityJson.isNullOrEmpty().not()) {
            activity = JsonUtils.fromJson(activityJson, OperationalActivityVo::class.java)
        }
        activity?.let { vo ->
            // 验证有效性
            val isLottery =  if (vo.isLottery()) {
                val lottery = vo.lottery

                // 检查抽奖活动是否有效
                if (lottery != null && lottery.id > 0) {

                    // 检查未参与（仅基于时间）
                    // The stored display time counts from the last fetch, so the time since
                    // then is taken off: the countdown goes on across rebinds and ends at 0.
                    lottery.remainDisplayTime -= System.currentTimeMillis() - lastRequestTime
                    if (lottery.participated != true &&
                        lottery.remainDisplayTime > 0
                    ) {
                        return vo
                    }
                    // 检查已参与且仍有剩余抽奖次数
                    if (lottery.participated == true &&
                        lottery.draw_number_remain > 0
                    ) {
                        return vo
                    }
                }
                // An invalid lottery falls through to the first-charge check instead of returning
                // null here.
                false
            }else false
            if (isLottery||vo.isFirstCharge()){
                return vo
            }
        }
        return null
    }


    /**
     * 获取运营活动并发送变更事件
     * @param force      是否强制请求
     */
    fun fetchLotteryActivity( force:Boolean) {
        // 检查是否正在请求中
        if (requestDisposable != null && !requestDisposable!!.isDisposed) {
            // While an earlier request is still running, this call does nothing.
            return
        }
        requestDisposable = ZallefenApplication.getApp().getMainApi().getOperationalActivities()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseObserver<CommonRsp<Map<String, List<OperationalActivityVo>>>>(){
                override fun onStart() {
                    super.onStart()
                }

                override fun onFailure(msg: String) {

                }

                // Clearing requestDisposable here is what lets the next fetchLotteryActivity call
                // start a request.
                override fun onEnd() {
                    super.onEnd()
                    requestDisposable?.dispose()
                    requestDisposable = null
                }

                override fun onSuccess(retData:CommonRsp<Map<String, List<OperationalActivityVo>>> ) {
                    if (retData.code == 0) {
                        // The stored display time counts from here, so only a fetch that stores
                        // fresh data starts the countdown again.
                        lastRequestTime = System.currentTimeMillis()
                        var hasActiveActivity:Boolean = false
                        retData.data.get("activities")?.let {
                                 if (it.isEmpty().not()){
                                     // Only the first activity in the list is stored.
                                     AppPreferences.saveOperationalActivity(JsonUtils.toJson(it.get(0)))
                                     // The end time is set only once, to now + 86,400,000 ms (24 ×
                                     // 3600 × 1000, one day), and later refreshes keep it until it
                                     // is cleared below.
                                     if (AppPreferences.getFirstChargeFloatEndTime()<= 0){
                                         AppPreferences.saveFirstChargeFloatEndTime(System.currentTimeMillis() + 86400000L)
                                     }
                                     hasActiveActivity = true;
                                 }
                             }
                             // 没有活动时清除本地数据
                        if (!hasActiveActivity){
                            AppPreferences.saveOperationalActivity("")
                            AppPreferences.saveFirstChargeFloatEndTime(0)
                        }
                        // Posted on every code 0 response, including when nothing was found, so
                        // listeners re-read getActiveLottery.
                        ZallefenApplication.getEventBus().post(ZallefenEventLotteryActivityChange());
                    }
                }

            })
    }
}
