/*
 * Carries one login record of a facility: its id, name, an IP-related name and the login time, all
 * as plain strings with a getter and setter each.
 */
package com.pelterio.pay.bean;

public class EquipmentBean {

    private String loginFacilityId;
    private String facilityName;
    private String ipName;
    /**
     * loginTime is kept as text with no parsing or format check, so its format is whatever the
     * setter receives.
     */
    private String loginTime;

    public String getLoginFacilityId() {
        return loginFacilityId;
    }

    public void setLoginFacilityId(String loginFacilityId) {
        this.loginFacilityId = loginFacilityId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public String getIpName() {
        return ipName;
    }

    public void setIpName(String ipName) {
        this.ipName = ipName;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }
}
