package com.pelterio.pay.eventmsg;

/**
 * Total of the statistics shown, posted sticky.
 */
public class UpdateStatisticPrice {

    private final String total;

    public UpdateStatisticPrice(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }
}
