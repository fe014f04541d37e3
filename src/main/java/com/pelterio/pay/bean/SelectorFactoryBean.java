/*
 * Wraps a list of SelectFactoryVo options, stored as given and null until set.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class SelectorFactoryBean {


    private List<SelectFactoryVo> list;

    public List<SelectFactoryVo> getList() {
        return list;
    }

    public void setList(List<SelectFactoryVo> list) {
        this.list = list;
    }

}
