/*
 * Declares the client's HTTP endpoints as a Retrofit interface, covering login, profile edits,
 * follows and block lists, system notifications, wallet bills, payments, ads and rewards. Each
 * method returns an RxJava Observable that performs its POST, relative to the Retrofit base URL,
 * when subscribed, and emits the server reply wrapped in CommonRsp. Methods marked @FormUrlEncoded
 * send their @Field arguments as a form body, and the rest post with no parameters. Several paths
 * are shared by more than one method, so an endpoint such as profile/edit or sys_notify/list is
 * driven by whichever fields the chosen method sends.
 */
package app.network;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.zallefen.app.data.AdsResp;
import com.zallefen.app.data.AllPayOptions;
import com.zallefen.app.data.BatchPayOrders;
import com.zallefen.app.data.CoinChargeData;
import com.zallefen.app.data.CommonUserResp;
import com.zallefen.app.data.ConfigRsp;
import com.zallefen.app.data.ConfigsBannerResp;
import com.zallefen.app.data.CouponResp;
import com.zallefen.app.data.DisturbResp;
import com.zallefen.app.data.FollowResp;
import com.zallefen.app.data.GiftsResp;
import com.zallefen.app.data.GoldAwardResp;
import com.zallefen.app.data.OperationalActivityVo;
import com.zallefen.app.data.PayDetailResp;
import com.zallefen.app.data.ProfileGift;
import com.zallefen.app.data.ProfileRegion;
import com.zallefen.app.data.QiNiuToken;
import com.zallefen.app.data.RandomAvatars;
import com.zallefen.app.data.RegionVO;
import com.zallefen.app.data.RspRecordsBillParams;
import com.zallefen.app.data.RspRecordsParams;
import com.zallefen.app.data.SysNotifyLatestInfo;
import com.zallefen.app.data.ThirdPayInfo;
import com.zallefen.app.data.TransType;
import com.zallefen.app.data.User;
import com.zallefen.app.data.UserAccountList;
import com.zallefen.app.data.UserAccountResp;
import com.zallefen.app.data.UserAccountTrans;
import com.zallefen.app.data.UserDiscoverResp;
import com.zallefen.app.data.UserMediasResp;
import com.zallefen.app.data.UserSysnotify;
import com.zallefen.app.data.UserVisitor;
import com.zallefen.http.model.CommonLoginData;
import com.zallefen.http.rsp.CommonRsp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Retrofit builds the implementation from these annotations, so a path string or field name here
 * must match the server exactly, while renaming a Java method or parameter changes nothing on the
 * wire.
 */
public interface ApiService {

    @POST("activities/latest")
    Observable<CommonRsp<Map<String, String>>> getLatestActivities();

    //  忘记密码，根据手机号和验证码重置用户密码
    @FormUrlEncoded
    @POST("reset_pwd")
    Observable<CommonRsp> resetPassword(@Field("mobile") String mobile,
                                     @Field("captcha") String captcha,
                                     @Field("password") String password,
                                     @Field("app_type") int app_type);

    /**
     * Regions arrive grouped under string keys in a map rather than as one flat list.
     */
    @POST("webcasters/list_regions")
    Observable<CommonRsp<Map<String, List<RegionVO>>>> listRegions();

    /**
     * One of three methods on sys_notify/list: this one sends min_id with a page size,
     * listSysNotifyToMaxId sends only max_id, and listSysNotifyPage sends page numbers, so the
     * server tells the modes apart by which fields are present.
     */
    @FormUrlEncoded
    @POST("sys_notify/list")
    Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotifyFromMinId(@Field("min_id") long min_id,
                                                                                           @Field("page_size") int page_size);


    /**
     * All order references travel in this single string field, and its inner format is set by the
     * caller.
     */
    @FormUrlEncoded
    @POST("pay/batch_check")
    Observable<CommonRsp<BatchPayOrders>> checkBatchPayOrders(@Field("orders") String orders);

    /**
     * The reply is keyed by string, so callers look up the ThirdPayInfo they need by key rather
     * than receiving a single object.
     */
    @FormUrlEncoded
    @POST("pay/order")
    Observable<CommonRsp<Map<String, ThirdPayInfo>>> createPayOrder(@Field("pay_mode") int pay_mode,
                                                             @Field("option_id") int option_id,
                                                             @Field("extra") String extra);

    /**
     * Takes no parameters, so it posts an empty body.
     */
    @POST("pay/all_options")
    Observable<CommonRsp<AllPayOptions>> getAllPayOptions();

    /**
     * option_id is an int here, the same type createPayOrder sends.
     */
    @FormUrlEncoded
    @POST("pay/option_detail")
    Observable<CommonRsp<PayDetailResp>> getPayOptionDetail(@Field("option_id") int option_id);

    @POST("qiniu_token")
    Observable<CommonRsp<QiNiuToken>>  getQiniuToken();

    /**
     * Logs in with device information alone and returns the same CommonLoginData as login,
     * loginWithSns and fillUserInfo, so all four results can be handled the same way.
     */
    @FormUrlEncoded
    @POST("login/device")
    Observable<CommonRsp<CommonLoginData>> loginByDevice(@Field("client_info")  String client_info);

    /**
     * Sends the same client_info field as the login calls.
     */
    @FormUrlEncoded
    @POST("config")
    Observable<CommonRsp<ConfigRsp>> getConfig(@Field("client_info")  String client_info);

    /**
     * All four profile fields go in one request, and Retrofit leaves a null nick_name or birthday
     * out of the form body instead of sending it empty; the reply has the same shape login
     * returns.
     */
    @POST("user_info/fill")
    @FormUrlEncoded
    Observable<CommonRsp<CommonLoginData>> fillUserInfo( @Field("nick_name")  String nick_name,
                             @Field("gender")  int gender,
                             @Field("birthday")  String birthday,
                             @Field("avatar_id")  long avatar_id);

    @POST("profile/random_avatars")
    Observable<CommonRsp<RandomAvatars>>  getRandomAvatars();

    /**
     * name selects which configuration entry to fetch, and the reply is read as ConfigsBannerResp.
     */
    @POST("configs/detail")
    @FormUrlEncoded
    Observable<CommonRsp<ConfigsBannerResp>> getConfigDetail( @Field("name") String name);

    /**
     * Mobile-and-password login, with client_info sent alongside as in loginByDevice and
     * loginWithSns.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<CommonRsp<CommonLoginData>> login(@Field("mobile") String  mobile,
                        @Field("password")  String password,
                        @Field("client_info")  String client_info);

    /**
     * Reads the picture and video list that updatePicVideos writes back through profile/edit.
     */
    @POST("profile/pic_video_list")
    Observable<CommonRsp<UserMediasResp>> getPicVideoList();

    /**
     * Shares profile/edit with updateNickName, updateSignature, updateBirthday and updateVoiceId,
     * and each sends only its own field, so one call changes one attribute; pic_videos is the
     * whole list packed into one string, and this variant's reply has no typed payload.
     */
    @FormUrlEncoded
    @POST("profile/edit")
    Observable<CommonRsp> updatePicVideos(@Field("pic_videos") String pic_videos);

    /**
     * feature_id is a boxed Long, so passing null omits the field entirely instead of sending a
     * number.
     */
    @FormUrlEncoded
    @POST("webcasters/feature_users")
    Observable<CommonRsp<RspRecordsParams<User>>> getFeatureUsers(@Field("feature_id") Long feature_id,
                                                                     @Field("page") int page,
                                                                     @Field("page_size") int page_size);

    /**
     * The Java parameter is coupon_id but the form field is user_coupon_id, and only the
     * annotation reaches the server.
     */
    @FormUrlEncoded
    @POST("profile/receive_coupon")
    Observable<CommonRsp<CouponResp>>  receiveCoupon(@Field("user_coupon_id") long coupon_id);


    @FormUrlEncoded
    @POST("user_skill/discover_detail")
    Observable<CommonRsp<UserDiscoverResp>> getUserDiscoverDetail(@Field("uid") long uid);

    /**
     * Both ids are sent together, and CommonRsp is used raw with no typed payload.
     */
    @FormUrlEncoded
    @POST("lottery/confirmUserWonItem")
    Observable<CommonRsp>  confirmWonItem(@Field("activity_id") long activity_id,
                                         @Field("won_result_id") long won_result_id);

    /**
     * Sends the same three fields as checkPayOrder but to pay/update_receipt, and its reply has no
     * typed payload.
     */
    @FormUrlEncoded
    @POST("pay/update_receipt")
    Observable<CommonRsp>  updatePayReceipt(@Field("pay_mode") int pay_mode,
                                         @Field("order_id") long order_id,
                                         @Field("receipt_info") String receipt_info);

    /**
     * The reply is a string map rather than a typed object, so callers read its entries by key.
     */
    @FormUrlEncoded
    @POST("pay/check")
    Observable<CommonRsp<Map<String,String>>>  checkPayOrder(@Field("pay_mode") int pay_mode,
                                         @Field("order_id") long order_id,
                                         @Field("receipt_info") String receipt_info);


    /**
     * Paged like getFollows and getBlackList but sends no uid.
     */
    @FormUrlEncoded
    @POST("webcasters/like")
    Observable<CommonRsp<RspRecordsParams<User>>> getLikedUsers(@Field("page") int page,
                                                           @Field("page_size") int page_size);

    /**
     * Sends only max_id with no page size, so how many records come back is left to the server.
     */
    @FormUrlEncoded
    @POST("sys_notify/list")
    Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotifyToMaxId(@Field("max_id") long max_id);

    /**
     * Page and page size are plain ints here, unlike the long ids the other two sys_notify/list
     * methods send.
     */
    @FormUrlEncoded
    @POST("sys_notify/list")
    Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotifyPage(@Field("page") int page,
                                                                                      @Field("page_size") int page_size);
    /**
     * Gifts come back as lists grouped under string keys.
     */
    @POST("profile/gifts")
    @FormUrlEncoded
    Observable<CommonRsp<Map<String,List<ProfileGift>>>>  getProfileGifts(@Field("uid") long uid);

    /**
     * Paged with page and page_size, the same pattern getLikedUsers uses.
     */
    @FormUrlEncoded
    @POST("profile/black_list")
    Observable<CommonRsp<RspRecordsParams<User>>> getBlackList(@Field("page") int page,
                                                              @Field("page_size") int page_size);

    /**
     * The no-disturb setting is sent as an int form value.
     */
    @FormUrlEncoded
    @POST("profile/update_no_disturb")
    Observable<CommonRsp<DisturbResp>>   updateNoDisturb (@Field("no_disturb") int no_disturb);

    /**
     * uid selects whose follow list is read, so it need not be the caller's own.
     */
    @FormUrlEncoded
    @POST("user_info/follows")
    Observable<CommonRsp<RspRecordsParams<User>>> getFollows(@Field("uid") long uid,
                                                          @Field("page") int page,
                                                          @Field("page_size") int page_size);

    /**
     * Takes no parameters and returns all accounts at once, while getWalletAccount fetches one by
     * type.
     */
    @POST("wallet/accounts")
    Observable<CommonRsp<UserAccountList>>  getWalletAccounts();

    /**
     * type selects a single account.
     */
    @FormUrlEncoded
    @POST("wallet/account")
    Observable<CommonRsp<UserAccountResp>>   getWalletAccount(@Field("type") int type);

    /**
     * Sends the same field to the same path as getWalletAccount and reads the same response type.
     */
    @FormUrlEncoded
    @POST("wallet/account")
    Observable<CommonRsp<UserAccountResp>>   getWalletAccountInfo(@Field("type") int type);

    /**
     * account_type, trans_type and month narrow the bills, while max_id and count page through
     * them by id instead of page number; month is a caller-formatted string.
     */
    @FormUrlEncoded
    @POST("wallet/bill")
    Observable<CommonRsp<RspRecordsBillParams<UserAccountTrans,TransType>>> getWalletBills(@Field("account_type") int account_type,
                                                                                    @Field("trans_type") long trans_type,
                                                                                    @Field("month") String month,
                                                                                     @Field("max_id") long max_id,
                                                                                    @Field("count") int count);

    /**
     * Takes the same five fields and returns the same shape as getWalletBills, posting to
     * wallet/revenue instead.
     */
    @FormUrlEncoded
    @POST("wallet/revenue")
    Observable<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>> getRevenueBills(@Field("account_type") int account_type,
                                                                                      @Field("trans_type") long trans_type,
                                                                                      @Field("month") String month,
                                                                                      @Field("max_id") long max_id,
                                                                                      @Field("count") int count);

    /**
     * Posts with no body, and the reply has no typed payload.
     */
    @POST("profile/close")
    Observable<CommonRsp>   closeProfile();

    /**
     * today and time_zone are caller-supplied strings, so the client's own date and zone decide
     * which day the server checks.
     */
    @FormUrlEncoded
    @POST("see_ad/check")
    Observable<CommonRsp<AdsResp>>  checkAdStatus(@Field("today") String today,
                                               @Field("time_zone") String time_zone);

    /**
     * Sends the same day and zone as checkAdStatus plus a token, and reads the reply as the same
     * AdsResp type.
     */
    @FormUrlEncoded
    @POST("see_ad/get_reward")
    Observable<CommonRsp<AdsResp>>   getAdReward (@Field("today") String today,
                                            @Field("time_zone") String time_zone,
                                            @Field("token") String token);

    /**
     * Pairs with claimOldUserReward: both post empty bodies and read GoldAwardResp, one on the
     * check path and one on the get_reward path.
     */
    @POST("old_user_reward/check")
    Observable<CommonRsp<GoldAwardResp>>  checkOldUserReward ();

    @POST("operational_activity/list")
    Observable<CommonRsp<Map<String,List<OperationalActivityVo>>>>  getOperationalActivities();

    @POST("old_user_reward/get_reward")
    Observable<CommonRsp<GoldAwardResp>>   claimOldUserReward();

    /**
     * Returns CommonUserResp, as do the single-field profile updates that follow.
     */
    @FormUrlEncoded
    @POST("profile/update_gender")
    Observable<CommonRsp<CommonUserResp>> updateGender(@Field("gender") int gender);

    /**
     * uid is sent, so regions are looked up for a given user.
     */
    @FormUrlEncoded
    @POST("profile/country_regions")
    Observable<CommonRsp<Map<String,List<ProfileRegion>>>> getCountryRegions(@Field("uid") long uid);

    @FormUrlEncoded
    @POST("profile/edit")
    Observable<CommonRsp<CommonUserResp>> updateNickName(@Field("nick_name") String nick_name);

    /**
     * Height and weight share profile/edit_figure with one field per call, so changing both takes
     * two requests.
     */
    @FormUrlEncoded
    @POST("profile/edit_figure")
    Observable<CommonRsp<CommonUserResp>> updateHeight(@Field("height") int height);

    @FormUrlEncoded
    @POST("profile/edit_figure")
    Observable<CommonRsp<CommonUserResp>> updateWeight(@Field("weight") int weight);

    /**
     * The country is sent as a long region id, not as a name.
     */
    @FormUrlEncoded
    @POST("profile/update_country")
    Observable<CommonRsp<CommonUserResp>> updateCountry(@Field("country_region_id") long country_region_id);

    /**
     * The Java parameter adData maps to the form field ad_info.
     */
    @FormUrlEncoded
    @POST("profile/update_ad_info")
    Observable<CommonRsp> updateAdInfo(@Field("ad_info")  String adData);

    @FormUrlEncoded
    @POST("profile/edit")
    Observable<CommonRsp<CommonUserResp>> updateSignature(@Field("signature") String signature);

    @FormUrlEncoded
    @POST("profile/edit")
    Observable<CommonRsp<CommonUserResp>> updateBirthday(@Field("birthday") String birthday);

    /**
     * voice_id is sent as a long id through the shared profile/edit path.
     */
    @FormUrlEncoded
    @POST("profile/edit")
    Observable<CommonRsp<CommonUserResp>> updateVoiceId(@Field("voice_id") long voice_id);

    /**
     * Charge options come back as lists grouped under string keys.
     */
    @FormUrlEncoded
    @POST("pay/options")
    Observable<CommonRsp<Map<String, List<CoinChargeData>>>>  getPayOptions(@Field("account_type") long account_type,
                                                                     @Field("platform") int platform);

    /**
     * Sends coupon_id as an int and reads the reply as CouponResp, the same type receiveCoupon
     * returns.
     */
    @FormUrlEncoded
    @POST("profile/coupons")
    Observable<CommonRsp<CouponResp>>  getCoupon(@Field("coupon_id") int coupon_id);

    /**
     * followUser and unfollowUser send the same target_uid field and both read FollowResp,
     * differing only in path.
     */
    @FormUrlEncoded
    @POST("follow/yes")
    Observable<CommonRsp<FollowResp>>  followUser(@Field("target_uid") long target_uid);

    @FormUrlEncoded
    @POST("follow/no")
    Observable<CommonRsp<FollowResp>>  unfollowUser(@Field("target_uid") long target_uid);

    /**
     * The reply is a string-to-Integer map, so numeric results are read by key.
     */
    @FormUrlEncoded
    @POST("profile/to_black")
    Observable<CommonRsp<Map<String, Integer>>>  addToBlackList(@Field("target_uid") long target_uid);

    /**
     * Shares path and field with unblockUserWithCount, but this variant leaves the payload
     * untyped.
     */
    @FormUrlEncoded
    @POST("profile/remove_black")
    Observable<CommonRsp>  unblockUser(@Field("target_uid") long target_uid);

    /**
     * Same request as unblockUser, with the reply read as a string-to-Integer map like
     * addToBlackList.
     */
    @FormUrlEncoded
    @POST("profile/remove_black")
    Observable<CommonRsp<Map<String, Integer>>>  unblockUserWithCount(@Field("target_uid") long target_uid);

    /**
     * score is a boxed Float, so a null score is left out of the form body.
     */
    @FormUrlEncoded
    @POST("profile/rate_app")
    Observable<CommonRsp>  rateApp(@Field("score") Float score);

    /**
     * type and reason describe the report on target_uid, and Retrofit omits a null reason from the
     * form.
     */
    @FormUrlEncoded
    @POST("report_spam")
    Observable<CommonRsp>  reportSpam(@Field("target_uid") long target_uid,
                                   @Field("type") int type,
                                   @Field("reason") String reason);

    /**
     * access_token and the two int codes identify the outside account, and client_info is sent as
     * in the other login calls.
     */
    @FormUrlEncoded
    @POST("login/sns")
    Observable<CommonRsp<CommonLoginData>> loginWithSns(@Field("app_type") int app_type,
                                                                 @Field("account_type") int account_type,
                                                                 @Field("access_token") String access_token,
                                                                 @Field("client_info") String client_info);

    //  发现主播列表
    @FormUrlEncoded
    @POST("webcasters/discover")
    Observable<CommonRsp<RspRecordsParams<User>>> discoverWebcasters(@Field("page") int page,
                                                    @Field("page_size") int page_size,
                                                    @Field("regions") String regions);

    /**
     * Takes no parameters and reads SysNotifyLatestInfo, separate from the paged sys_notify/list
     * calls.
     */
    @POST("sys_notify/latest_info")
    Observable<CommonRsp<SysNotifyLatestInfo>> getLatestSysNotifyInfo();


    //  粉丝列表
    @FormUrlEncoded
    @POST("user_info/followers")
    Observable<CommonRsp<RspRecordsParams<User>>> getFollowers(@Field("uid") long uid,
                                                      @Field("page") int page,
                                                      @Field("page_size") int page_size);

    /**
     * Posts with no body and reads the gift data as GiftsResp.
     */
    @POST("live/gifts")
    Observable<CommonRsp<GiftsResp>> getLiveGifts();

    /**
     * Page-based listing whose records are UserVisitor rather than User.
     */
    @FormUrlEncoded
    @POST("profile/list_guest")
    Observable<CommonRsp<RspRecordsParams<UserVisitor>>>  getGuestVisitors(@Field("page") int page,
                                                                   @Field("page_size") int page_size);
}
