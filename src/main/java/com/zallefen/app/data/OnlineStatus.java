package com.zallefen.app.data;

/** A user's presence: 0 offline, 1 online, 2 busy (in a call). */
public class OnlineStatus {
    public long uid;
    public int status;

    public boolean isOnline() { return status == 1; }

    public boolean isBusy() { return status == 2; }

    public boolean isOn_call() { return status == 2; }
}
