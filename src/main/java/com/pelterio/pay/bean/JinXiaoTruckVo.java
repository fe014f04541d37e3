/*
 * Holds one page of truck rows together with four count values, all kept as strings. The nested
 * JinXiaoDataBean carries each row, mixing text fields with an int and two booleans. Nothing here
 * derives the counts from records or validates any value, so the counts match the list only if
 * whoever fills them makes them match.
 */
package com.pelterio.pay.bean;

import java.util.List;

/**
 * Page of trucks of a jinxiao customer plus the counts shown above the list.
 */
public class JinXiaoTruckVo {

    /**
     * The counts are strings, so comparing one with totalTruck or adding them needs parsing first,
     * which throws on null or non-numeric text.
     */
    private String canTruck;
    private String expireTruck;
    private String notTruck;
    private String totalTruck;
    /**
     * Null until setRecords is called; getRecords returns this same list, not a copy, so adding or
     * removing rows through it changes this page.
     */
    private List<JinXiaoDataBean> records;

    public String getCanTruck() {
        return canTruck;
    }

    public void setCanTruck(String canTruck) {
        this.canTruck = canTruck;
    }

    public String getExpireTruck() {
        return expireTruck;
    }

    public void setExpireTruck(String expireTruck) {
        this.expireTruck = expireTruck;
    }

    public String getNotTruck() {
        return notTruck;
    }

    public void setNotTruck(String notTruck) {
        this.notTruck = notTruck;
    }

    public String getTotalTruck() {
        return totalTruck;
    }

    public void setTotalTruck(String totalTruck) {
        this.totalTruck = totalTruck;
    }

    public List<JinXiaoDataBean> getRecords() {
        return records;
    }

    public void setRecords(List<JinXiaoDataBean> records) {
        this.records = records;
    }

    /**
     * A static nested row type, so it can be created without an outer JinXiaoTruckVo instance.
     */
    public static class JinXiaoDataBean {

        private String id;
        private String customerId;
        private String plateNumber;
        private String driverName;
        private String mobile;
        private String status;
        private String authType;
        /**
         * isAllow is text, not a boolean, so callers compare strings; startTime and endTime are
         * also plain text, so any ordering or expiry test depends on parsing a format this class
         * does not enforce.
         */
        private String isAllow;
        private String startTime;
        private String endTime;
        /**
         * A primitive int that reads 0 when never set, which cannot be told apart from an explicit
         * 0.
         */
        private int times;
        /**
         * check and showCheck both default to false and have their own setters, so they can be
         * flipped per row without touching the text fields.
         */
        private boolean check;
        private boolean showCheck;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public String getIsAllow() {
            return isAllow;
        }

        public void setIsAllow(String isAllow) {
            this.isAllow = isAllow;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public boolean getCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * isShowCheck and getShowCheck both return showCheck, so either accessor name reads the
         * same value.
         */
        public boolean isShowCheck() {
            return showCheck;
        }

        public boolean getShowCheck() {
            return showCheck;
        }

        public void setShowCheck(boolean showCheck) {
            this.showCheck = showCheck;
        }
    }
}
