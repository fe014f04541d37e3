package com.pelterio.pay.eventmsg;

/**
 * Asks the login screens to finish after time milliseconds.
 */
public class FinishJVerifyMsg {

    private long time;

    public FinishJVerifyMsg(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
