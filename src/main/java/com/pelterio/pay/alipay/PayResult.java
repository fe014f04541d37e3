package com.pelterio.pay.alipay;

import java.util.Map;

/**
 * The result map of an Alipay payment: resultStatus ("9000" = paid) and result. A null map or a
 * missing key reads as null.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
