package com.zallefen.http.rsp;

/** Common head of every backend answer: a status code (0 = ok) and a message. */
public class BaseResponse {
    protected int code;
    protected String msg;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public void setCode(int code) { this.code = code; }

    public void setMsg(String msg) { this.msg = msg; }
}
