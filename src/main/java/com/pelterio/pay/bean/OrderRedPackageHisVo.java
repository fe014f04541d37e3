package com.pelterio.pay.bean;

import java.util.List;

public class OrderRedPackageHisVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
