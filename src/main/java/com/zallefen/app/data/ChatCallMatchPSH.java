package com.zallefen.app.data;

/** A match found by the server (pushed): the call it rang and the matched user. */
public class ChatCallMatchPSH {
    public ChatCall call;
    public User match_user;

    public ChatCall getCall() { return call; }
    public User getMatch_user() { return match_user; }
}
