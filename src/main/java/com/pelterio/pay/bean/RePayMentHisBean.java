/*
 * Holds one page of borrowing history: paging counters plus a list of DataBean rows. The counters
 * and the list are independent, so nothing checks that the list size fits per_page or that
 * current_page stays within last_page.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class RePayMentHisBean {

    private int per_page;
    private int total;
    private int last_page;
    private int current_page;
    /**
     * The rows live in a field named records but are exposed through getData and setData, so tools
     * that map by field see records while tools that map by accessor see data.
     */
    private List<DataBean> records;

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public List<DataBean> getData() {
        return records;
    }

    public void setData(List<DataBean> records) {
        this.records = records;
    }

    /**
     * Static nested row type; it can be created without a page object.
     */
    public static class DataBean {

        private String borrowEndDate;
        private double borrowMoney;
        private String borrowNum;
        private String borrowStartDate;

        public double getBorrowMoneys() {
            return borrowMoneys;
        }

        public void setBorrowMoneys(double borrowMoneys) {
            this.borrowMoneys = borrowMoneys;
        }

        /**
         * Independent of borrowMoney above; neither getter derives its value from the other, so
         * each holds only what was set on it.
         */
        private double borrowMoneys;

        public String getBorrowStartDate() {
            return borrowStartDate;
        }

        public void setBorrowStartDate(String borrowStartDate) {
            this.borrowStartDate = borrowStartDate;
        }

        private double grossInterest;//利息
        /**
         * status is a raw int with no value meanings defined here; like the other primitives it
         * starts at 0.
         */
        private int status;

        public String getBorrowNum() {
            return borrowNum;
        }

        public void setBorrowNum(String borrowNum) {
            this.borrowNum = borrowNum;
        }

        public double getBorrowMoney() {
            return borrowMoney;
        }

        public void setBorrowMoney(double borrowMoney) {
            this.borrowMoney = borrowMoney;
        }

        public String getBorrowEndDate() {
            return borrowEndDate;
        }

        public void setBorrowEndDate(String borrowEndDate) {
            this.borrowEndDate = borrowEndDate;
        }

        public double getGrossInterest() {
            return grossInterest;
        }

        public void setGrossInterest(double grossInterest) {
            this.grossInterest = grossInterest;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
