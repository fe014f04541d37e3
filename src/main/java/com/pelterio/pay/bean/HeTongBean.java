/*
 * Pairs a contractId with a contractName, both strings.
 */
package com.pelterio.pay.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can go through Java object serialization; both fields are
 * Strings, which serialize as well.
 */
public class HeTongBean implements Serializable {

    private String contractId;
    private String contractName;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }
}
