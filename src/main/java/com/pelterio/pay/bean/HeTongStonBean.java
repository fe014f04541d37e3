/*
 * Links a contractId to a stone, given by stoneId and stoneName, and a price, all four as strings.
 */
package com.pelterio.pay.bean;

public class HeTongStonBean {

    /**
     * Shares the contractId field name with HeTongBean; unlike that class, this one does not
     * implement Serializable.
     */
    private String contractId;
    private String stoneId;
    private String stoneName;
    /**
     * price is text, not a number.
     */
    private String price;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getStoneId() {
        return stoneId;
    }

    public void setStoneId(String stoneId) {
        this.stoneId = stoneId;
    }

    public String getStoneName() {
        return stoneName;
    }

    public void setStoneName(String stoneName) {
        this.stoneName = stoneName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
