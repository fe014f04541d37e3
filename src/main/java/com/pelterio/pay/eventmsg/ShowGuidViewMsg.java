package com.pelterio.pay.eventmsg;

import android.view.View;

/**
 * Menu item view the home guide points at.
 */
public class ShowGuidViewMsg {

    private final View view;

    public ShowGuidViewMsg(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
