/*
 * Holds a buyer statistics summary: an int total, three aggregate figures kept as strings, and two
 * lists of the nested per-settlement row type. Nothing links these fields. Each setter stores its
 * argument as given and each getter returns that same reference, so a list is shared with whoever
 * set it.
 */
package com.pelterio.pay.xiayou.bean;

import java.util.List;

public class BuyerStatisticBean {

    /**
     * This is an int, unlike the other totals, so it reads 0 when never set, while the string
     * fields and lists read null.
     */
    private int total;
    private String totalOrderNumber;//订单数
    private String totalTonnageNumber;//运输吨数
    private String totalTrainNumber;//运输车数

    /**
     * Both lists use the same row type, and nothing here keeps them in step or decides which one a
     * caller reads.
     */
    private List<BuyerOrderStoneListBean> buyerOrderStoneList;
    private List<BuyerOrderStoneListBean> records;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BuyerOrderStoneListBean> getRecords() {
        return records;
    }

    public void setRecords(List<BuyerOrderStoneListBean> records) {
        this.records = records;
    }

    public String getTotalOrderNumber() {
        return totalOrderNumber;
    }

    public void setTotalOrderNumber(String totalOrderNumber) {
        this.totalOrderNumber = totalOrderNumber;
    }

    public String getTotalTonnageNumber() {
        return totalTonnageNumber;
    }

    public void setTotalTonnageNumber(String totalTonnageNumber) {
        this.totalTonnageNumber = totalTonnageNumber;
    }

    public String getTotalTrainNumber() {
        return totalTrainNumber;
    }

    public void setTotalTrainNumber(String totalTrainNumber) {
        this.totalTrainNumber = totalTrainNumber;
    }

    public List<BuyerOrderStoneListBean> getBuyerOrderStoneList() {
        return buyerOrderStoneList;
    }

    public void setBuyerOrderStoneList(List<BuyerOrderStoneListBean> buyerOrderStoneList) {
        this.buyerOrderStoneList = buyerOrderStoneList;
    }

    /**
     * Static nested, so rows can be built without an outer instance. Every row field is a string,
     * time and tonnage included, with no format enforced.
     */
    public static class BuyerOrderStoneListBean {

        private String factoryName;
        private String settlementTime;
        private String stoneName;
        private String tonnageNumber;

        public String getStoneName() {
            return stoneName;
        }

        public void setStoneName(String stoneName) {
            this.stoneName = stoneName;
        }

        public String getTonnageNumber() {
            return tonnageNumber;
        }

        public void setTonnageNumber(String tonnageNumber) {
            this.tonnageNumber = tonnageNumber;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public String getSettlementTime() {
            return settlementTime;
        }

        public void setSettlementTime(String settlementTime) {
            this.settlementTime = settlementTime;
        }
    }
}
