package com.pelterio.pay.trading.bean;

import java.util.List;

/**
 * Page of stones for sale. Its rows have the fields of TradingSaleStoneBean.
 */
public class TradingSaleStoneMoreBean {

    private List<ListBean> records;

    public List<ListBean> getRecords() {
        return records;
    }

    public void setRecords(List<ListBean> records) {
        this.records = records;
    }

    public static class ListBean extends TradingSaleStoneBean {
    }
}
