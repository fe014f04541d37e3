/*
 * Holds one entry of an invoice list; every field is a String with its own getter and setter, and
 * there is no logic between them.
 */
package com.pelterio.pay.bean;

public class InvoiceListBean {

    /**
     * memberPrice and realPayPrice are both text and independent, so no difference between them is
     * computed here; compare them only after parsing.
     */
    private String memberPrice;
    /**
     * placeOrderDate and applyDate are plain strings with no parsing, so their order cannot be
     * checked without converting them first.
     */
    private String placeOrderDate;
    private String applyDate;
    private String email;
    private String unitEin;
    private String lookName;
    private String memberInvoiceId;
    private String lookType;
    /**
     * invoiceUrl is stored as given, with no format check.
     */
    private String invoiceUrl;
    private String memberTypeName;
    /**
     * isInvoice is a String rather than a boolean, so callers compare text values to test it, and
     * null means it was never set.
     */
    private String isInvoice;
    private String realPayPrice;

    public String getRealPayPrice() {
        return realPayPrice;
    }

    public void setRealPayPrice(String realPayPrice) {
        this.realPayPrice = realPayPrice;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUnitEin() {
        return unitEin;
    }

    public void setUnitEin(String unitEin) {
        this.unitEin = unitEin;
    }

    public String getLookName() {
        return lookName;
    }

    public void setLookName(String lookName) {
        this.lookName = lookName;
    }

    /**
     * This setter sits apart from its getter, which appears further down; both touch the same
     * memberInvoiceId field.
     */
    public void setMemberInvoiceId(String memberInvoiceId) {
        this.memberInvoiceId = memberInvoiceId;
    }

    public String getLookType() {
        return lookType;
    }

    public void setLookType(String lookType) {
        this.lookType = lookType;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    public String getMemberInvoiceId() {
        return memberInvoiceId;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getPlaceOrderDate() {
        return placeOrderDate;
    }

    public void setPlaceOrderDate(String placeOrderDate) {
        this.placeOrderDate = placeOrderDate;
    }
}
