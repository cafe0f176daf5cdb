package com.zallefen.app.data;

import com.auvchat.proto.club9.Club9Call;

/** The answer to a call check: the per-minute price of calling that user. */
public class CheckCallRsp {
    public long chatPrice;

    public static CheckCallRsp fromProtoObj(Club9Call.CheckCallRsp proto) {
        if (proto == null) return null;
        CheckCallRsp rsp = new CheckCallRsp();
        rsp.chatPrice = proto.getChatPrice();
        return rsp;
    }
}
