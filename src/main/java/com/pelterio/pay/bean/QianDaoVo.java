/*
 * Carries one redirect string, null until setRedirect is called.
 */
package com.pelterio.pay.bean;

public class QianDaoVo {

    private String redirect;

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }
}
