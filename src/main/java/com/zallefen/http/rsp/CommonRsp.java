package com.zallefen.http.rsp;

/** Backend answer with its payload in "data". */
public class CommonRsp<T> extends BaseResponse {
    protected T data;

    public T getData() { return data; }

    public void setData(T data) { this.data = data; }
}
