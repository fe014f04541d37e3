/*
 * Holds one page of a paged result: paging counters plus a list of ListBean entries. Each entry is
 * a flat set of values read and written through plain getters and setters. Nothing here computes
 * or checks anything: a caller fills the fields and a reader takes them back out unchanged. The
 * paging fields are independent of each other and of the list, so totalPage, pageNumber, firstPage
 * and lastPage agree only if whoever sets them keeps them in step.
 */
package com.pelterio.pay.trading.bean;

import java.util.List;

/**
 * There is no constructor, so all fields start at Java defaults: zero for the int counters, false
 * for the two flags and null for records.
 */
public class TradingFindWorkBean {

    /**
     * Nothing ties this count to records.size(). The two are set separately, and the list holds
     * only the entries of one page.
     */
    private int totalRow;
    private int pageNumber;
    /**
     * firstPage and lastPage are stored flags, not computed from pageNumber and totalPage, so a
     * caller that changes pageNumber must update them too.
     */
    private boolean firstPage;
    private boolean lastPage;
    /**
     * Not derived from totalRow and pageSize. For example, with totalRow 45 and pageSize 20 a
     * consistent value is 3 (45/20 rounded up), but the setter accepts whatever it is given,
     * including 0.
     */
    private int totalPage;
    private int pageSize;
    /**
     * Stays null until setRecords is called, so code that iterates must handle null as well as an
     * empty list.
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

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this bean
     * and through every other holder of the same reference.
     */
    public List<ListBean> getRecords() {
        return records;
    }

    /**
     * Keeps the passed reference as it is, with no copy and no null check.
     */
    public void setRecords(List<ListBean> records) {
        this.records = records;
    }

    /**
     * Being a static nested class, instances can be created without an enclosing
     * TradingFindWorkBean. Each holds one record, and its strings stay null and its numbers 0
     * until set.
     */
    public static class ListBean {

        private int id;
        private int dataDictId;
        /**
         * The coordinate pairs tlatitude/tlongitude and xlatitude/xlongitude are kept as String.
         * Any calculation with them must first parse the text and handle null or non-numeric
         * values.
         */
        private String tlatitude;
        private String taddress;
        private String mobile;
        private String carType;
        /**
         * usedNum, carNum, freight and tonnes are also text; no parsing or range check happens
         * here.
         */
        private String usedNum;
        private String carNum;
        private String xaddress;
        private String freight;
        /**
         * createTime and deliveryTime are long, while the paging fields are int; this class does
         * no conversion or formatting of them.
         */
        private long createTime;
        /**
         * authStatus and status are raw ints whose meanings are not defined in this class. Because
         * 0 is also the unset default, an unset value cannot be told apart from a real 0.
         */
        private int authStatus;
        private String tarea;
        private int userId;
        private String xlatitude;
        private int status;
        private String headPath;
        private String person;
        private String xprovince;
        private String tonnes;
        private long deliveryTime;
        private String goodsType;
        private String xlongitude;
        private String tprovince;
        private String xcity;
        private String tlongitude;
        private String xarea;
        private String tcity;
        /**
         * browseNum is a plain int with no increment method, so a caller must get, add and set to
         * change it.
         */
        private int browseNum;
        private String description;

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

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

        public String getXarea() {
            return xarea;
        }

        public void setXarea(String xarea) {
            this.xarea = xarea;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getTlongitude() {
            return tlongitude;
        }

        public void setTlongitude(String tlongitude) {
            this.tlongitude = tlongitude;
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
