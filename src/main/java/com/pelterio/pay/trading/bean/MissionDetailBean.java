/*
 * Wraps one list of records, each a ListBean with 31 snake_case fields. Paired t_ and x_ fields
 * hold two separate sets of address, province, city, area, latitude and longitude, next to
 * freight, cargo, vehicle, contact and status values. Every member plainly gets or sets one field
 * with no checks, so the list and the String fields stay null until set, and numeric fields start
 * at zero. MissionDetailShowBean declares the same data fields in camelCase, except that it has
 * grossTonnage instead of update_time.
 */
package com.pelterio.pay.trading.bean;

import java.util.List;

public class MissionDetailBean {

    /**
     * This field is null until setList is called or a mapper fills it. getList returns this same
     * reference, so a caller that adds to the returned list changes this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declared static, so list elements can be created by code or by reflective mappers without an
     * outer MissionDetailBean instance.
     */
    public static class ListBean {

        /**
         * The t_ and x_ prefixes mark two parallel location sets (address, province, city, area,
         * latitude, longitude), and each set must be read from its own six fields.
         */
        private String t_address;
        private String freight;
        private String description;
        private String t_province;
        /**
         * delivery_time and create_time are long and so hold any 64-bit value, while update_time
         * further down is an int.
         */
        private long delivery_time;
        /**
         * Latitudes and longitudes are kept as Strings, so numeric use needs parsing that
         * tolerates null or non-numeric text.
         */
        private String x_longitude;
        private String t_city;
        private String car_type;
        private String t_latitude;
        /**
         * The int fields (id, auth_status, browse_num, user_id, data_dict_id, status) read 0 when
         * never set, which cannot be told apart from a real 0.
         */
        private int id;
        private String x_address;
        private String head_path;
        /**
         * used_num, car_num, tonnes and freight are text rather than numbers, so they may be null
         * or empty and must be parsed before any arithmetic.
         */
        private String used_num;
        private String car_num;
        private String x_area;
        private int auth_status;
        private String x_province;
        private String t_area;
        private long create_time;
        private String mobile;
        private int browse_num;
        private String tonnes;
        private String x_latitude;
        private int user_id;
        private String t_longitude;
        private String person;
        private int data_dict_id;
        private String goods_type;
        private String x_city;
        private int status;
        /**
         * As an int, this field holds only values from -2,147,483,648 to 2,147,483,647. For
         * example, 1,700,000,000,000 fits in the long create_time but not here.
         */
        private int update_time;


        /**
         * This and every accessor below copies the value straight in or out, with no conversion
         * between the string and numeric forms.
         */
        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }


        public String getT_address() {
            return t_address;
        }

        public void setT_address(String t_address) {
            this.t_address = t_address;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getT_province() {
            return t_province;
        }

        public void setT_province(String t_province) {
            this.t_province = t_province;
        }

        public long getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(long delivery_time) {
            this.delivery_time = delivery_time;
        }

        public String getX_longitude() {
            return x_longitude;
        }

        public void setX_longitude(String x_longitude) {
            this.x_longitude = x_longitude;
        }

        public String getT_city() {
            return t_city;
        }

        public void setT_city(String t_city) {
            this.t_city = t_city;
        }

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public String getT_latitude() {
            return t_latitude;
        }

        public void setT_latitude(String t_latitude) {
            this.t_latitude = t_latitude;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getX_address() {
            return x_address;
        }

        public void setX_address(String x_address) {
            this.x_address = x_address;
        }

        public String getHead_path() {
            return head_path;
        }

        public void setHead_path(String head_path) {
            this.head_path = head_path;
        }

        public String getUsed_num() {
            return used_num;
        }

        public void setUsed_num(String used_num) {
            this.used_num = used_num;
        }

        public String getCar_num() {
            return car_num;
        }

        public void setCar_num(String car_num) {
            this.car_num = car_num;
        }

        public String getX_area() {
            return x_area;
        }

        public void setX_area(String x_area) {
            this.x_area = x_area;
        }

        public int getAuth_status() {
            return auth_status;
        }

        public void setAuth_status(int auth_status) {
            this.auth_status = auth_status;
        }

        public String getX_province() {
            return x_province;
        }

        public void setX_province(String x_province) {
            this.x_province = x_province;
        }

        public String getT_area() {
            return t_area;
        }

        public void setT_area(String t_area) {
            this.t_area = t_area;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getBrowse_num() {
            return browse_num;
        }

        public void setBrowse_num(int browse_num) {
            this.browse_num = browse_num;
        }

        public String getTonnes() {
            return tonnes;
        }

        public void setTonnes(String tonnes) {
            this.tonnes = tonnes;
        }

        public String getX_latitude() {
            return x_latitude;
        }

        public void setX_latitude(String x_latitude) {
            this.x_latitude = x_latitude;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getT_longitude() {
            return t_longitude;
        }

        public void setT_longitude(String t_longitude) {
            this.t_longitude = t_longitude;
        }

        public String getPerson() {
            return person;
        }

        public void setPerson(String person) {
            this.person = person;
        }

        public int getData_dict_id() {
            return data_dict_id;
        }

        public void setData_dict_id(int data_dict_id) {
            this.data_dict_id = data_dict_id;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getX_city() {
            return x_city;
        }

        public void setX_city(String x_city) {
            this.x_city = x_city;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
