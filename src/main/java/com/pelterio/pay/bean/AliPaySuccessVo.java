/*
 * Holds one auth_code string; the snake_case name carries into both accessor names.
 */
package com.pelterio.pay.bean;

public class AliPaySuccessVo {

    private String auth_code;

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }
}
