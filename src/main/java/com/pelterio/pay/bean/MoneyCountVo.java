/*
 * Groups a balance figure with two nested summaries, one for pay and one for sale, plus two text
 * fields. The nested types are static, so they can be built without an outer instance.
 */
package com.pelterio.pay.bean;

public class MoneyCountVo {

    private String balance;
    /**
     * Inside this class the name PayBean resolves to the nested MoneyCountVo.PayBean, not to the
     * top-level PayBean in this package.
     */
    private PayBean pay;
    private String pay_log;
    private SaleBean sale;
    private String sale_money;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public PayBean getPay() {
        return pay;
    }

    public void setPay(PayBean pay) {
        this.pay = pay;
    }

    public String getPay_log() {
        return pay_log;
    }

    public void setPay_log(String pay_log) {
        this.pay_log = pay_log;
    }

    public SaleBean getSale() {
        return sale;
    }

    public void setSale(SaleBean sale) {
        this.sale = sale;
    }

    public String getSale_money() {
        return sale_money;
    }

    public void setSale_money(String sale_money) {
        this.sale_money = sale_money;
    }

    /**
     * Holds a count and three money fields. total_money is stored, not computed from online_money
     * and unline_money, so it matches them only if whoever set it made it so.
     */
    public static class PayBean {

        private int total_num;
        private String online_money;
        /**
         * Unlike the other money fields this one is a double, defaulting to 0.0, while the String
         * fields default to null.
         */
        private double unline_money;
        private String total_money;

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public String getOnline_money() {
            return online_money;
        }

        public void setOnline_money(String online_money) {
            this.online_money = online_money;
        }

        public double getUnline_money() {
            return unline_money;
        }

        public void setUnline_money(double unline_money) {
            this.unline_money = unline_money;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }
    }

    /**
     * Same count-and-total shape as PayBean without the split fields; the count starts at 0 and
     * the total at null until set.
     */
    public static class SaleBean {

        private int total_num;
        private String total_money;

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }
    }
}
