package com.zallefen.app.data;

import com.auvchat.proto.club9.Club9Call;

/** The answer to a match request: how many are waiting before this user. */
public class ChatCallMatchRsp {
    public int waitCount;

    public static ChatCallMatchRsp fromProtoObj(Club9Call.ChatCallMatchRsp proto) {
        if (proto == null) return null;
        ChatCallMatchRsp rsp = new ChatCallMatchRsp();
        rsp.waitCount = proto.getWaitCount();
        return rsp;
    }
}
