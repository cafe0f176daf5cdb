package app.network;

import ad.FormField;
import ad.FormEncoded;
import ad.PostRequest;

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

import ia.ApiCall;

import java.util.List;
import java.util.Map;

public interface ApiService {

    @PostRequest("activities/latest")
    ApiCall<CommonRsp<Map<String, String>>> getLatestActivities();

    //  忘记密码，根据手机号和验证码重置用户密码
    @FormEncoded()
    @PostRequest("reset_pwd")
    ApiCall<CommonRsp> resetPassword(@FormField("mobile") String mobile,
                                     @FormField("captcha") String captcha,
                                     @FormField("password") String password,
                                     @FormField("app_type") int app_type);

    @PostRequest("webcasters/list_regions")
    ApiCall<CommonRsp<Map<String, List<RegionVO>>>> listRegions();

    @FormEncoded()
    @PostRequest("sys_notify/list")
    ApiCall<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotifyFromMinId(@FormField("min_id") long min_id,
                                                                                           @FormField("page_size") int page_size);


    @FormEncoded()
    @PostRequest("pay/batch_check")
    ApiCall<CommonRsp<BatchPayOrders>> checkBatchPayOrders(@FormField("orders") String orders);

    @FormEncoded()
    @PostRequest("pay/order")
    ApiCall<CommonRsp<Map<String, ThirdPayInfo>>> createPayOrder(@FormField("pay_mode") int pay_mode,
                                                             @FormField("option_id") int option_id,
                                                             @FormField("extra") String extra);

    @PostRequest("pay/all_options")
    ApiCall<CommonRsp<AllPayOptions>> getAllPayOptions();

    @FormEncoded()
    @PostRequest("pay/option_detail")
    ApiCall<CommonRsp<PayDetailResp>> getPayOptionDetail(@FormField("option_id") int option_id);

    @PostRequest("qiniu_token")
    ApiCall<CommonRsp<QiNiuToken>>  getQiniuToken();

    @FormEncoded()
    @PostRequest("login/device")
    ApiCall<CommonRsp<CommonLoginData>> loginByDevice(@FormField("client_info")  String client_info);

    @FormEncoded()
    @PostRequest("config")
    ApiCall<CommonRsp<ConfigRsp>> getConfig(@FormField("client_info")  String client_info);

    @PostRequest("user_info/fill")
    @FormEncoded()
    ApiCall<CommonRsp<CommonLoginData>> fillUserInfo( @FormField("nick_name")  String nick_name,
                             @FormField("gender")  int gender,
                             @FormField("birthday")  String birthday,
                             @FormField("avatar_id")  long avatar_id);

    @PostRequest("profile/random_avatars")
    ApiCall<CommonRsp<RandomAvatars>>  getRandomAvatars();

    @PostRequest("configs/detail")
    @FormEncoded()
    ApiCall<CommonRsp<ConfigsBannerResp>> getConfigDetail( @FormField("name") String name);

    @FormEncoded()
    @PostRequest("login")
    ApiCall<CommonRsp<CommonLoginData>> login(@FormField("mobile") String  mobile,
                        @FormField("password")  String password,
                        @FormField("client_info")  String client_info);

    @PostRequest("profile/pic_video_list")
    ApiCall<CommonRsp<UserMediasResp>> getPicVideoList();

    @FormEncoded()
    @PostRequest("profile/edit")
    ApiCall<CommonRsp> updatePicVideos(@FormField("pic_videos") String pic_videos);

    @FormEncoded()
    @PostRequest("webcasters/feature_users")
    ApiCall<CommonRsp<RspRecordsParams<User>>> getFeatureUsers(@FormField("feature_id") Long feature_id,
                                                                     @FormField("page") int page,
                                                                     @FormField("page_size") int page_size);

    @FormEncoded()
    @PostRequest("profile/receive_coupon")
    ApiCall<CommonRsp<CouponResp>>  receiveCoupon(@FormField("user_coupon_id") long coupon_id);


    @FormEncoded()
    @PostRequest("user_skill/discover_detail")
    ApiCall<CommonRsp<UserDiscoverResp>> getUserDiscoverDetail(@FormField("uid") long uid);

    @FormEncoded()
    @PostRequest("lottery/confirmUserWonItem")
    ApiCall<CommonRsp>  confirmWonItem(@FormField("activity_id") long activity_id,
                                         @FormField("won_result_id") long won_result_id);

    @FormEncoded()
    @PostRequest("pay/update_receipt")
    ApiCall<CommonRsp>  updatePayReceipt(@FormField("pay_mode") int pay_mode,
                                         @FormField("order_id") long order_id,
                                         @FormField("receipt_info") String receipt_info);

    @FormEncoded()
    @PostRequest("pay/check")
    ApiCall<CommonRsp<Map<String,String>>>  checkPayOrder(@FormField("pay_mode") int pay_mode,
                                         @FormField("order_id") long order_id,
                                         @FormField("receipt_info") String receipt_info);


    @FormEncoded()
    @PostRequest("webcasters/like")
    ApiCall<CommonRsp<RspRecordsParams<User>>> getLikedUsers(@FormField("page") int page,
                                                           @FormField("page_size") int page_size);

    @FormEncoded()
    @PostRequest("sys_notify/list")
    ApiCall<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotifyToMaxId(@FormField("max_id") long max_id);

    @FormEncoded()
    @PostRequest("sys_notify/list")
    ApiCall<CommonRsp<RspRecordsParams<UserSysnotify>>> listSysNotifyPage(@FormField("page") int page,
                                                                                      @FormField("page_size") int page_size);
    @PostRequest("profile/gifts")
    @FormEncoded()
    ApiCall<CommonRsp<Map<String,List<ProfileGift>>>>  getProfileGifts(@FormField("uid") long uid);

    @FormEncoded()
    @PostRequest("profile/black_list")
    ApiCall<CommonRsp<RspRecordsParams<User>>> getBlackList(@FormField("page") int page,
                                                              @FormField("page_size") int page_size);

    @FormEncoded()
    @PostRequest("profile/update_no_disturb")
    ApiCall<CommonRsp<DisturbResp>>   updateNoDisturb (@FormField("no_disturb") int no_disturb);

    @FormEncoded()
    @PostRequest("user_info/follows")
    ApiCall<CommonRsp<RspRecordsParams<User>>> getFollows(@FormField("uid") long uid,
                                                          @FormField("page") int page,
                                                          @FormField("page_size") int page_size);

    @PostRequest("wallet/accounts")
    ApiCall<CommonRsp<UserAccountList>>  getWalletAccounts();

    @FormEncoded()
    @PostRequest("wallet/account")
    ApiCall<CommonRsp<UserAccountResp>>   getWalletAccount(@FormField("type") int type);

    @FormEncoded()
    @PostRequest("wallet/account")
    ApiCall<CommonRsp<UserAccountResp>>   getWalletAccountInfo(@FormField("type") int type);

    @FormEncoded()
    @PostRequest("wallet/bill")
    ApiCall<CommonRsp<RspRecordsBillParams<UserAccountTrans,TransType>>> getWalletBills(@FormField("account_type") int account_type,
                                                                                    @FormField("trans_type") long trans_type,
                                                                                    @FormField("month") String month,
                                                                                     @FormField("max_id") long max_id,
                                                                                    @FormField("count") int count);

    @FormEncoded()
    @PostRequest("wallet/revenue")
    ApiCall<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>> getRevenueBills(@FormField("account_type") int account_type,
                                                                                      @FormField("trans_type") long trans_type,
                                                                                      @FormField("month") String month,
                                                                                      @FormField("max_id") long max_id,
                                                                                      @FormField("count") int count);

    @PostRequest("profile/close")
    ApiCall<CommonRsp>   closeProfile();

    @FormEncoded()
    @PostRequest("see_ad/check")
    ApiCall<CommonRsp<AdsResp>>  checkAdStatus(@FormField("today") String today,
                                               @FormField("time_zone") String time_zone);

    @FormEncoded()
    @PostRequest("see_ad/get_reward")
    ApiCall<CommonRsp<AdsResp>>   getAdReward (@FormField("today") String today,
                                            @FormField("time_zone") String time_zone,
                                            @FormField("token") String token);

    @PostRequest("old_user_reward/check")
    ApiCall<CommonRsp<GoldAwardResp>>  checkOldUserReward ();

    @PostRequest("operational_activity/list")
    ApiCall<CommonRsp<Map<String,List<OperationalActivityVo>>>>  getOperationalActivities();

    @PostRequest("old_user_reward/get_reward")
    ApiCall<CommonRsp<GoldAwardResp>>   claimOldUserReward();

    @FormEncoded()
    @PostRequest("profile/update_gender")
    ApiCall<CommonRsp<CommonUserResp>> updateGender(@FormField("gender") int gender);

    @FormEncoded()
    @PostRequest("profile/country_regions")
    ApiCall<CommonRsp<Map<String,List<ProfileRegion>>>> getCountryRegions(@FormField("uid") long uid);

    @FormEncoded()
    @PostRequest("profile/edit")
    ApiCall<CommonRsp<CommonUserResp>> updateNickName(@FormField("nick_name") String nick_name);

    @FormEncoded()
    @PostRequest("profile/edit_figure")
    ApiCall<CommonRsp<CommonUserResp>> updateHeight(@FormField("height") int height);

    @FormEncoded()
    @PostRequest("profile/edit_figure")
    ApiCall<CommonRsp<CommonUserResp>> updateWeight(@FormField("weight") int weight);

    @FormEncoded()
    @PostRequest("profile/update_country")
    ApiCall<CommonRsp<CommonUserResp>> updateCountry(@FormField("country_region_id") long country_region_id);

    @FormEncoded()
    @PostRequest("profile/update_ad_info")
    ApiCall<CommonRsp> updateAdInfo(@FormField("ad_info")  String adData);

    @FormEncoded()
    @PostRequest("profile/edit")
    ApiCall<CommonRsp<CommonUserResp>> updateSignature(@FormField("signature") String signature);

    @FormEncoded()
    @PostRequest("profile/edit")
    ApiCall<CommonRsp<CommonUserResp>> updateBirthday(@FormField("birthday") String birthday);

    @FormEncoded()
    @PostRequest("profile/edit")
    ApiCall<CommonRsp<CommonUserResp>> updateVoiceId(@FormField("voice_id") long voice_id);

    @FormEncoded()
    @PostRequest("pay/options")
    ApiCall<CommonRsp<Map<String, List<CoinChargeData>>>>  getPayOptions(@FormField("account_type") long account_type,
                                                                     @FormField("platform") int platform);

    @FormEncoded()
    @PostRequest("profile/coupons")
    ApiCall<CommonRsp<CouponResp>>  getCoupon(@FormField("coupon_id") int coupon_id);

    @FormEncoded()
    @PostRequest("follow/yes")
    ApiCall<CommonRsp<FollowResp>>  followUser(@FormField("target_uid") long target_uid);

    @FormEncoded()
    @PostRequest("follow/no")
    ApiCall<CommonRsp<FollowResp>>  unfollowUser(@FormField("target_uid") long target_uid);

    @FormEncoded()
    @PostRequest("profile/to_black")
    ApiCall<CommonRsp<Map<String, Integer>>>  addToBlackList(@FormField("target_uid") long target_uid);

    @FormEncoded()
    @PostRequest("profile/remove_black")
    ApiCall<CommonRsp>  unblockUser(@FormField("target_uid") long target_uid);

    @FormEncoded()
    @PostRequest("profile/remove_black")
    ApiCall<CommonRsp<Map<String, Integer>>>  unblockUserWithCount(@FormField("target_uid") long target_uid);

    @FormEncoded()
    @PostRequest("profile/rate_app")
    ApiCall<CommonRsp>  rateApp(@FormField("score") Float score);

    @FormEncoded()
    @PostRequest("report_spam")
    ApiCall<CommonRsp>  reportSpam(@FormField("target_uid") long target_uid,
                                   @FormField("type") int type,
                                   @FormField("reason") String reason);

    @FormEncoded()
    @PostRequest("login/sns")
    ApiCall<CommonRsp<CommonLoginData>> loginWithSns(@FormField("app_type") int app_type,
                                                                 @FormField("account_type") int account_type,
                                                                 @FormField("access_token") String access_token,
                                                                 @FormField("client_info") String client_info);

    //  发现主播列表
    @FormEncoded()
    @PostRequest("webcasters/discover")
    ApiCall<CommonRsp<RspRecordsParams<User>>> discoverWebcasters(@FormField("page") int page,
                                                    @FormField("page_size") int page_size,
                                                    @FormField("regions") String regions);

    @PostRequest("sys_notify/latest_info")
    ApiCall<CommonRsp<SysNotifyLatestInfo>> getLatestSysNotifyInfo();


    //  粉丝列表
    @FormEncoded()
    @PostRequest("user_info/followers")
    ApiCall<CommonRsp<RspRecordsParams<User>>> getFollowers(@FormField("uid") long uid,
                                                      @FormField("page") int page,
                                                      @FormField("page_size") int page_size);

    @PostRequest("live/gifts")
    ApiCall<CommonRsp<GiftsResp>> getLiveGifts();

    @FormEncoded()
    @PostRequest("profile/list_guest")
    ApiCall<CommonRsp<RspRecordsParams<UserVisitor>>>  getGuestVisitors(@FormField("page") int page,
                                                                   @FormField("page_size") int page_size);
}
