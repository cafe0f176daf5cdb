package com.zallefen.app.socket.rsp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zallefen.http.rsp.BaseResponse;

import util.ToastUtils;

/** One reply of the socket server: code and msg, and the payload in data. */
public class SocketRsp {
    public static final Gson GSON = new Gson();

    private final int code;
    private final String msg;
    private final JsonElement data;

    public SocketRsp(int code, String msg, JsonElement data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public JsonElement getData() { return data; }

    /** The payload as the given message class, null when the reply carries none. */
    public <T> T getRsp(Class<T> cls) {
        return data == null || data.isJsonNull() ? null : GSON.fromJson(data, cls);
    }

    public BaseResponse getCommonRsp() {
        BaseResponse rsp = new BaseResponse();
        rsp.setCode(code);
        rsp.setMsg(msg);
        return rsp;
    }

    /** True (and the server's message shown) when the request failed. */
    public boolean showCommonRspFailMsg() {
        if (code == 0) return false;
        if (!TextUtils.isEmpty(msg)) ToastUtils.showToast(msg);
        return true;
    }
}
