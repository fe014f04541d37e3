/*
 * Wraps a list of OrderFactoryBean entries, stored as given and null until set.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class OrderFactory {
    private List<OrderFactoryBean> list;

    public List<OrderFactoryBean> getList() {
        return list;
    }

    public void setList(List<OrderFactoryBean> list) {
        this.list = list;
    }
}
