/*
 * Carries one redirect string, reachable by accessors or directly within the package.
 */
package com.pelterio.pay.bean;

public class JiFenVo {

    String redirect;

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }


}
