/*
 * Wraps a lives list of LivesBean entries, each holding province, city, weather and temperature
 * strings. temperature is text rather than a number, so comparisons or arithmetic need parsing
 * first, such as turning "25" into 25. The list starts null and getLives returns the stored list
 * itself, so check for null and empty before reading the first entry.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class WhetherVo {

    private List<LivesBean> lives;

    public List<LivesBean> getLives() {
        return lives;
    }

    public void setLives(List<LivesBean> lives) {
        this.lives = lives;
    }

    public static class LivesBean {

        private String province;
        private String city;
        private String weather;
        private String temperature;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }
    }
}
