/*
 * Holds a route: a mileage string and a list of TrackBean points, each with seven text fields
 * (gtm, hgt, spd, agl, mlg, lon, lat). Both types implement Serializable, so a whole route can go
 * through Java serialization.
 */
package com.pelterio.pay.bean;

import java.io.Serializable;
import java.util.List;

public class RouterPathBean implements Serializable {

    private String mileage;

    private List<TrackBean> trackArray;

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public List<TrackBean> getTrackArray() {
        return trackArray;
    }

    public void setTrackArray(List<TrackBean> trackArray) {
        this.trackArray = trackArray;
    }

    /**
     * Inner, not static: each TrackBean holds a hidden reference to its enclosing RouterPathBean.
     * Creating one needs an outer instance, and serializing one also serializes that outer route.
     */
    public class TrackBean implements Serializable{
        private String gtm;
        private String hgt;
        private String spd;
        private String agl;
        private String mlg;
        private String lon;
        /**
         * All readings are Strings, so numeric use needs parsing, which throws
         * NumberFormatException on text that is not a number.
         */
        private String lat;

        public String getGtm() {
            return gtm;
        }

        public void setGtm(String gtm) {
            this.gtm = gtm;
        }

        public String getHgt() {
            return hgt;
        }

        public void setHgt(String hgt) {
            this.hgt = hgt;
        }

        public String getSpd() {
            return spd;
        }

        public void setSpd(String spd) {
            this.spd = spd;
        }

        public String getAgl() {
            return agl;
        }

        public void setAgl(String agl) {
            this.agl = agl;
        }

        public String getMlg() {
            return mlg;
        }

        public void setMlg(String mlg) {
            this.mlg = mlg;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }
}
