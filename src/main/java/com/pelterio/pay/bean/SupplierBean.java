/*
 * Pairs a supplierId with a supplierName. The id is a string, so leading zeros and non-digit text
 * are kept exactly as given.
 */
package com.pelterio.pay.bean;

public class SupplierBean {

    private String supplierId;
    private String supplierName;

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
