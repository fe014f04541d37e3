/*
 * Holds a parkSize string and a list of ParkDataBean entries, each with an adr, a start and end
 * time and parkMins, all as strings and none derived from another.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class ParkLocationBean {

    /**
     * parkSize is text, and this class does not keep it in step with parkInfo.size().
     */
    private String parkSize;
    private List<ParkDataBean> parkInfo;

    public String getParkSize() {
        return parkSize;
    }

    public void setParkSize(String parkSize) {
        this.parkSize = parkSize;
    }

    public List<ParkDataBean> getParkInfo() {
        return parkInfo;
    }

    public void setParkInfo(List<ParkDataBean> parkInfo) {
        this.parkInfo = parkInfo;
    }

    /**
     * A static nested type, so entries can be built without an outer instance.
     */
    public static class ParkDataBean {

        private String adr;
        private String startTime;
        private String endTime;
        /**
         * parkMins is stored as set, not computed from startTime and endTime here; a value such as
         * "45" needs Integer.parseInt before any arithmetic.
         */
        private String parkMins;

        public String getAdr() {
            return adr;
        }

        public void setAdr(String adr) {
            this.adr = adr;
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

        public String getParkMins() {
            return parkMins;
        }

        public void setParkMins(String parkMins) {
            this.parkMins = parkMins;
        }
    }
}
