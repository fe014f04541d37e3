// Stand-in for the CPCN pay SDK's PayResult (Alipay status code and text; "9000" means paid).
package com.cpcn.cpcn_pay_sdk;

public class PayResult {
    private final String resultStatus;
    private final String result;

    PayResult(String resultStatus, String result) {
        this.resultStatus = resultStatus;
        this.result = result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
