/*
 * Handles the server reply to the batch check of stored payment orders that
 * ZallefenActivity.checkPendingOrders starts. A code-0 reply hands the per-order results to
 * reportRechargeSuccess and then posts a pay-success event. Any other code shows the server
 * message as a toast. The activity's orderCheckRunning flag is cleared in onEnd, so the next check
 * can start.
 */
package com.zallefen.app.base;

import android.text.TextUtils;

import api.ResponseObserver;

import com.zallefen.app.ZallefenApplication;
import com.zallefen.app.R;
import com.zallefen.app.data.BatchPayCheckInfo;
import com.zallefen.app.data.BatchPayOrders;
import com.zallefen.app.data.event.ZallefenEventPaySuccess;
import com.zallefen.http.rsp.CommonRsp;

import java.util.List;

import util.ToastUtils;

class CheckOrdersCallback extends ResponseObserver<CommonRsp<BatchPayOrders>> {
    final ZallefenActivity activity;
    CheckOrdersCallback(ZallefenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(CommonRsp<BatchPayOrders> rsp) {
        // Code 0 with an order list reports the orders and posts ZallefenEventPaySuccess, even for an
        // empty list. A null list posts nothing.
        if (rsp.getCode() == 0) {
            BatchPayOrders data = rsp.getData();
            List<BatchPayCheckInfo> orders = data.getOrders();
            if( orders == null ) {
                return;
            }
            activity.reportRechargeSuccess(orders);
            ZallefenApplication.getEventBus().post(new ZallefenEventPaySuccess());
        } else {
            String msg = rsp.getMsg();
            // A blank server message falls back to the generic recharge-failure string, so the
            // toast is never empty.
            if (TextUtils.isEmpty(msg)) {
                msg = activity.getString(R.string.zallefen_string_recharge_fail);
            }
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // Without this reset, every later checkPendingOrders call would return early and stored
        // orders would never be checked again.
        activity.orderCheckRunning = false;
    }

    @Override
    public void onFailure(String message) {
        super.onFailure(message);
        // A transport failure shows the recharge-delay string instead of the failure message,
        // since the stored orders stay in place for a later check.
        ToastUtils.show(activity.getString(R.string.zallefen_string_recharge_delay));
    }
}
