/*
 * Order-update event with a type string; setType returns this so the event can be built and posted
 * in one expression.
 */
package com.pelterio.pay.eventmsg;

/**
 * 更新订单
 */
public class UpdateOrderMsg {

    private String type;

    public String getType() {
        return type;
    }

    public UpdateOrderMsg setType(String type) {
        this.type = type;
        return this;
    }
}
