/*
 * Wraps a list of DataBean entries that each carry one BANKNAME string. The upper-case field keeps
 * matching accessors, getBANKNAME and setBANKNAME.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class SupportBankBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String BANKNAME;

        public String getBANKNAME() {
            return BANKNAME;
        }

        public void setBANKNAME(String BANKNAME) {
            this.BANKNAME = BANKNAME;
        }
    }
}
