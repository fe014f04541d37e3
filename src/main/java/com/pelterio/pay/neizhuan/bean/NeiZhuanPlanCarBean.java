/*
 * Wraps a list of vehicle records for a plan, each a flat set of string fields with getters and
 * setters and no logic. Fields are declared in between the accessors, which doesn't change their
 * visibility. Values such as status and statusTxt are stored apart with no consistency check.
 */
package com.pelterio.pay.neizhuan.bean;

import java.util.List;

public class NeiZhuanPlanCarBean {

    /**
     * Null until set, with no empty-list default; the getter hands out this same list and the
     * setter keeps the caller's reference.
     */
    private List<NeiZhuanPlanCarRecordsBean> records;

    public List<NeiZhuanPlanCarRecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<NeiZhuanPlanCarRecordsBean> records) {
        this.records = records;
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing NeiZhuanPlanCarBean and
     * must be created through one in plain Java code.
     */
    public   class NeiZhuanPlanCarRecordsBean {

        /**
         * id and truckId are separate fields; nothing here links or derives one from the other.
         */
        private String id;//车辆id
        private  String plateNumber;	//车牌号
        private  String cardNo;	//卡号
        private String status;// 车辆状态

        public String getTruckId() {
            return truckId;
        }

        public void setTruckId(String truckId) {
            this.truckId = truckId;
        }

        private  String truckId;	//平台车辆id

        public String getPreformNo() {
            return preformNo;
        }

        public void setPreformNo(String preformNo) {
            this.preformNo = preformNo;
        }

        private  String preformNo;	//排号

        public String getStatusTxt() {
            return statusTxt;
        }

        public void setStatusTxt(String statusTxt) {
            this.statusTxt = statusTxt;
        }

        private String statusTxt;// 车辆状态

        /**
         * planStatus is kept apart from status; the record stores both without relating them.
         */
        public String getPlanStatus() {
            return planStatus;
        }

        public void setPlanStatus(String planStatus) {
            this.planStatus = planStatus;
        }

        private String planStatus;//计划状态

        public String getToWarehouseName() {
            return toWarehouseName;
        }

        public void setToWarehouseName(String toWarehouseName) {
            this.toWarehouseName = toWarehouseName;
        }

        private String fromWarehouseName	;// 出货仓库名称
        private String toWarehouseName;//收货仓库名称
        private String stoneName;	//石料名称

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getStoneName() {
            return stoneName;
        }

        public void setStoneName(String stoneName) {
            this.stoneName = stoneName;
        }

        public String getFromWarehouseName() {
            return fromWarehouseName;
        }

        public void setFromWarehouseName(String fromWarehouseName) {
            this.fromWarehouseName = fromWarehouseName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        private String createTime	;// 创建时间

        /**
         * Holds the plan id as text; nothing here checks it against any NeiZhuanPlanBean record.
         */
        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String planId	;// 提皮计划id

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }



    }
}
