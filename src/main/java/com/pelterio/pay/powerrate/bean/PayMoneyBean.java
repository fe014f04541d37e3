/*
 * Carries a prompt text and a list of payable amounts, where each amount pairs a money value with
 * a realMoney value, both as strings.
 */
package com.pelterio.pay.powerrate.bean;

import java.util.List;

public class PayMoneyBean {

    private String prompt;
    /**
     * Stays null until setAmountList runs, so callers should allow for a missing list as well as
     * an empty one.
     */
    private List<AmountBean> amountList;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public List<AmountBean> getAmountList() {
        return amountList;
    }

    public void setAmountList(List<AmountBean> amountList) {
        this.amountList = amountList;
    }

    /**
     * Static nested class, so amounts can be built without an outer PayMoneyBean. Neither value is
     * parsed or compared here.
     */
    public static class AmountBean {

        private String money;
        private String realMoney;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(String realMoney) {
            this.realMoney = realMoney;
        }
    }
}
