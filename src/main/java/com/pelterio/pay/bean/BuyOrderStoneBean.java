/*
 * Carries the choices for one stone order: plan, stone area, pulled weight and count, freight and
 * its type, and whether the platform delivers. Every field is a string, and unset fields stay
 * null.
 */
package com.pelterio.pay.bean;

public class BuyOrderStoneBean {
    private String pulledNumber;
    /**
     * Nothing here ties freight to freightType. A freightType of "0" with a nonzero freight is
     * stored unchanged, so callers must apply that rule themselves.
     */
    private String freight;//运费
    private String pulledWeight;//提量
    private String planName;//计划name
    private String planId;//计划Id
    private String planNo;//计划编号
    private String stoneId;//矿区Id
    private String stoneName;//矿区名称

    /**
     * The codes are plain strings such as "0" or "1", and any other text is accepted as well.
     */
    private String needDelivery;//否是要平台代发 0无代发，1代发

    public String getPulledNumber() {
        return pulledNumber;
    }

    public void setPulledNumber(String pulledNumber) {
        this.pulledNumber = pulledNumber;
    }

    //选择运费的类型
    private String freightType;//运费类型：0.自送（不加运费）1.拖车 2.小车

    public String getStoneName() {
        return stoneName;
    }

    public void setStoneName(String stoneName) {
        this.stoneName = stoneName;
    }

    public String getPlanNo() {
        return planNo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getPulledWeight() {
        return pulledWeight;
    }

    public void setPulledWeight(String pulledWeight) {
        this.pulledWeight = pulledWeight;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getStoneId() {
        return stoneId;
    }

    public void setStoneId(String stoneId) {
        this.stoneId = stoneId;
    }

    public String getNeedDelivery() {
        return needDelivery;
    }

    public void setNeedDelivery(String needDelivery) {
        this.needDelivery = needDelivery;
    }


    public String getFreightType() {
        return freightType;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
    }
}
