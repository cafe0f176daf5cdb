/*
 * Static accessors keep app and user state in Android SharedPreferences, reached through the
 * application singleton. Install referrer data, the cached profile of the signed-in user, update
 * info, the session and the key use the store from getAppPreferences, while counters, upload
 * tokens, notification state and pending payment checks use getUserPreferences. Every setter
 * writes with apply, so later reads in the same process see the value at once while the disk write
 * finishes in the background. Structured values (the user extension, pending payment orders, the
 * latest system notification) are stored as JSON strings through JsonUtils and rebuilt on each
 * read, and reads fall back to sentinel defaults such as -1, 0, false or an empty string when a
 * key was never written.
 */
package com.zallefen.app.base;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zallefen.app.ZallefenApplication;
import com.zallefen.app.R;
import com.zallefen.app.data.PayCheckOrder;
import com.zallefen.app.data.PayCheckOrders;
import com.zallefen.app.data.SysNotifyLatestInfo;
import com.zallefen.app.data.User;
import com.zallefen.app.data.UserExtend;
import com.zallefen.base.BaseApplication;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

import json.JsonUtils;
import util.ToastUtils;

/**
 * Every member is static and the class keeps no fields, so callers use it without an instance and
 * all state lives in the preference stores.
 */
public class AppPreferences {
    /**
     * The referrer is stored as given; getInstallReferrer returns null, not an empty string, when
     * nothing was saved.
     */
    public static void saveInstallReferrer(String referrer){
        ZallefenApplication.getInstance().getAppPreferences().edit().putString("zallefen_install_referrer", referrer).apply();
    }

    public static String getInstallReferrer(){
        return ZallefenApplication.getInstance().getAppPreferences().getString("zallefen_install_referrer", null);
    }

    /**
     * The value is stored without unit conversion, and the getter's default of 0 means a zero read
     * cannot be told apart from one that was never saved.
     */
    public static void saveInstallBeginTimestamp(long timestamp){
        ZallefenApplication.getInstance().getAppPreferences().edit().putLong("zallefen_install_begin_timestamp_seconds", timestamp).apply();
    }

    public static long getInstallBeginTimestamp(){
        return ZallefenApplication.getInstance().getAppPreferences().getLong("zallefen_install_begin_timestamp_seconds", 0);
    }

    public static void saveReferrerClickTimestamp(long timestamp){
        ZallefenApplication.getInstance().getAppPreferences().edit().putLong("zallefen_referrer_click_timestamp_seconds", timestamp).apply();
    }

    public static long getReferrerClickTimestamp(){
        return ZallefenApplication.getInstance().getAppPreferences().getLong("zallefen_referrer_click_timestamp_seconds", 0);
    }

    /**
     * Defaults to false on read, so the flag only reads true after an explicit save with true.
     */
    public static void saveInstantExperienceLaunched(boolean launched){
        ZallefenApplication.getInstance().getAppPreferences().edit().putBoolean("zallefen_instant_experience_launched", launched).apply();
    }

    public static boolean isInstantExperienceLaunched(){
        return ZallefenApplication.getInstance().getAppPreferences().getBoolean("zallefen_instant_experience_launched", false);
    }

    /**
     * Defaults to false on read, so until this is saved with true the upload counts as not done.
     */
    public static void saveUploadedAdjustInfo(boolean uploaded){
        ZallefenApplication.getInstance().getAppPreferences().edit().putBoolean("zallefen_uploaded_adjust_info", uploaded).apply();
    }

    public static boolean isUploadedAdjustInfo(){
        return ZallefenApplication.getInstance().getAppPreferences().getBoolean("zallefen_uploaded_adjust_info", false);
    }

    /**
     * A null user is ignored. Each field goes under its own key in one editor and is committed by
     * a single apply. The name is saved from getDisplayNameOrNickName but getMyUserInfo loads it
     * back with setNick_name, so after a round trip the nick name holds whatever display name was
     * current.
     */
    public static void saveMyUserInfo(User user)
    {
        if(user==null)return;
        SharedPreferences.Editor userPrefencesEditor = ZallefenApplication.getInstance().getAppPreferences().edit();
        userPrefencesEditor.putLong("zallefen_my_user_info_uid",user.getUid());
        userPrefencesEditor.putString("zallefen_my_user_info_ucode",user.getUcode());
        userPrefencesEditor.putString("zallefen_my_user_info_uname",user.getDisplayNameOrNickName());
        userPrefencesEditor.putString("zallefen_my_user_info_avatarUrl",user.getAvatar_url());
        userPrefencesEditor.putLong("zallefen_my_user_info_avatarId",user.getAvatar_id());
        userPrefencesEditor.putInt("zallefen_my_user_info_status",user.getStatus());
        userPrefencesEditor.putInt("zallefen_my_user_info_gender",user.getGender());
        userPrefencesEditor.putString("zallefen_my_user_info_birthday", user.getBirthday());
        userPrefencesEditor.putLong("zallefen_my_user_info_topic_count",user.getTopic_count());
        userPrefencesEditor.putLong("zallefen_my_user_info_circle_count",user.getCircle_count());
        userPrefencesEditor.putLong("zallefen_my_user_info_follow_count", user.getFollow_count());
        userPrefencesEditor.putLong("zallefen_my_user_info_follower_count", user.getFollower_count());
        userPrefencesEditor.putString("zallefen_my_user_info_mobile", user.getMobile());
        userPrefencesEditor.putString("zallefen_my_user_info_cover_url", user.getCover_url());
        userPrefencesEditor.putString("zallefen_my_user_info_signature", user.getSignature());
        userPrefencesEditor.putBoolean("zallefen_my_user_info_has_pwd", user.isHas_pwd());
        userPrefencesEditor.putString("zallefen_my_user_info_area", user.getArea());
        userPrefencesEditor.putString("zallefen_my_user_info_constellation", user.getConstellation());
        // The extension object is the only field stored as JSON; getMyUserInfo turns it back into
        // a UserExtend with fromJson.
        userPrefencesEditor.putString("zallefen_my_user_info_extend", JsonUtils.toJson(user.getExtend()));
        userPrefencesEditor.apply();
        // The callback runs after apply, so a listener that reads the profile back through
        // getMyUserInfo already sees the new values in memory.
        ZallefenApplication.getInstance().onUserSaved(user);
    }

    /**
     * Read, add one, write back: with nothing saved the read gives 0, so the first call stores 1
     * and the next stores 2.
     */
    public static void incrementEnterAppTime(){
        long enterAppTime=getEnterAppTime();
        enterAppTime++;
        saveEnterAppTime(enterAppTime);
    }

    /**
     * Kept in the user store, unlike the profile keys, which live in the app store.
     */
    public static void saveEnterAppTime(long time){
        ZallefenApplication.getInstance().getUserPreferences().edit().putLong("enter_app_time", time).apply();
    }

    public static long getEnterAppTime(){
        return ZallefenApplication.getInstance().getUserPreferences().getLong("enter_app_time", 0);
    }

    /**
     * Pairs with isFlagEnabled, which reads the same app store under the same key.
     */
    public static void saveBooleanByKey(String key, boolean value){
        ZallefenApplication.getInstance().getAppPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * The default is true, so a key that was never saved counts as enabled; only an explicit save
     * of false turns it off.
     */
    public static boolean isFlagEnabled(String key){
        return ZallefenApplication.getInstance().getAppPreferences().getBoolean(key, true);
    }

    /**
     * Writes an empty string instead of removing the key; the getter returns "" in both cases, so
     * the next addPushNotificationId starts a fresh list.
     */
    public static void clearPushNotificationIds(String key){
        ZallefenApplication.getInstance().getUserPreferences().edit().putString("push_notification_ids_" + key, "").apply();
    }

    public static String getPushNotificationIds(String key){
        return ZallefenApplication.getInstance().getUserPreferences().getString("push_notification_ids_" + key, "");
    }

    /**
     * The ids form a comma-separated string under a key built from the given suffix. Starting
     * empty, adding 7 stores "7" and then adding 9 stores "7,9"; no check is made for repeats, so
     * adding 7 again gives "7,9,7".
     */
    public static void addPushNotificationId(int newNotificationId, String key){
        if(TextUtils.isEmpty(getPushNotificationIds(key))){
            ZallefenApplication.getInstance().getUserPreferences().edit().putString("push_notification_ids_" + key, newNotificationId + "").apply();
        }else{
            // The stored list is read again here, so the id is appended to the value current at
            // this moment.
            ZallefenApplication.getInstance().getUserPreferences().edit().putString("push_notification_ids_" + key, getPushNotificationIds(key) + "," + newNotificationId).apply();
        }
    }

    /**
     * Compares today's day of the year with the one stored for this key. On the very first call
     * the stored default is -1, which never equals a real day (1 to 366), so the result is true.
     */
    public static boolean isFirstTodayFor(String key){
        Calendar cal = Calendar.getInstance();
        int dayOfYear=cal.get(Calendar.DAY_OF_YEAR);
        int lastDayOfYear=ZallefenApplication.getInstance().getAppPreferences().getInt(key + "_day_of_year", -1);
        // Today's day is stored before returning, so every call consumes the check: the first call
        // on a day returns true and later calls that day return false.
        ZallefenApplication.getInstance().getAppPreferences().edit().putInt(key + "_day_of_year", dayOfYear).apply();
        return lastDayOfYear!=dayOfYear;
    }

    /**
     * Each activity id gets its own key, so the shown state of one activity does not affect any
     * other.
     */
    public static void saveLotteryAcShowed(long activityId, boolean showed){
        ZallefenApplication.getInstance().getUserPreferences().edit().putBoolean("zallefen_lottery_ac_has_showed_" + activityId, showed).apply();
    }

    public static Boolean isLotteryAcShowed(long activityId){
        return ZallefenApplication.getInstance().getUserPreferences().getBoolean("zallefen_lottery_ac_has_showed_" + activityId, false);
    }

    public static void saveCheckGoldAward(boolean have){
        ZallefenApplication.getInstance().getUserPreferences().edit().putBoolean("zallefen_check_gold_award", have).apply();
    }

    public static boolean isCheckGoldAward(){
        return ZallefenApplication.getInstance().getUserPreferences().getBoolean("zallefen_check_gold_award", false);
    }

    public static void saveOperationalActivity(String operationalActivity){
        ZallefenApplication.getInstance().getUserPreferences().edit().putString("zallefen_operational_activity", operationalActivity).apply();
    }

    public static String getOperationalActivity(){
        return ZallefenApplication.getInstance().getUserPreferences().getString("zallefen_operational_activity", "");
    }

    /**
     * Builds a new User from the stored fields. With nothing saved, or after clearMyUserInfo, the
     * uid, avatar id, status, gender and all counts read as -1, strings as empty and has_pwd as
     * false, so callers can check uid == -1 to detect a missing profile.
     */
    public static User getMyUserInfo(){
        SharedPreferences userPrefences=ZallefenApplication.getInstance().getAppPreferences();
        User user=new User();
        long uid=userPrefences.getLong("zallefen_my_user_info_uid",-1);
        new StringBuilder().append("SharedPreferences:uid=").append(uid);
        String ucode=userPrefences.getString("zallefen_my_user_info_ucode","");
        String uname=userPrefences.getString("zallefen_my_user_info_uname", "");
        String avatarUrl= userPrefences.getString("zallefen_my_user_info_avatarUrl", "");
        long avatarId= userPrefences.getLong("zallefen_my_user_info_avatarId", -1);
        String birthday= userPrefences.getString("zallefen_my_user_info_birthday", "");
        String mobile= userPrefences.getString("zallefen_my_user_info_mobile", "");
        String coverUrl=userPrefences.getString("zallefen_my_user_info_cover_url", "");
        String signature=userPrefences.getString("zallefen_my_user_info_signature", "");
        String area=userPrefences.getString("zallefen_my_user_info_area", "");
        int gender= userPrefences.getInt("zallefen_my_user_info_gender", -1);
        int status= userPrefences.getInt("zallefen_my_user_info_status", -1);
        user.setUid(uid);
        user.setUcode(ucode);
        user.setNick_name(uname);
        user.setAvatar_url(avatarUrl);
        user.setAvatar_id(avatarId);
        user.setBirthday(birthday);
        user.setStatus(status);
        user.setGender(gender);
        user.setMobile(mobile);
        user.setCover_url(coverUrl);
        user.setSignature(signature);
        user.setConstellation(userPrefences.getString("zallefen_my_user_info_constellation", ""));
        // The extension is rebuilt from the JSON written by saveMyUserInfo; when none was stored
        // an empty string is passed to fromJson.
        UserExtend userExtend = JsonUtils.fromJson(userPrefences.getString("zallefen_my_user_info_extend", ""), UserExtend.class);
        user.setExtend(userExtend);
        user.setTopic_count(userPrefences.getLong("zallefen_my_user_info_topic_count",-1));
        user.setCircle_count(userPrefences.getLong("zallefen_my_user_info_circle_count",-1));
        user.setFollow_count(userPrefences.getLong("zallefen_my_user_info_follow_count", -1));
        user.setFollower_count(userPrefences.getLong("zallefen_my_user_info_follower_count", -1));
        user.setHas_pwd(userPrefences.getBoolean("zallefen_my_user_info_has_pwd", false));
        user.setArea(area);
        return user;
    }

    /**
     * Writes the same sentinels that getMyUserInfo uses as defaults, so a cleared profile reads
     * the same as one that was never saved. Keys are overwritten rather than removed.
     */
    public static void clearMyUserInfo(){
        SharedPreferences.Editor myUserInfoEditor = ZallefenApplication.getInstance().getAppPreferences().edit();
        myUserInfoEditor.putLong("zallefen_my_user_info_uid",-1);
        myUserInfoEditor.putString("zallefen_my_user_info_ucode","");
        myUserInfoEditor.putString("zallefen_my_user_info_uname","");
        myUserInfoEditor.putString("zallefen_my_user_info_avatarUrl","");
        myUserInfoEditor.putLong("zallefen_my_user_info_avatarId",-1);
        myUserInfoEditor.putInt("zallefen_my_user_info_status",-1);
        myUserInfoEditor.putInt("zallefen_my_user_info_gender",-1);
        myUserInfoEditor.putString("zallefen_my_user_info_birthday", "");
        myUserInfoEditor.putLong("zallefen_my_user_info_topic_count",-1);
        myUserInfoEditor.putLong("zallefen_my_user_info_circle_count",-1);
        myUserInfoEditor.putLong("zallefen_my_user_info_follow_count", -1);
        myUserInfoEditor.putLong("zallefen_my_user_info_follower_count", -1);
        myUserInfoEditor.putString("zallefen_my_user_info_mobile", "");
        myUserInfoEditor.putString("zallefen_my_user_info_cover_url", "");
        myUserInfoEditor.putString("zallefen_my_user_info_signature", "");
        myUserInfoEditor.putBoolean("zallefen_my_user_info_has_pwd", false);
        myUserInfoEditor.putString("zallefen_my_user_info_area", "");
        myUserInfoEditor.putString("zallefen_my_user_info_constellation", "");
        myUserInfoEditor.putString("zallefen_my_user_info_extend", "");
        // These two go through their own setters, each with its own apply on the BaseApplication
        // store, so they are written apart from this editor's batch. After the blank key is
        // stored, getSecretKey falls back to its default.
        saveSecretKey("");
        saveUserSession("");
        myUserInfoEditor.apply();
    }
    /**
     * The title, unread count and update time are written under three separate keys in one apply,
     * unlike the system notification info, which is kept as a single JSON string.
     */
    public static void saveFeedNotifyInfo(SysNotifyLatestInfo sysNotifyLatestInfo) {
        ZallefenApplication.getInstance().getUserPreferences().edit().putString("zallefen_feed_notify_title", sysNotifyLatestInfo.getTitle())
                .putInt("zallefen_feed_notify_unread_count", sysNotifyLatestInfo.getUnread_count()).putLong("zallefen_feed_notify_update_time", sysNotifyLatestInfo.getUpdate_time()).apply();
    }

    public static void saveSystemNotifyImDraft(String sysNotifyImDraft){
        ZallefenApplication.getInstance().getUserPreferences().edit().putString("zallefen_system_notify_im_draft", sysNotifyImDraft).apply();
    }

    public static String getSystemNotifyImDraft(){
        return ZallefenApplication.getInstance().getUserPreferences().getString("zallefen_system_notify_im_draft", "");
    }

    /**
     * The string must be the JSON form of SysNotifyLatestInfo, because getSysNotifyLastInfo and
     * markSysNotifyRead parse it with fromJson.
     */
    public static void saveSysNotifyLastInfo(String safeStr){
        ZallefenApplication.getInstance().getUserPreferences().edit().putString("zallefen_sys_notify_last_info", safeStr).apply();
    }

    /**
     * The URL and description are written with two separate edits, each applied on its own.
     */
    public static void saveAppUpdateInfo(String appUpdateUrl, String appUpdateDesc) {
        SharedPreferences userPreferences = BaseApplication.getInstance().getAppPreferences();
        userPreferences.edit().putString("zallefen_app_update_url", appUpdateUrl).apply();
        userPreferences.edit().putString("zallefen_app_update_desc", appUpdateDesc).apply();
    }

    public static String getAppUpdateUrl() {
        SharedPreferences userPreferences = BaseApplication.getInstance().getAppPreferences();
        return userPreferences.getString("zallefen_app_update_url", "");
    }

    public static String getAppUpdateDesc() {
        SharedPreferences userPreferences = BaseApplication.getInstance().getAppPreferences();
        return userPreferences.getString("zallefen_app_update_desc", "");
    }

    /**
     * The getter returns -1 when nothing was saved, which lets callers tell an unset state from
     * any saved value.
     */
    public static void saveAppUpdateNeeded(int needed) {
        SharedPreferences userPreferences = BaseApplication.getInstance().getAppPreferences();
        userPreferences.edit().putInt("zallefen_app_update_needed", needed).apply();
    }

    public static int getAppUpdateNeeded() {
        SharedPreferences userPreferences = BaseApplication.getInstance().getAppPreferences();
        return userPreferences.getInt("zallefen_app_update_needed", -1);
    }

    public static void saveSecretKey(String key) {
        SharedPreferences userPreferences = BaseApplication.getInstance().getAppPreferences();
        userPreferences.edit().putString("zallefen_secret_key", key).apply();
    }

    /**
     * The default key is used both when nothing is stored and when the stored value is empty, so
     * the blank written by clearMyUserInfo also reverts to the default.
     */
    public static String getSecretKey() {
        String realKey = BaseApplication.getInstance().getAppPreferences().getString("zallefen_secret_key", DefaultKeys.defaultSecretKey());
        if(TextUtils.isEmpty(realKey)){
            realKey=DefaultKeys.defaultSecretKey();
        }
        return realKey;
    }

    public static void saveUserSession(String session) {
        SharedPreferences userPreferences = BaseApplication.getInstance().getAppPreferences();
        userPreferences.edit().putString("zallefen_user_session", session).apply();
    }

    /**
     * Returns "" when no session was saved and after clearMyUserInfo has blanked it.
     */
    public static String getUserSession() {
        SharedPreferences userPreferences = BaseApplication.getInstance().getAppPreferences();
        return userPreferences.getString("zallefen_user_session", "");
    }

    public static void saveLastAuthAppVersion(String version) {
        ZallefenApplication.getInstance().getUserPreferences().edit().putString("zallefen_last_auth_app_version", version).apply();
    }

    /**
     * Reads and writes the user store under a key chosen by the caller; getLongByKey returns the
     * caller's default when the key is absent.
     */
    public static void saveLongByKey(String key, long value){
        ZallefenApplication.getInstance().getUserPreferences().edit().putLong(key, value).apply();
    }

    public static long getLongByKey(String key, long def){
        return ZallefenApplication.getInstance().getUserPreferences().getLong(key, def);
    }

    /**
     * The token goes through ToastUtils.sanitize before storage, so the getter returns the
     * sanitized form, or "" when none was saved.
     */
    public static void saveUploadImgToken(String token) {
        ZallefenApplication.getInstance().getUserPreferences().edit().putString("zallefen_upload_img_token", ToastUtils.sanitize(token)).apply();
    }

    public static String getUploadImgToken() {
        return ZallefenApplication.getInstance().getUserPreferences().getString("zallefen_upload_img_token", "");
    }

    /**
     * Stored after ToastUtils.sanitize, like the image token; the getter returns "" when none was
     * saved.
     */
    public static void saveUploadVoiceToken(String token) {
        ZallefenApplication.getInstance().getUserPreferences().edit().putString("zallefen_upload_voice_token", ToastUtils.sanitize(token)).apply();
    }

    public static String getUploadVoiceToken(){
        return ZallefenApplication.getInstance().getUserPreferences().getString("zallefen_upload_voice_token", "");
    }

    /**
     * Stored after ToastUtils.sanitize, like the other upload tokens; the getter returns "" when
     * none was saved.
     */
    public static void saveUploadVideoToken(String token){
        ZallefenApplication.getInstance().getUserPreferences().edit().putString("zallefen_upload_video_token", ToastUtils.sanitize(token)).apply();
    }

    public static String getUploadVideoToken(){
        return ZallefenApplication.getInstance().getUserPreferences().getString("zallefen_upload_video_token", "");
    }

    /**
     * One expiry time is shared by the image, voice and video tokens; it reads as 0 when it was
     * never saved.
     */
    public static void saveUploadTokenExpireTime(long expireTime){
        ZallefenApplication.getInstance().getUserPreferences().edit().putLong("zallefen_upload_token_expire_time", expireTime).apply();
    }

    public static long getUploadTokenExpireTime(){
        return ZallefenApplication.getInstance().getUserPreferences().getLong("zallefen_upload_token_expire_time", 0);
    }

    /**
     * The end time is stored as given and reads as 0 when it was never saved.
     */
    public static void saveFirstChargeFloatEndTime(long endTime){
        ZallefenApplication.getInstance().getUserPreferences().edit().putLong("zallefen_first_charge_float_end_time", endTime).apply();
    }

    public static long getFirstChargeFloatEndTime(){
        return ZallefenApplication.getInstance().getUserPreferences().getLong("zallefen_first_charge_float_end_time", 0);
    }

    /**
     * Adds num to the stored count, starting from 0: with a count of 3, adding 2 stores 5. A
     * negative num lowers the count.
     */
    public static void addFreeSendMessageCount(int num){
        int count=getFreeSendMessageCount();
        ZallefenApplication.getInstance().getUserPreferences().edit().putInt("zallefen_im_free_send_message_count", count + num).apply();
    }

    public static int getFreeSendMessageCount(){
        return ZallefenApplication.getInstance().getUserPreferences().getInt("zallefen_im_free_send_message_count", 0);
    }

    /**
     * Writes the same user store in the same way as saveLongByKey, so values saved by one are read
     * by the other under the same key.
     */
    public static void saveLongByKeyDup(String key, long value){
        ZallefenApplication.getInstance().getUserPreferences().edit().putLong(key, value).apply();
    }

    public static long getLongByKeyDup(String key, long def){
        return ZallefenApplication.getInstance().getUserPreferences().getLong(key, def);
    }

    /**
     * Loads the stored orders through getCheckOrders, which first drops expired entries, then adds
     * this order and rewrites the whole map as JSON. Orders are keyed by id, so adding an existing
     * id replaces its entry and resets its timestamp.
     */
    public static void addCheckOrder(Long payOrderId, int chargeId){
        new StringBuilder().append("ZallefenSharedPreferences addCheckOrder payOrderId :").append(payOrderId);
        // The creation time in milliseconds is what getCheckOrders compares against its age limit
        // when pruning.
        PayCheckOrder checkStatus = new PayCheckOrder(payOrderId, System.currentTimeMillis(), chargeId);
        PayCheckOrders payCheckOrders = getCheckOrders();
        if (payCheckOrders == null) {
            payCheckOrders = new PayCheckOrders();
        }
        payCheckOrders.getOrders().put(payOrderId, checkStatus);
        String s = JsonUtils.toJson(payCheckOrders);
        ZallefenApplication.getInstance().getUserPreferences().edit().putString("zallefen_pay_order_check_upload_adjust", s).apply();
    }

    /**
     * Returns the removed order, or null when no orders are stored or the id is not among them.
     * The JSON is rewritten only when something was actually removed.
     */
    public static PayCheckOrder removeCheckOrder(Long payOrderId){
        new StringBuilder().append("ZallefenSharedPreferences removeCheckOrder payOrderId :").append(payOrderId);
        PayCheckOrders payCheckOrders = getCheckOrders();
        if (payCheckOrders == null) {
            return null;
        }
        PayCheckOrder payCheckOrder = payCheckOrders.getOrders().remove(payOrderId);
        if (payCheckOrder != null) {
            String newObj = JsonUtils.toJson(payCheckOrders);
            ZallefenApplication.getInstance().getUserPreferences().edit().putString("zallefen_pay_order_check_upload_adjust", newObj).apply();
        }
        return payCheckOrder;
    }

    /**
     * Returns null when nothing is stored; otherwise it parses the map and prunes old entries
     * before returning it. The strict greater-than keeps an order exactly 172800000 ms old, while
     * one 49 hours old (176400000 ms) is removed.
     */
    public static PayCheckOrders getCheckOrders(){
        String s = ZallefenApplication.getInstance().getUserPreferences().getString("zallefen_pay_order_check_upload_adjust", "");
        if(TextUtils.isEmpty(s)){
            return null;
        }else{
            PayCheckOrders orders = JsonUtils.fromJson(s, PayCheckOrders.class);
            boolean hasRemoved=false;
            // A null parse result or an empty map skips pruning and is returned as is.
            if(orders!=null && !orders.getOrders().isEmpty()) {
                Iterator<Map.Entry<Long, PayCheckOrder>> iterator = orders.getOrders().entrySet().iterator();
                while(iterator.hasNext()){
                    Map.Entry<Long, PayCheckOrder> entry = iterator.next();
                    // drop orders older than 48 hours
                    if (System.currentTimeMillis() - entry.getValue().getTime() > 172800000L) {
                        hasRemoved = true;
                        iterator.remove();
                    }
                }
            }
            // The pruned map is persisted only when at least one entry was dropped, so a read with
            // nothing expired causes no write.
            if(hasRemoved){
                String newString = JsonUtils.toJson(orders);
                ZallefenApplication.getInstance().getUserPreferences().edit().putString("zallefen_pay_order_check_upload_adjust", newString).apply();
            }
            return orders;
        }
    }

    /**
     * When nothing is stored it returns a placeholder built from the no-notify string resource and
     * the current time; this placeholder is not saved.
     */
    public static SysNotifyLatestInfo getSysNotifyLastInfo(){
        String s = ZallefenApplication.getInstance().getUserPreferences().getString("zallefen_sys_notify_last_info", "");
        if(TextUtils.isEmpty(s)){
            return new SysNotifyLatestInfo(ZallefenApplication.getInstance().getString(R.string.zallefen_string_no_notify), System.currentTimeMillis());
        }else{
            return JsonUtils.fromJson(s, SysNotifyLatestInfo.class);
        }
    }

    /**
     * Reads the unread count from getSysNotifyLastInfo and gives 0 if that returns null.
     */
    public static int getSysNotifyUnreadCount(){
        int i=0;
        SysNotifyLatestInfo sysNotifyLatestInfo=getSysNotifyLastInfo();
        if(sysNotifyLatestInfo!=null){
            i=sysNotifyLatestInfo.getUnread_count();
        }
        return i;
    }

    /**
     * The read default is the no-notify string itself, so when nothing is stored the equality
     * check skips the parse. Otherwise the stored JSON is parsed, the unread count set to 0 and
     * the result saved back, which leaves the title and time unchanged.
     */
    public static void markSysNotifyRead(){
        String s = ZallefenApplication.getInstance().getUserPreferences().getString("zallefen_sys_notify_last_info", ZallefenApplication.getInstance().getString(R.string.zallefen_string_no_notify));
        if(!TextUtils.equals(s, ZallefenApplication.getInstance().getString(R.string.zallefen_string_no_notify))){
            SysNotifyLatestInfo sysNotifyLatestInfo=JsonUtils.fromJson(s, SysNotifyLatestInfo.class);
            if(sysNotifyLatestInfo!=null){
                sysNotifyLatestInfo.setUnread_count(0);
                saveSysNotifyLastInfo(JsonUtils.toJson(sysNotifyLatestInfo));
            }
        }
    }

    /**
     * Overwrites any earlier count rather than adding to it.
     */
    public static void saveActivityUnreadCount(int count){
        ZallefenApplication.getInstance().getUserPreferences().edit().putInt("zallefen_activity_has_unread_count", count).apply();
    }
}
