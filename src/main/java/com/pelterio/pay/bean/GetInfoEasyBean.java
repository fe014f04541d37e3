/*
 * Holds one configValue string, returned exactly as it was set.
 */
package com.pelterio.pay.bean;

public class GetInfoEasyBean {

    private String configValue;

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
