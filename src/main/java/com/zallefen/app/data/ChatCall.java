package com.zallefen.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.auvchat.proto.club9.Club9Call;
import com.google.gson.Gson;
import com.zallefen.app.ZallefenApplication;

import java.util.List;

/**
 * A video/voice call as the socket delivers it (also posted as an event). media: 1 video, 2 voice.
 * status: 0-1 ringing at the callee, 2 calling, 3 connected, 4 no answer, 5 busy, 6 refused,
 * 7 cancelled, 9 ended (bye_reason: 1/2 timeouts, 5/6 the other side hung up, 7 balance used up).
 * is_induce marks a promotional call; with a video_url it plays a recorded video (aiv).
 * rating_tags are the tags the server offers for rating the call.
 */
public class ChatCall implements Parcelable {
    public long id, chat_id, subscriber_id, from, to;
    public int media, status, bye_reason, source_type, duration;
    public float balance, chat_price;
    public boolean is_induce;
    public String video_url;
    public List<ChatCallRatingTag> rating_tags;

    public ChatCall() {
    }

    public ChatCall(long id) {
        this.id = id;
    }

    public static ChatCall fromProtoObj(Club9Call.ChatCall proto) {
        if (proto == null) return null;
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(proto), ChatCall.class);
    }

    public boolean is_induce() { return is_induce; }
    public boolean aivCall() { return is_induce && !TextUtils.isEmpty(video_url); }
    public boolean hasVideo() { return media != 2; }
    public boolean isVoiceCall() { return media == 2; }
    public boolean isEnd() { return status >= 4; }

    public boolean isMeCalling() {
        return ZallefenApplication.getInstance() != null && from == ZallefenApplication.getInstance().getUid();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    public static final Creator<ChatCall> CREATOR = JsonParcel.creator(ChatCall.class);
}
