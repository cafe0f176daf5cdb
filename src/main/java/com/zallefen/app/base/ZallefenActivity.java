/*
 * Base activity for the app's screens. It registers with the app event bus in onCreate and
 * unregisters in onDestroy, and most handlers act only while the screen is in the foreground. A
 * static pay-options cache is shared by every instance; showRechargePrompt and refreshPayOptions
 * hand a deferred prompt between them through the static pendingRechargeFromType. Stored payment
 * orders are verified through checkPendingOrders and CheckOrdersCallback, with orderCheckRunning
 * keeping one check in flight at a time. While a call notification is on top, every activity start
 * from here is dropped unless this screen is the call activity.
 */
package com.zallefen.app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.PromptDialogBinding;
import app.util.DrawableUtils;
import app.util.SystemUiHelper;

import api.ResponseObserver;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.gson.Gson;
import com.zallefen.app.ZallefenApplication;
import com.zallefen.app.R;
import com.zallefen.app.base.view.CommonEmptyView;
import com.zallefen.app.data.AllPayOptions;
import com.zallefen.app.data.BatchPayCheckInfo;
import com.zallefen.app.data.ChatCall;
import com.zallefen.app.data.ChatCallMatchPSH;
import com.zallefen.app.data.Coupon;
import com.zallefen.app.data.CouponResp;
import com.zallefen.app.data.PayCheckOrder;
import com.zallefen.app.data.PayCheckOrders;
import com.zallefen.app.data.PayOrderInfo;
import com.zallefen.app.data.TipNotify;
import com.zallefen.app.data.event.ZallefenEventAppBackToMainPage;
import com.zallefen.app.data.event.ZallefenEventAppOverdueSession;
import com.zallefen.app.data.event.ZallefenEventAppScreenOrientation;
import com.zallefen.app.data.event.ZallefenEventPayOptionsCacheUpdate;
import com.zallefen.app.data.event.ZallefenEventPaySuccess;
import com.zallefen.app.data.event.ZallefenEventPromptRecharge;
import com.zallefen.app.data.event.ZallefenEventRatePsh;
import com.zallefen.app.data.event.ZallefenEventRestartAc;
import com.zallefen.app.data.event.ZallefenEventGetVipRecharge;
import com.zallefen.app.data.event.ZallefenEventVIPSuccess;
import com.zallefen.app.socket.SocketConnection;
import com.zallefen.app.ui.call.PendingCallManager;
import com.zallefen.app.ui.call.CallRouter;
import com.zallefen.app.ui.home.view.CouponDialog;
import com.zallefen.app.ui.home.view.RatingDialog;
import com.zallefen.app.ui.promotion.dialog.PromptRechargeDialog;
import com.zallefen.base.dlg.FcCommonDlg;
import com.zallefen.base.ui.BaseActivity;
import com.zallefen.http.rsp.CommonRsp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialog.ConfirmDialog;

import task.PendingTask;

import util.DensityUtil;
import json.JsonUtils;
import util.ToastUtils;

import kotlin.Unit;

public class ZallefenActivity extends BaseActivity {
    /**
     * Static, so any screen can request the coupon check; it is cleared when the coupon request
     * ends, so one setting yields at most one request.
     */
    public static boolean showCouponOnResume;
    /**
     * Recharge prompt source waiting for pay options; -1 means none. It is static, so finish, a
     * back press or a refresh on any screen clears it.
     */
    public static int pendingRechargeFromType = -1;

    /**
     * Shared cache of pay options; null makes onResume fetch it, and it is replaced on every
     * successful refresh.
     */
    public static AllPayOptions payOptions;

    protected CommonEmptyView emptyView;
    protected ActivityResultCallback activityResultCallback;
    /**
     * Each entry is released by disposeAll when the activity is destroyed.
     */
    protected List<PendingTask> pendingDisposables = new ArrayList<>();
    protected List<BasePanel> tipListeners = new ArrayList<>();
    /**
     * Created in onCreate; it places its view through attachView and removes it through
     * detachView.
     */
    protected ScrollingTipController tipOverlay;

    private PromptRechargeDialog promotionDialog = null;

    protected OrientationEventListener orientationListener;
    /**
     * Last reported device angle in degrees, one of 0, 90, 180 or 270; it starts at 0.
     */
    protected int screenOrientation;

    /**
     * Gate shared by all activity-start methods. With a call notification on top, only an activity
     * of the call class may start others; otherwise every start is allowed.
     */
    private boolean isScreenAllowed() {
        if (ZallefenApplication.getApp().isNotificationOnTop()) {
            return CallNotificationHelper.isCallActivity(getClass().getName());
        }
        return true;
    }

    @Override
    public void showLoading() {
        showLoadingText(getString(R.string.zallefen_string_loading));
    }

    private ConfirmDialog reloginDialog = null;

    /**
     * Package-private so CheckOrdersCallback can clear it in onEnd.
     */
    Boolean orderCheckRunning = false;
    private RatingDialog ratingDialog = null;

    /**
     * Requests coupons only when logged in. The dialog appears only if the flag is still set when
     * the reply arrives and a card is returned.
     */
    private void showAvailableCoupon() {
        if (!ZallefenApplication.getInstance().isLoggedIn()) {
            return;
        }
        addDisposable(ZallefenApplication.getInstance().getMainApi().getCoupon(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ResponseObserver<CommonRsp<CouponResp>>() {
                    @Override
                    public void onSuccess(CommonRsp<CouponResp> rsp) {
                        if(rsp!=null && rsp.getCode() == 0){
                            Coupon coupon = rsp.getData().availableExperienceCard();

                            if (coupon != null && showCouponOnResume){
                                new CouponDialog(ZallefenActivity.this, coupon).show();
                            }
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Cleared in onEnd so the next resume does not repeat the request.
                        showCouponOnResume = false;
                    }
                }));

    }

    /**
     * Appends the view as the last child, full size, so it draws over the parent's other children.
     */
    private void addEmptyView(ViewGroup parent) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(emptyView, parent.getChildCount(), layoutParams);
    }

    /**
     * Sends every stored order as one JSON list to the batch check. The running flag blocks a
     * second request until CheckOrdersCallback.onEnd clears it.
     */
    private void checkPendingOrders() {
        if (orderCheckRunning) {
            return;
        }
        PayCheckOrders orders = AppPreferences.getCheckOrders();
        if (orders == null || orders.getOrders() == null || orders.getOrders().isEmpty()) {
            return;
        }
        Collection<PayCheckOrder> allOrders = orders.getOrders().values();
        if (allOrders.isEmpty()) {
            return;
        }
        String json = new Gson().toJson(allOrders);
        orderCheckRunning = true;
        addDisposable(ZallefenApplication.getInstance().getMainApi().checkBatchPayOrders(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CheckOrdersCallback(this)));
    }

    /**
     * Disables clipping on the window content so the tip view can draw past its parent's bounds.
     * It returns null to satisfy the Kotlin Unit callback type.
     */
    private Unit attachView(View contentView, ViewGroup.MarginLayoutParams p) {
        getContentContainer().setClipChildren(false);
        getContentContainer().addView(contentView, p);
        return null;
    }

    private ViewGroup getContentContainer() {
        return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * Restores clipping that attachView turned off, then removes the tip view.
     */
    private Unit detachView(View contentView) {
        getContentContainer().setClipChildren(true);
        getContentContainer().removeView(contentView);
        return null;
    }

    /**
     * Ends the session and the socket, then closes this screen. The view argument is only there to
     * fit the click-listener shape.
     */
    private void logout(View v) {
        ZallefenApplication.getInstance().logout();
        ZallefenApplication.getSocketManager().disconnect();
        finish();
    }

    /**
     * For each order with result 1, type-9 accounts also post the VIP events. The stored order is
     * removed, and an Adjust revenue event is sent only if removal found a stored entry. That way
     * an order already removed is not tracked twice. Example: results [1 with type 9, 0] post both
     * VIP events once, remove and track the first order, and show one success toast.
     */
    final void reportRechargeSuccess(List<BatchPayCheckInfo> orders) {
        if (orders.isEmpty()) {
            return;
        }
        boolean success = false;
        for (BatchPayCheckInfo checkInfo : orders) {
            if (checkInfo.getResult() == 1) {
                PayOrderInfo orderInfo = checkInfo.getOrder();
                if (orderInfo.getAccount_type() == 9) { // 会员
                    ZallefenApplication.getEventBus().post(new ZallefenEventVIPSuccess());
                    ZallefenApplication.getEventBus().post(new ZallefenEventGetVipRecharge());
                }
                PayCheckOrder checkOrder = AppPreferences.removeCheckOrder(orderInfo.getId());
                new StringBuilder().append("send Adjust track start ").append(checkOrder);
                if (checkOrder != null) {
                    AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN");
                    event.setRevenue(orderInfo.getBase_total_price(), orderInfo.getBase_currency());
                    // The order id is attached only when positive; otherwise the event carries
                    // revenue alone.
                    if (orderInfo.getId() > 0) {
                        event.setOrderId(String.valueOf(orderInfo.getId()));
                    }
                    Adjust.trackEvent(event);
                }
                success = true;
            }
        }
        if (success) {
            ToastUtils.showRes(R.string.zallefen_string_recharge_success);
        }
    }

    /**
     * Cancels any earlier dialog first, so repeated expiry events leave one dialog. There is no
     * cancel button, and confirming logs out.
     */
    private void showReloginDialog() {
        if (reloginDialog != null) {
            reloginDialog.cancel();
            reloginDialog = null;
        }
        reloginDialog = new ConfirmDialog(this);
        reloginDialog.setMessage(getString(R.string.zallefen_string_account_ep));
        reloginDialog.setConfirmText(getString(R.string.zallefen_string_relogin));
        reloginDialog.hideCancelButton();
        reloginDialog.setOnConfirmClickListener(v -> logout(v));
        reloginDialog.build();
        reloginDialog.show();
    }

    /**
     * Replaces any open rating dialog. Any star choice is submitted and closes the dialog, and a
     * rating of exactly 5 also opens the app market.
     */
    private void showRatingDialog() {
        if (ratingDialog != null) {
            ratingDialog.dismiss();
            ratingDialog = null;
        }
        ratingDialog = new RatingDialog(this);

        ratingDialog.setOnStarSelectedListener(rating -> {

            // 提交评分
            submitRating(rating);

            ratingDialog.dismiss();
            if (rating == 5) {
                DrawableUtils.Companion.openMarket(this);
            }

            return null;

        });

        ratingDialog.show();
    }

    /**
     * Called from onDestroy; entries are released but stay in the list.
     */
    void disposeAll() {
        for (PendingTask disposable : pendingDisposables) {
            PendingTask.release(disposable);
        }
    }

    /**
     * Skipped when logged out; a thank-you toast appears only on code 0.
     */
    public void submitRating(Float rating) {
        if (!ZallefenApplication.getInstance().isLoggedIn()) {
            return;
        }
        addDisposable(ZallefenApplication.getInstance().getMainApi().rateApp(rating)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ResponseObserver<CommonRsp>() {
                    @Override
                    public void onSuccess(CommonRsp rsp) {
                        if (rsp.getCode() == 0) {
                            ToastUtils.show(getString(R.string.zallefen_string_rate_feedback));
                        }
                    }
                }));
    }

    protected void hideKeyboard(IBinder binder) {
        // A null window token means there is no focused window to hide the keyboard from.
        if (binder == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 监听设备物理方向变化
    protected void initOrientationListener() {
        // Created once and reused; creation does not enable it, enableOrientationListener does.
        if (null == orientationListener) {
            orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (orientation == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    int degree;
                    // Angles within 10 degrees of 0 map to 0, and those within 10 degrees of 90,
                    // 180 or 270 map to that value. Others are ignored, so the last value holds.
                    // Example: 355 gives 0, 95 gives 90, and 45 changes nothing.
                    if ((orientation <= 350) && (orientation >= 10)) {
                        if ((orientation > 80) && (orientation < 100)) {
                            degree = 90;
                        } else if ((orientation > 170) && (orientation < 190)) {
                            degree = 180;
                        } else if ((orientation > 260) && (orientation < 280)) {
                            degree = 270;
                        } else {
                            return;
                        }
                    } else {
                        degree = 0;
                    }
                    new StringBuilder().append("oriention:").append(degree);
                    // Posts only on a real change, carrying the old and new angle, then records
                    // the new one.
                    if (screenOrientation != degree) {
                        ZallefenApplication.getEventBus().post(new ZallefenEventAppScreenOrientation(ZallefenEventAppScreenOrientation.Degree.get(screenOrientation), ZallefenEventAppScreenOrientation.Degree.get(degree)));
                        screenOrientation = degree;
                    }

                }

            };

        }
    }

    public void enableOrientationListener() {
        initOrientationListener();
        orientationListener.enable();
    }

    /**
     * Detaches the view but keeps the instance, so showEmptyView can reattach it.
     */
    protected void removeEmptyView() {
        if (emptyView != null) {
            ViewParent parent = emptyView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(emptyView);
            }
        }
    }

    @Override
    public void finish() {
        // Clears any deferred recharge prompt so it is not replayed after this screen closes.
        // Errors from hiding the keyboard are ignored so finish still runs.
        pendingRechargeFromType = -1;
        try {
            ToastUtils.hideKeyboard(this, getWindow().getDecorView());
        } catch (Throwable e) {
        }
        super.finish();
    }

    protected int dpToPx(float dp) {
        return DensityUtil.dp2px(this, dp);
    }

    /**
     * Truncated to whole pixels, unlike dpToPx. For example, 10 at density 3.0 gives 30.
     */
    public int scaleByDensity(float size) {
        return (int) (size * getResources().getDisplayMetrics().density);
    }

    protected void initSystemUi() {
        SystemUiHelper.init(this);
    }

    public void setStatusBarMode() {
        SystemUiHelper.setLightStatusBar(this, false);
    }

    /**
     * Looks up the container by id; the two-step chain ends in the five-argument showEmptyView
     * with no button.
     */
    protected CommonEmptyView showEmptyViewById(int viewId, int iconResId, CharSequence emptyMsg) {
        return showEmptyViewInGroup(findViewById(viewId), iconResId, emptyMsg);
    }

    protected CommonEmptyView showEmptyView(int viewId, int iconResId, CharSequence emptyMsg) {
        return showEmptyViewById(viewId, iconResId, emptyMsg);
    }

    /** Hides the empty view again. */
    protected void showContent() {
        removeEmptyView();
    }

    protected CommonEmptyView showEmptyViewInGroup(ViewGroup contentContainer, int iconResId, CharSequence emptyMsg) {
        return showEmptyView(contentContainer, iconResId, emptyMsg, null, null);
    }

    /**
     * One empty view per activity. It is created and appended on first use, reattached if
     * detached, and moved if it sits under another parent, then filled and made visible. A null
     * button text and listener are passed through unchanged.
     */
    protected CommonEmptyView showEmptyView(ViewGroup contentContainer, int iconResId, CharSequence emptyMsg, String buttonTxt, View.OnClickListener clickListener) {
        if (emptyView == null) {
            emptyView = new CommonEmptyView(this);
            addEmptyView(contentContainer);
        } else {
            ViewParent parent = emptyView.getParent();
            if (parent == null) {
                addEmptyView(contentContainer);
            } else if (parent != contentContainer) {
                ((ViewGroup) parent).removeView(emptyView);
                addEmptyView(contentContainer);
            }
        }
        emptyView.setIcon(iconResId)
                .setMessage(emptyMsg)
                .setButton(buttonTxt, clickListener)
                .setVisibility(View.VISIBLE);
        return emptyView;
    }

    public void showPromptDialog(String key) {

        // Returns at once when notifications are already enabled; otherwise the dialog appears
        // only when AppPreferences.isFirstTodayFor(key) is true.
        if (CallNotificationHelper.CallNotificationUtils.getAreNotificationsEnabled()) {
            return;
        }
        if (!AppPreferences.isFirstTodayFor(key)) return;

        final PromptDialogBinding binding = PromptDialogBinding.inflate(getLayoutInflater());
        new FcCommonDlg(this).setCustomView(binding.getRoot(), new FcCommonDlg.DialogListener() {
            @Override
            public void onCreated(@NonNull Dialog dialog) {
                DrawableUtils.Companion styler = DrawableUtils.Companion;
                styler.applyGradient(binding.title);
                styler.applyGradient(binding.okBtn);
                styler.applyGradient(binding.cancelBtn);

                binding.okBtn.setOnClickListener(v -> onAgreeClick(dialog, v));
                binding.cancelBtn.setOnClickListener(v -> onCancelClick(dialog, v));

            }

            @Override
            public void onDismissed(@NonNull Dialog dialog) {
            }

            // Closes the dialog, then opens the system notification settings for this app.
            private void onAgreeClick(Dialog dialog, View v) {
                dialog.dismiss();
                CallNotificationHelper.CallNotificationUtils.openNotificationSettings(ZallefenActivity.this);
            }

            private static void onCancelClick(Dialog dialog, View v) {
                dialog.dismiss();
            }
        }).build().show();
    }

    /**
     * Without popup data, the request is stored, loading is shown and options are fetched. The
     * fetch then posts ZallefenEventPromptRecharge, which comes back here once the data exists. Only
     * a fromType above 0 survives that round trip.
     */
    public void showRechargePrompt(int fromType) {
        if (payOptions == null || payOptions.getPopup() == null) {
            pendingRechargeFromType = fromType;
            if (ZallefenApplication.getInstance().isLoggedIn()) {
                showLoading();
            }
            refreshPayOptions();
            return;
        }
        // Clears the loading indicator that the deferred path showed while pay options were
        // fetched.
        hideLoading();
        // At most one prompt dialog is shown at a time.
        if (promotionDialog != null && promotionDialog.isShowing()) {
            return;
        }
        promotionDialog = new PromptRechargeDialog(this, payOptions.getPopup(), fromType);
        promotionDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The callback runs once and is cleared, so a later result is not delivered to it again.
        if (activityResultCallback != null) {
            activityResultCallback.onResult(requestCode, resultCode, data);
            activityResultCallback = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A back press abandons any deferred recharge prompt.
        pendingRechargeFromType = -1;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it none of the @Subscribe handlers
        // below receive events.
        ZallefenApplication.getEventBus().register(this);
        initSystemUi();
        setStatusBarMode();
        // Lets content extend behind the navigation bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        ZallefenActivity that = this;
        tipOverlay = new ScrollingTipController(this);
        tipOverlay.setPositioner((v, p) -> that.attachView(v, p));
        tipOverlay.setDismissCallback(v -> that.detachView(v));
    }

    @Override
    protected void onDestroy() {
        // Unregisters, stops orientation updates and releases pending tasks. It also closes every
        // dialog this screen owns, so none outlives its activity's window.
        super.onDestroy();
        ZallefenApplication.getEventBus().unregister(this);
        releaseOrientationListener();
        disposeAll();
        if (reloginDialog != null) {
            reloginDialog.cancel();
            reloginDialog = null;
        }
        if (promotionDialog != null) {
            promotionDialog.cancel();
            promotionDialog = null;
        }
        if (ratingDialog != null){
            ratingDialog.dismiss();
            ratingDialog = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZallefenEventAppOverdueSession event) {
        // Only the foreground screen offers relogin; background screens simply close.
        if (foreground) {
            showReloginDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToastUtils.hideKeyboard(this, getWindow().getDecorView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the coupon check requested by some other screen.
        if (showCouponOnResume) {
            showAvailableCoupon();
        }
        // Fills the shared cache if no screen has loaded it yet.
        if (payOptions == null) {
            refreshPayOptions();
        }

        // The call manager's result is ignored; the socket is then made to reconnect if needed.
        PendingCallManager.instance.checkPendingCall(this, result -> onCallManagerResult(result));
        SocketConnection.getInstance().ensureConnected();
    }

    /**
     * Does nothing when isScreenAllowed refuses. A new call replaces any stored callback, so only
     * the latest request is answered.
     */
    public void startActivityForResultWithCallback(Intent intent, int requestCode, ActivityResultCallback callback) {
        if (!isScreenAllowed()) {
            return;
        }
        startActivityForResult(intent, requestCode);
        activityResultCallback = callback;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZallefenEventAppBackToMainPage event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatCall call) {
        // Background screens ignore incoming calls, so only the visible one routes them.
        if (foreground) {
            CallRouter.INSTANCE.showCall(call, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZallefenEventRestartAc ac) {
        // Starts the activity class carried by the event, from the foreground screen only.
        if (foreground) {
            startActivity(new Intent(this, ac.getClassName()));
        }
    }

    // 匹配到的主播
    // 强制拉起来电页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatCallMatchPSH callMatch) {
        if (foreground) {
            CallRouter.INSTANCE.showCall(callMatch.getCall(), this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TipNotify notify) {
        // The tip overlay shows the icon and message from the notification on the foreground
        // screen only.
        if (foreground) {
            tipOverlay.show(notify.getIcon_url(), notify.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZallefenEventPromptRecharge event) {
        if (!foreground) {
            return;
        }
        if (promotionDialog != null && promotionDialog.isShowing()) {
            return;
        }
        showRechargePrompt(event.getFromType());
    }

    // 充值成功后刷新支付选项
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZallefenEventPaySuccess event) {
        // Every registered screen runs this, so each one starts its own refresh request.
        refreshPayOptions();
        ZallefenApplication.getInstance().fetchUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZallefenEventRatePsh event) {
        if (!ZallefenApplication.getInstance().isLoggedIn()) {
            return;
        }
        if (!foreground) {
            return;
        }
        if (ZallefenApplication.getInstance().isLoggedIn()) {
            showRatingDialog();
        }
    }

    /**
     * Callable from any thread; the check, its flag and its subscription run on the UI thread.
     */
    public void checkOrdersOnUiThread() {
        ZallefenActivity that = ZallefenActivity.this;
        runOnUiThread(() -> that.checkPendingOrders());
    }

    /**
     * Disables and drops the listener, so the next initOrientationListener builds a new one.
     */
    public void releaseOrientationListener() {
        if (null != orientationListener) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    /**
     * No-op when logged out. On code 0 it replaces the shared cache, announces the update, then
     * replays and clears a pending prompt when popup data exists. A prompt still pending at the
     * end is dropped and loading is hidden.
     */
    public void refreshPayOptions() {
        if (!ZallefenApplication.getInstance().isLoggedIn()) {
            return;
        }
        addDisposable(ZallefenApplication.getInstance().getMainApi().getAllPayOptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ResponseObserver<CommonRsp<AllPayOptions>>() {
                    @Override
                    public void onSuccess(CommonRsp<AllPayOptions> rsp) {
                        new StringBuilder().append("updatePayOptions resp:").append(JsonUtils.toJson(rsp));
                        if (rsp.getCode() == 0) {
                            payOptions = rsp.getData();
                            ZallefenApplication.getEventBus().post(new ZallefenEventPayOptionsCacheUpdate());
                            // Only a fromType above 0 with popup data is replayed through the bus.
                            // Clearing it here makes onEnd skip hideLoading, and the replayed
                            // showRechargePrompt hides loading itself.
                            if (pendingRechargeFromType > 0 && payOptions != null && payOptions.getPopup() != null) {
                                ZallefenApplication.getEventBus().post(new ZallefenEventPromptRecharge(pendingRechargeFromType));
                                pendingRechargeFromType = -1;
                            }
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // A prompt still pending here got no usable popup data. Example:
                        // showRechargePrompt(2) with an empty cache, then a reply without a popup,
                        // resets the value to -1 and hides loading with no dialog.
                        if (pendingRechargeFromType != -1) {
                            pendingRechargeFromType = -1;
                            hideLoading();
                        }
                    }

                }));
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A null result is ignored rather than passed to the base class.
        if (disposable != null) {
            super.addDisposable(disposable);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public void startActivity(Intent intent) {
        // A refused start is dropped silently; after an allowed one the keyboard is hidden, and
        // errors from that are ignored.
        if( !isScreenAllowed()) {
            return;
        }
        super.startActivity(intent);
        try {
            ToastUtils.hideKeyboard(this, getWindow().getDecorView());
        } catch (Throwable e) {
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if( !isScreenAllowed()) {
            return;
        }
        super.startActivityForResult(intent, requestCode);
        try {
            ToastUtils.hideKeyboard(this, getWindow().getDecorView());
        } catch (Throwable e) {
        }
    }

    /**
     * Entries are only added or removed here.
     */
    public void addTipListener(BasePanel listener) {
        tipListeners.add(listener);
    }

    public void removeTipListener(BasePanel listener) {
        tipListeners.remove(listener);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public boolean isForeground() {
        return foreground;
    }

    /**
     * Accepts and ignores the pending-call result; null stands in for the Kotlin Unit return.
     */
    private static Unit onCallManagerResult(Boolean success) {
        return null;
    }

    /**
     * The boolean return value is not read by ZallefenActivity.
     */
    public interface ActivityResultCallback {
        /**
         * Called at most once per stored registration, before super.onActivityResult.
         */
        boolean onResult(int requestCode, int resultCode, Intent data);
    }
}
