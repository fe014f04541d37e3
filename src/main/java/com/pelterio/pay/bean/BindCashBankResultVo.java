/*
 * Holds one result_status string, such as the sample's signing status text; it is null until set.
 */
package com.pelterio.pay.bean;

public class BindCashBankResultVo {
    /**
     * result_status : 签约成功
     */

    private String result_status;

    public String getResult_status() {
        return result_status;
    }

    public void setResult_status(String result_status) {
        this.result_status = result_status;
    }
}
