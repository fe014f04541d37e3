/*
 * A page of earlier trucks and drivers: records holds one RecordsBean per entry, with the plate,
 * the driver's name and phone, the tonnage and the settlement time, all as plain text with getters
 * and setters.
 */
package com.pelterio.pay.xiayou.bean;

import java.util.List;

public class HisDriverBean {

    /**
     * Null until set, so callers must treat null like an empty page.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        private String plateNumber;
        private String driverName;
        private String driverPhone;
        /**
         * Tonnage is kept as text and must be parsed before any arithmetic.
         */
        private String tonnageNumber;
        private String settlementTime;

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

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getTonnageNumber() {
            return tonnageNumber;
        }

        public void setTonnageNumber(String tonnageNumber) {
            this.tonnageNumber = tonnageNumber;
        }

        public String getSettlementTime() {
            return settlementTime;
        }

        public void setSettlementTime(String settlementTime) {
            this.settlementTime = settlementTime;
        }
    }
}
