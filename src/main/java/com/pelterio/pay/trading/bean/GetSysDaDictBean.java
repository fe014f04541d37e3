/*
 * Pairs an int dictionary id with a data string. The id reads 0 until set, as any primitive int
 * field does.
 */
package com.pelterio.pay.trading.bean;

public class GetSysDaDictBean {

    private int dataDictId;
    private String data;

    public int getDataDictId() {
        return dataDictId;
    }

    public void setDataDictId(int dataDictId) {
        this.dataDictId = dataDictId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
