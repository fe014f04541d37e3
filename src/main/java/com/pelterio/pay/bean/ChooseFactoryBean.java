/*
 * Pairs a string id with a factory name; the id is text here, unlike the int factory_id in
 * BlanceFacVo.
 */
package com.pelterio.pay.bean;

public class ChooseFactoryBean {

    private String id;
    private String factoryName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }
}
