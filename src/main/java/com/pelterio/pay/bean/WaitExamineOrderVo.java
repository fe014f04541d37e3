/*
 * Wraps a list of DataBean entries, each with id, factory name, stone name, plate, count, driver,
 * phone, creation time and image URL. All fields are strings kept as received, so num needs
 * parsing before arithmetic and create_time before ordering by date.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class WaitExamineOrderVo {

    /**
     * Null until setData is called. getData hands back this same list, so edits made through it
     * change the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * facName is camel case while its neighbours use underscores, so its accessors are
         * getFacName and setFacName, not getFac_name.
         */
        private String facName;
        private String stone_name;
        private String plate_number;
        private String num;
        private String driver_name;
        private String phone;
        private String create_time;
        private String img_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFacName() {
            return facName;
        }

        public void setFacName(String facName) {
            this.facName = facName;
        }

        public String getStone_name() {
            return stone_name;
        }

        public void setStone_name(String stone_name) {
            this.stone_name = stone_name;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Returns the stored image URL text as is; nothing here checks that it is a valid URL.
         */
        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
