/*
 * Holds one page of records from a paged listing: page number, page size, total rows, total pages,
 * first-page and last-page flags, and the record list. Each record is a ListBean with 32 camelCase
 * fields covering the t and x location sets, freight, cargo, vehicle, contact and status values,
 * plus updateTime and grossTonnage. Every member plainly gets or sets one field. No paging value
 * is computed from another or checked against one, so the totals and flags are exactly what was
 * stored.
 */
package com.pelterio.pay.trading.bean;

import java.util.List;

public class MyReleaseFindWorkBean {

    /**
     * The paging fields are independent. For example, pageNumber 3 with totalPage 3 still reports
     * isLastPage() false unless lastPage itself was set true.
     */
    private int pageNumber;
    private int totalRow;
    private int totalPage;
    private boolean lastPage;
    private boolean firstPage;
    /**
     * pageSize is stored as given and nothing ties it to records.size(), so use the list's own
     * size when iterating.
     */
    private int pageSize;
    /**
     * This list is null until set, and getRecords returns the same reference rather than a copy.
     */
    private List<ListBean> records;

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * The boolean accessors use the is prefix, so bean tools see the properties as firstPage and
     * lastPage.
     */
    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<ListBean> getRecords() {
        return records;
    }

    public void setRecords(List<ListBean> records) {
        this.records = records;
    }

    /**
     * Declared static so reflective mappers and other code can build list elements without an
     * outer page object.
     */
    public static class ListBean {

        private String taddress;
        private String freight;
        private String description;
        private String tprovince;
        /**
         * deliveryTime, updateTime and createTime are all long here, whereas
         * MissionDetailBean.ListBean keeps its update time as an int.
         */
        private long deliveryTime;
        private String xlongitude;
        private String tcity;
        private String carType;
        private String tlatitude;
        private long updateTime;
        private int id;
        private String xaddress;
        private String headPath;
        private String usedNum;
        private String carNum;
        /**
         * xArea and tLongitude are the only fields with a capital second letter, and their
         * accessors follow that spelling (see getxArea and gettLongitude).
         */
        private String xArea;
        private int authStatus;
        private String xprovince;
        private String tarea;
        private long createTime;
        private String mobile;
        private int browseNum;
        private String tonnes;
        private String xlatitude;
        /**
         * grossTonnage and tonnes are separate Strings, and neither one is derived from the other.
         */
        private String grossTonnage;
        private int userId;
        private String tLongitude;
        private String person;
        private int dataDictId;
        private String goodsType;
        private String xcity;
        private int status;

        public String getTaddress() {
            return taddress;
        }

        public void setTaddress(String taddress) {
            this.taddress = taddress;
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

        public String getTprovince() {
            return tprovince;
        }

        public void setTprovince(String tprovince) {
            this.tprovince = tprovince;
        }

        public long getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(long deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getXlongitude() {
            return xlongitude;
        }

        public void setXlongitude(String xlongitude) {
            this.xlongitude = xlongitude;
        }

        public String getTcity() {
            return tcity;
        }

        public void setTcity(String tcity) {
            this.tcity = tcity;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getTlatitude() {
            return tlatitude;
        }

        public void setTlatitude(String tlatitude) {
            this.tlatitude = tlatitude;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getXaddress() {
            return xaddress;
        }

        public void setXaddress(String xaddress) {
            this.xaddress = xaddress;
        }

        public String getHeadPath() {
            return headPath;
        }

        public void setHeadPath(String headPath) {
            this.headPath = headPath;
        }

        public String getUsedNum() {
            return usedNum;
        }

        public void setUsedNum(String usedNum) {
            this.usedNum = usedNum;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        /**
         * Named getxArea rather than getXArea. java.beans.Introspector derives the property xArea
         * from getxArea, but would derive XArea from getXArea because its first two letters are
         * capitals, so the property would no longer match the field.
         */
        public String getxArea() {
            return xArea;
        }

        public void setxArea(String xArea) {
            this.xArea = xArea;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public String getXprovince() {
            return xprovince;
        }

        public void setXprovince(String xprovince) {
            this.xprovince = xprovince;
        }

        public String getTarea() {
            return tarea;
        }

        public void setTarea(String tarea) {
            this.tarea = tarea;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public String getTonnes() {
            return tonnes;
        }

        public void setTonnes(String tonnes) {
            this.tonnes = tonnes;
        }

        public String getXlatitude() {
            return xlatitude;
        }

        public void setXlatitude(String xlatitude) {
            this.xlatitude = xlatitude;
        }

        public String getGrossTonnage() {
            return grossTonnage;
        }

        public void setGrossTonnage(String grossTonnage) {
            this.grossTonnage = grossTonnage;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * The same rule applies to gettLongitude, which yields the property tLongitude, whereas
         * gettLongitude renamed to getTLongitude would yield TLongitude.
         */
        public String gettLongitude() {
            return tLongitude;
        }

        public void settLongitude(String tLongitude) {
            this.tLongitude = tLongitude;
        }

        public String getPerson() {
            return person;
        }

        public void setPerson(String person) {
            this.person = person;
        }

        public int getDataDictId() {
            return dataDictId;
        }

        public void setDataDictId(int dataDictId) {
            this.dataDictId = dataDictId;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getXcity() {
            return xcity;
        }

        public void setXcity(String xcity) {
            this.xcity = xcity;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
