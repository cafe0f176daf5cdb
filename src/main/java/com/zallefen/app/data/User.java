/*
 * Holds a user with profile, wallet, follow and block fields, plus nested online status, country,
 * voice and gifts. A copy constructor clones it field by field. parseExtendData moves online
 * status, age and country out of the extend block into the top-level fields. The user moves
 * through a Parcel as JSON via JsonParcel, so every instance field, nested objects included,
 * travels without per-field code.
 */
package com.zallefen.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;


import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * A user as the backend sends it (fields named as its JSON) and as the local store keeps it
 * (table USER, see greendao.UserDao). follow: bit 1 = I follow this user, bit 2 = this user follows me.
 */
public class User implements Parcelable {
    private long uid;
    private String ucode, nick_name, display_name, avatar_url, birthday, mobile, cover_url, signature, area,
            constellation, region_code;
    private long avatar_id, topic_count, circle_count, follow_count, follower_count, vip_expire_time;
    /**
     * follow is a bit set: isFollowed tests bit 1. blocked and no_disturb are read as 1 meaning
     * yes.
     */
    private int status, gender, age, folloedCount, height, weight, chat_price, no_disturb, follow, blocked, role;
    private boolean has_pwd, vip;
    private float balance;
    private UserExtend.CountryRegion country;
    private UserExtend extend;
    private OnlineStatus online_status;
    private VoiceInfo voice;
    private List<UserGift> gifts;

    public User() {
    }

    public User(long uid) {
        this.uid = uid;
    }

    /** A copy of every field of user (e.g. a CommonUser from a response). */
    public User(User user) {
        if (user == null) return;
        // Copies references, not deep copies. Lists such as gifts, and nested objects such as
        // extend, are shared with the source.
        for (Field f : User.class.getDeclaredFields()) {
            // Static fields are skipped, so CREATOR is left alone.
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                // If a field cannot be set, the exception is swallowed and that field keeps its
                // default value.
                f.set(this, f.get(user));
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    /** Takes the online status and country that the backend sends inside "extend". */
    public void parseExtendData(UserExtend extend) {
        // The extend block is stored even when it is null. In that case nothing else changes.
        this.extend = extend;
        if (extend == null) return;
        // A missing online_status in extend keeps the value already held instead of clearing it.
        if (extend.online_status != null) online_status = extend.online_status;
        if (extend.profile != null) {
            // Age is taken only when it is positive. For example, an age of 0 in extend leaves an
            // existing age of 25 unchanged.
            if (extend.profile.age > 0) age = extend.profile.age;
            // Country is filled only while unset, so a country the user already has wins over the
            // one in extend.
            if (country == null) country = extend.profile.country_region;
        }
    }

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getUcode() { return ucode; }
    public void setUcode(String ucode) { this.ucode = ucode; }
    public String getNick_name() { return nick_name; }
    public void setNick_name(String nick_name) { this.nick_name = nick_name; }
    public String getDisplay_name() { return display_name; }
    public void setDisplay_name(String display_name) { this.display_name = display_name; }

    public String getDisplayNameOrNickName() {
        // Falls back to nick_name when display_name is null or empty.
        return TextUtils.isEmpty(display_name) ? nick_name : display_name;
    }

    public String getAvatar_url() { return avatar_url; }
    public void setAvatar_url(String avatar_url) { this.avatar_url = avatar_url; }
    public long getAvatar_id() { return avatar_id; }
    public void setAvatar_id(long avatar_id) { this.avatar_id = avatar_id; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    /**
     * Only gender 1 is male. getGenderStr maps 1 to "Male", 2 to "Female", and anything else to an
     * empty string.
     */
    public boolean isMale() { return gender == 1; }
    public String getGenderStr() { return gender == 1 ? "Male" : gender == 2 ? "Female" : ""; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public long getTopic_count() { return topic_count; }
    public void setTopic_count(long topic_count) { this.topic_count = topic_count; }
    public long getCircle_count() { return circle_count; }
    public void setCircle_count(long circle_count) { this.circle_count = circle_count; }
    public long getFollow_count() { return follow_count; }
    public void setFollow_count(long follow_count) { this.follow_count = follow_count; }
    public long getFollower_count() { return follower_count; }
    public void setFollower_count(long follower_count) { this.follower_count = follower_count; }
    /**
     * folloedCount has no setter; it only changes when the object is filled or copied.
     */
    public int getFolloedCount() { return folloedCount; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getCover_url() { return cover_url; }
    public void setCover_url(String cover_url) { this.cover_url = cover_url; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public boolean isHas_pwd() { return has_pwd; }
    public void setHas_pwd(boolean has_pwd) { this.has_pwd = has_pwd; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getConstellation() { return constellation; }
    public void setConstellation(String constellation) { this.constellation = constellation; }
    public UserExtend getExtend() { return extend; }
    public void setExtend(UserExtend extend) { this.extend = extend; }
    public OnlineStatus getOnlineStatus() { return online_status; }
    public void setOnlineStatus(OnlineStatus onlineStatus) { this.online_status = onlineStatus; }
    public boolean isVip() { return vip; }
    public void setVip(boolean vip) { this.vip = vip; }
    public long getVipExpireTime() { return vip_expire_time; }
    public float getBalance() { return balance; }
    public void setBalance(float balance) { this.balance = balance; }
    public int getChatPrice() { return chat_price; }
    public void setChatPrice(int chatPrice) { this.chat_price = chatPrice; }
    public UserExtend.CountryRegion getCountry() { return country; }
    public String getRegionCode() { return region_code; }
    public void setRegionCode(String regionCode) { this.region_code = regionCode; }
    public int getHeight() { return height; }
    public int getWeight() { return weight; }
    public List<UserGift> getGifts() { return gifts; }
    public VoiceInfo getVoice() { return voice; }
    public void setVoice(VoiceInfo voice) { this.voice = voice; }
    public int getRole() { return role; }
    /**
     * Only a no_disturb value of 1 counts as do-not-disturb.
     */
    public boolean isNoDisturb() { return no_disturb == 1; }
    public void setNoDisturb(int noDisturb) { this.no_disturb = noDisturb; }
    public int getFollow() { return follow; }
    public void setFollow(int follow) { this.follow = follow; }
    /**
     * setFollowed writes the same follow field as setFollow.
     */
    public void setFollowed(int follow) { this.follow = follow; }
    /**
     * Tests bit 1 only. For example, follow 3 and follow 1 give true, while follow 2 gives false.
     */
    public boolean isFollowed() { return (follow & 1) != 0; }
    /**
     * Uses the same bit-1 test as isFollowed.
     */
    public boolean isBuddyOfMe() { return (follow & 1) != 0; }
    public boolean isBuddyBlocked() { return blocked == 1; }
    /**
     * Sets blocked to 1 or 0 locally, which isBuddyBlocked then reads.
     */
    public void blockManualy(boolean block) { blocked = block ? 1 : 0; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole user, nested objects included, is written as one JSON string.
        JsonParcel.write(dest, this);
    }

    /**
     * This CREATOR parses the JSON written by writeToParcel back into a User.
     */
    public static final Creator<User> CREATOR = JsonParcel.creator(User.class);
}
