package com.zallefen.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zallefen.app.base.AppPreferences;
import com.zallefen.app.base.CurrentCallManager;
import com.zallefen.app.data.ChatCall;
import com.zallefen.app.data.ConfigRsp;
import com.zallefen.app.data.OnlineStatus;
import com.zallefen.app.data.User;
import com.zallefen.app.data.event.ZallefenEventAppUpdate;
import com.zallefen.app.data.event.ZallefenEventProfileUserInfoChanged;
import com.zallefen.app.push.PushMessageRouter;
import com.zallefen.app.socket.SocketConnection;
import com.zallefen.app.ui.call.PendingCallManager;
import com.zallefen.app.ui.call.ZallefenPhoneCallNotifyActivity;
import com.zallefen.app.ui.media.video.VideoCacheProxy;
import com.zallefen.base.BaseApplication;
import com.zallefen.base.model.ClientInfo;
import com.zallefen.http.model.CommonLoginData;
import com.zallefen.http.rsp.CommonRsp;

import com.onesignal.OneSignal;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import api.ApiClient;
import api.ResponseObserver;
import app.network.ApiService;
import common.AppConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import util.log.Logger;

/**
 * The application: builds the API client from the stored session, holds the signed-in user,
 * the event bus, the socket manager and the call state.
 */
public class ZallefenApplication extends BaseApplication {

    public static ZallefenApplication instance;
    public static ZallefenApplication app;
    /** The signed-in account: the same object, read as {@code account.user}. */
    public static ZallefenApplication account;
    public static EventBus eventBus;
    public static SocketConnection socketManager;
    /** The order id of the purchase in progress. */
    public static String orderId;

    private static Session session;

    private ApiClient apiClient;
    private ApiService mainApi;
    /** The own user as the server last returned it (else read from the local store; empty while signed out). */
    public User user;
    /** The user last handed to the local store, with the fields that the store does not keep. */
    private User savedUser;
    private ConfigRsp config;
    private ClientInfo clientInfo;
    private int mode = -1;
    private ChatCall onGoingCall;
    private boolean auditing;
    private final Map<Long, OnlineStatus> onlineStatuses = new ConcurrentHashMap<>();

    /** The own uid and the base API, as {@code getSession().myUid} / {@code getSession().api}. */
    public static class Session {
        public final long myUid;
        public final api.ApiService api;

        Session(long myUid, api.ApiService api) {
            this.myUid = myUid;
            this.api = api;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app = this;
        account = this;
        eventBus = EventBus.builder().build(); // one bus per application, bound to its main looper
        AppConfig.init(this);
        refreshUserData();
        buildApi();
        new CurrentCallManager();
        eventBus.register(PendingCallManager.instance);
        impl.DefaultImageLoader.getInstance(this);
        socketManager = SocketConnection.getInstance();
        initPush();
        VideoCacheProxy.Companion.getInstance().init(this, getString(R.string.app_name));
        fetchConfig();
    }

    /** Pushes go to the router: a received one is recorded, a tapped one opens its screen. */
    private void initPush() {
        OneSignal.initWithContext(this);
        OneSignal.setNotificationReceivedHandler(PushMessageRouter.Companion::onNotificationReceived);
        OneSignal.setNotificationOpenedHandler(n -> PushMessageRouter.Companion.onPushClicked(
                n.getAdditionalData() == null ? null : n.getAdditionalData().optString("url", null), n.getTitle()));
    }

    public static ZallefenApplication getInstance() {
        return instance;
    }

    public static ZallefenApplication getApp() {
        return instance;
    }

    public static ZallefenApplication app() {
        return instance;
    }

    public static EventBus getEventBus() {
        return eventBus;
    }

    public static SocketConnection getSocketManager() {
        return socketManager;
    }

    public static Session getSession() {
        if (session == null || session.myUid != instance.getUid()) {
            session = new Session(instance.getUid(), instance.apiClient.getApiService());
        }
        return session;
    }

    public static Session getNetwork() {
        return getSession();
    }

    /** (Re)creates the client with the stored session and secret. */
    private void buildApi() {
        apiClient = ApiClient.getInstance(AppPreferences.getUserSession(), AppPreferences.getSecretKey(),
                AppConfig.baseUrl(), null);
        mainApi = apiClient.getService(ApiService.class);
        session = null;
    }

    /** Per-user counters, tokens and orders; one file per signed-in uid. */
    public SharedPreferences getUserPreferences() {
        return getSharedPreferences("zallefen_user_" + getUid(), MODE_PRIVATE);
    }

    public ApiService getMainApi() {
        return mainApi;
    }

    public ApiService getApi() {
        return mainApi;
    }

    public ApiService getApiService() {
        return mainApi;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppPreferences.getUserSession()) && getUid() > 0;
    }

    /** Signed in, and the fill-profile steps (gender, birthday) are done. */
    public boolean isProfileFilled() {
        return user != null && user.getGender() > 0 && !TextUtils.isEmpty(user.getBirthday());
    }

    /** Reloads the own user: the one last saved while the store holds that user, else what the store holds. */
    public void refreshUserData() {
        User stored = AppPreferences.getMyUserInfo();
        user = savedUser != null && savedUser.getUid() == stored.getUid() ? savedUser : stored;
    }

    /** Called by AppPreferences.saveMyUserInfo with the user that it stores. */
    public void onUserSaved(User user) {
        savedUser = user;
    }

    /** After sign-in: the client signs with the new session, the socket connects. */
    public void onUserLoggedIn() {
        buildApi();
        SocketConnection.getInstance().ensureConnected();
        fetchConfig();
    }

    /** Without a session, every screen but the first closes and the sign-in screen opens. */
    public void checkLoginState() {
        if (!isLoggedIn()) {
            logout();
            Activity top = getTopActivity();
            if (top != null) {
                CallPermissionHelper.INSTANCE.launch(top);
            }
        }
    }

    public void logout() {
        disconnectSocket();
        AppPreferences.clearMyUserInfo();
        AppPreferences.saveUserSession("");
        refreshUserData();
        onlineStatuses.clear();
        buildApi();
    }

    public void disconnectSocket() {
        SocketConnection.getInstance().disconnect();
    }

    /** Refreshes the own user from the server (user_info), stores it and tells the screens. */
    public void fetchUserInfo() {
        if (!isLoggedIn()) {
            return;
        }
        getSession().api.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<CommonRsp<CommonLoginData>>() {
                    @Override
                    public void onSuccess(CommonRsp<CommonLoginData> rsp) {
                        if (rsp.getCode() == 0 && rsp.getData() != null && rsp.getData().getUser() != null) {
                            setUser(new User(rsp.getData().getUser()));
                        }
                    }
                });
    }

    private void fetchConfig() {
        mainApi.getConfig(buildClientInfo().toJson())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<CommonRsp<ConfigRsp>>() {
                    @Override
                    public void onSuccess(CommonRsp<ConfigRsp> rsp) {
                        if (rsp.getCode() == 0) {
                            config = rsp.getData();
                            if (config.app_update != null) {
                                AppPreferences.saveAppUpdateInfo(config.app_update.url, config.app_update.desc);
                                AppPreferences.saveAppUpdateNeeded(config.app_update.type);
                                eventBus.post(new ZallefenEventAppUpdate());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /** True while the incoming-call screen is the top screen. */
    public boolean isNotificationOnTop() {
        return getTopActivity() instanceof ZallefenPhoneCallNotifyActivity;
    }

    public boolean isAuditing() {
        return auditing;
    }

    /** The own user as the server returned it (after a refresh or an edit): stored, and the screens redraw. */
    public void setUser(User user) {
        AppPreferences.saveMyUserInfo(user);
        this.user = user;
        eventBus.post(new ZallefenEventProfileUserInfoChanged());
    }

    /** The own user, never null (an empty user while signed out). */
    public User getUser2() {
        return user != null ? user : new User();
    }

    public User getCurrentUser() {
        return getUser2();
    }

    public long getUid() {
        return user != null ? user.getUid() : 0;
    }

    public long currentUid() {
        return getUid();
    }

    public long getCurrentUid() {
        return getUid();
    }

    public String getUserCode() {
        return getUser2().getUcode();
    }

    public String getUserHeadUrl() {
        return getUser2().getAvatar_url();
    }

    /** The country regions are listed by the own uid. */
    public long getCountryCode() {
        return getUid();
    }

    public ConfigRsp getConfig() {
        return config;
    }

    public ClientInfo getClientInfo() {
        if (clientInfo == null) {
            clientInfo = buildClientInfo();
        }
        return clientInfo;
    }

    @SuppressLint("HardwareIds")
    public ClientInfo buildClientInfo() {
        ClientInfo info = new ClientInfo();
        info.setVersion(versionName());
        info.setBrand(Build.BRAND);
        info.setModel(Build.MODEL);
        info.setSystem("Android " + Build.VERSION.RELEASE);
        info.setLang(Locale.getDefault().getLanguage());
        info.setAppPackage(getPackageName());
        SharedPreferences prefs = getAppPreferences();
        String deviceId = prefs.getString("zallefen_device_id", null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
            prefs.edit().putString("zallefen_device_id", deviceId).apply();
        }
        info.setDevice_id(deviceId);
        return info;
    }

    public OnlineStatus getOnlineStatus(long uid) {
        return onlineStatuses.get(uid);
    }

    /** Called by the socket layer with each online-status answer. */
    public void setOnlineStatus(long uid, OnlineStatus status) {
        onlineStatuses.put(uid, status);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ChatCall getOnGoingCall() {
        return onGoingCall;
    }

    public void setOnGoingCall(ChatCall onGoingCall) {
        this.onGoingCall = onGoingCall;
    }

    public void trackEvent(String name, int value) {
        Logger.INSTANCE.info("track", name + "=" + value);
    }

    public void trackEventWithParams(String name, HashMap<String, String> params) {
        Logger.INSTANCE.info("track", name + params);
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "1.0";
        }
    }
}
