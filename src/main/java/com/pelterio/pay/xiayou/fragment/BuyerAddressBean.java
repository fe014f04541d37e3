/*
 * Wraps one list of address records in a getter/setter pair, and the list stays null until it is
 * set.
 */
package com.pelterio.pay.xiayou.fragment;

import com.pelterio.pay.xiayou.bean.AddressManageBean;

import java.util.List;

public class BuyerAddressBean {


    private List<AddressManageBean> records;

    public List<AddressManageBean> getRecords() {
        return records;
    }

    public void setRecords(List<AddressManageBean> records) {
        this.records = records;
    }
}
