/*
 * Serializable wrapper around a list of NeiZhaunPlanRecordBean entries, each a flat set of string
 * fields with getters and setters and no logic. Counts, weights, freight and times are all kept as
 * text, so callers must parse them before comparing or summing. Paired values such as status and
 * statusTxt, or trayMode and trayModeTxt, are stored independently and never checked against each
 * other.
 */
package com.pelterio.pay.neizhuan.bean;

import java.io.Serializable;
import java.util.List;

public class NeiZhuanPlanBean implements Serializable {


    /**
     * Null until setRecords runs or a deserializer fills it; no empty-list default.
     */
    private List<NeiZhaunPlanRecordBean> records;

    /**
     * Returns the stored list itself, so edits through it change this bean.
     */
    public List<NeiZhaunPlanRecordBean> getRecords() {
        return records;
    }

    /**
     * Stores the caller's reference rather than a copy.
     */
    public void setRecords(List<NeiZhaunPlanRecordBean> records) {
        this.records = records;
    }

    /**
     * Non-static inner class: each instance keeps a reference to an enclosing NeiZhuanPlanBean, so
     * Java code must create it through an outer instance.
     */
    public class NeiZhaunPlanRecordBean implements Serializable {

        private String endTime;//提皮结束时间
        private String fromWarehouseName;	//装货仓库名称
        private String toWarehouseName;//收货仓库名称
        private String trayMode; //托盘模式
        private String startTime;//提皮时间
        /**
         * Identifier held as text; every field in this record is a String and stays null when
         * absent.
         */
        private String id	;
        private String createTime;
        private String createOper;	//	创建人员

        private String stoneId;//石料id
        private String freightType;//运费类型
        private String freightTypeTxt;
        /**
         * pulledNumber and planNum are both strings, so comparing progress against the plan needs
         * parsing first; for example, "10" sorts before "9" as text.
         */
        private String pulledNumber;//已提皮车辆数量
        private String planNum;	// 计划提皮数
        private String stoneName;


        private String status;//状态
        /**
         * Held as text, like planNum; nothing here checks it against any limit.
         */
        private String pulledWeight;//已提皮量
        private String preformNo;	//排号
        private String fromWarehouseAddress;//仓库地址
        private String remark;//备注
        private String freight;//运费
        private String statusTxt;

        /**
         * Returned exactly as stored; no date parsing or formatting happens in this class.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStatusTxt() {
            return statusTxt;
        }

        public void setStatusTxt(String statusTxt) {
            this.statusTxt = statusTxt;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStoneId() {
            return stoneId;
        }

        public void setStoneId(String stoneId) {
            this.stoneId = stoneId;
        }

        public String getFreightType() {
            return freightType;
        }

        public void setFreightType(String freightType) {
            this.freightType = freightType;
        }

        public String getFreightTypeTxt() {
            return freightTypeTxt;
        }

        public void setFreightTypeTxt(String freightTypeTxt) {
            this.freightTypeTxt = freightTypeTxt;
        }

        public String getPulledNumber() {
            return pulledNumber;
        }

        public void setPulledNumber(String pulledNumber) {
            this.pulledNumber = pulledNumber;
        }

        public String getPlanNum() {
            return planNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public String getStoneName() {
            return stoneName;
        }

        public void setStoneName(String stoneName) {
            this.stoneName = stoneName;
        }

        /**
         * toWarehouseId is declared below its accessors; a field is visible to every method of its
         * class whatever the declaration order.
         */
        public String getToWarehouseId() {
            return toWarehouseId;
        }

        public void setToWarehouseId(String toWarehouseId) {
            this.toWarehouseId = toWarehouseId;
        }

        private String toWarehouseId;//收货仓库id

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTrayMode() {
            return trayMode;
        }

        public void setTrayMode(String trayMode) {
            this.trayMode = trayMode;
        }

        public String getFromWarehouseAddress() {
            return fromWarehouseAddress;
        }

        public void setFromWarehouseAddress(String fromWarehouseAddress) {
            this.fromWarehouseAddress = fromWarehouseAddress;
        }

        public String getPreformNo() {
            return preformNo;
        }

        public void setPreformNo(String preformNo) {
            this.preformNo = preformNo;
        }

        public String getPulledWeight() {
            return pulledWeight;
        }

        public void setPulledWeight(String pulledWeight) {
            this.pulledWeight = pulledWeight;
        }

        /**
         * updateTime is declared after these accessors and behaves like any other field of the
         * record.
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        private String updateTime;//修改时间

        public String getToWarehouseName() {
            return toWarehouseName;
        }

        public void setToWarehouseName(String toWarehouseName) {
            this.toWarehouseName = toWarehouseName;
        }

        /**
         * fromWarehouseId and fromWarehouseName are set separately; nothing ties a name to its id.
         */
        public String getFromWarehouseId() {
            return fromWarehouseId;
        }

        public void setFromWarehouseId(String fromWarehouseId) {
            this.fromWarehouseId = fromWarehouseId;
        }

        private String fromWarehouseId;	//出货仓库id

        public String getCreateOper() {
            return createOper;
        }

        public void setCreateOper(String createOper) {
            this.createOper = createOper;
        }

        /**
         * Declared below, like toWarehouseId; the address is independent of the warehouse id and
         * name.
         */
        public String getToWarehouseAddress() {
            return toWarehouseAddress;
        }

        public void setToWarehouseAddress(String toWarehouseAddress) {
            this.toWarehouseAddress = toWarehouseAddress;
        }

        private String toWarehouseAddress;//收货仓库地址

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Kept apart from trayMode; setting one doesn't update the other.
         */
        public String getTrayModeTxt() {
            return trayModeTxt;
        }

        public void setTrayModeTxt(String trayModeTxt) {
            this.trayModeTxt = trayModeTxt;
        }

        private String trayModeTxt;//托盘模式

        public String getFromWarehouseName() {
            return fromWarehouseName;
        }

        public void setFromWarehouseName(String fromWarehouseName) {
            this.fromWarehouseName = fromWarehouseName;
        }

        /**
         * Raw status value; statusTxt holds its own text and is never derived from it here.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }


    }
}
