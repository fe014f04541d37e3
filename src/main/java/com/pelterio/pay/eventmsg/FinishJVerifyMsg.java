package com.pelterio.pay.eventmsg;

/**
 * Asks the login screens to finish after time milliseconds.
 */
public class FinishJVerifyMsg {

    private final long time;

    public FinishJVerifyMsg(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
