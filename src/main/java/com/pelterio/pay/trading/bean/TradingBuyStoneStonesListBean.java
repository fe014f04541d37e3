/*
 * Pairs dataDictId with goodsType, both Strings with plain accessors. Note that dataDictId is a
 * String here, while the other beans hold it as an int.
 */
package com.pelterio.pay.trading.bean;

public class TradingBuyStoneStonesListBean {

    private String dataDictId;
    private String goodsType;

    public String getDataDictId() {
        return dataDictId;
    }

    public void setDataDictId(String dataDictId) {
        this.dataDictId = dataDictId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
}
