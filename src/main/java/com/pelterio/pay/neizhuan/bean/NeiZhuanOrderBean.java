/*
 * Wraps a list of order records, each a flat set of string fields with plain getters and setters
 * and no logic. Nothing here parses, validates or computes: weights, freight amounts, times and
 * status codes are kept exactly as supplied. Related values such as netWeight against grossWeight
 * and tareWeight, or status against statusTxt, are never checked for agreement.
 */
package com.pelterio.pay.neizhuan.bean;

import java.io.Serializable;
import java.util.List;

public class NeiZhuanOrderBean {


    /**
     * Null until set; there is no empty-list default, so readers see null when no records were
     * supplied.
     */
    private List<NeiZhuanOrderRecordsBean> records;

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<NeiZhuanOrderRecordsBean> getRecords() {
        return records;
    }

    /**
     * Keeps the caller's list reference rather than a copy; later edits to that list are visible
     * here.
     */
    public void setRecords(List<NeiZhuanOrderRecordsBean> records) {
        this.records = records;
    }

   /**
    * A non-static inner class, so each instance holds a reference to an enclosing
    * NeiZhuanOrderBean. Plain Java code must create it through an outer instance, as in outer.new
    * NeiZhuanOrderRecordsBean().
    */
   public class NeiZhuanOrderRecordsBean implements Serializable {
        /**
         * Record identifier held as text. Every field in this class is a String, so numeric and
         * time values arrive unparsed and callers convert them.
         */
        private String id;
       private String orderNo;	// 倒单单号
       private String orderType;//订单类型
       private String preformNo;	//排号
       private String tareWeight;	//皮重
       private String stoneId;	// 石料id
       private String stoneName;	//石料名称
       private String planId;	//提皮计划id
       private String cardNo;	//运输卡号
       private String loadTerminal;	//装皮终端
       private String preload;	//预装载量
       private String grossWeight;	//毛重
       private String plateNumber;	//车牌号
       private String fromWarehouseName;//装皮仓库名称
       private String fromWarehouseAddress;//装皮仓库地址
       private String supplementTime;// 加料完成时间
       private String supplementOper; // 加料操作人id
       private String grossTime	;//毛重时间
       private String tareTime;//皮重时间
       private String status;	 //状态
       private String statusTxt;	//状态
       private String freight;	 //运费
       private String totalFreight;// 总运费
       /**
        * Stored and returned separately from freightTypeTxt; no accessor keeps the two consistent.
        */
       private String freightType;
       private String freightTypeTxt;	//运费类型
       /**
        * Set on its own; this class never derives it from grossWeight and tareWeight, so the three
        * may disagree if the source sends them so.
        */
       private String netWeight;	//净重

       public String getPreformNo() {
           return preformNo;
       }

       public void setPreformNo(String preformNo) {
           this.preformNo = preformNo;
       }

       public String getOrderNo() {
           return orderNo;
       }

       public void setOrderNo(String orderNo) {
           this.orderNo = orderNo;
       }

       /**
        * Returned as stored; no unit or number format is enforced, and an absent value gives null
        * rather than zero.
        */
       public String getTareWeight() {
           return tareWeight;
       }

       public void setTareWeight(String tareWeight) {
           this.tareWeight = tareWeight;
       }

       public String getOrderType() {
           return orderType;
       }

       public void setOrderType(String orderType) {
           this.orderType = orderType;
       }

       public String getStatusTxt() {
           return statusTxt;
       }

       public void setStatusTxt(String statusTxt) {
           this.statusTxt = statusTxt;
       }

       /**
        * Independent of freight: nothing here multiplies or sums anything to produce it.
        */
       public String getTotalFreight() {
           return totalFreight;
       }

       public void setTotalFreight(String totalFreight) {
           this.totalFreight = totalFreight;
       }

       public String getFreight() {
           return freight;
       }

       public void setFreight(String freight) {
           this.freight = freight;
       }

       /**
        * Time fields such as this one are plain strings, so ordering or comparing them depends on
        * the format the source uses.
        */
       public String getTareTime() {
           return tareTime;
       }

       public void setTareTime(String tareTime) {
           this.tareTime = tareTime;
       }

       public String getCardNo() {
           return cardNo;
       }

       public void setCardNo(String cardNo) {
           this.cardNo = cardNo;
       }

       public String getPreload() {
           return preload;
       }

       public void setPreload(String preload) {
           this.preload = preload;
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

       public String getSupplementTime() {
           return supplementTime;
       }

       public void setSupplementTime(String supplementTime) {
           this.supplementTime = supplementTime;
       }

       public String getLoadTerminal() {
           return loadTerminal;
       }

       public void setLoadTerminal(String loadTerminal) {
           this.loadTerminal = loadTerminal;
       }

       public String getFromWarehouseAddress() {
           return fromWarehouseAddress;
       }

       public void setFromWarehouseAddress(String fromWarehouseAddress) {
           this.fromWarehouseAddress = fromWarehouseAddress;
       }

       public String getSupplementOper() {
           return supplementOper;
       }

       public void setSupplementOper(String supplementOper) {
           this.supplementOper = supplementOper;
       }

       public String getGrossTime() {
           return grossTime;
       }

       public void setGrossTime(String grossTime) {
           this.grossTime = grossTime;
       }

       public String getPlateNumber() {
           return plateNumber;
       }

       public void setPlateNumber(String plateNumber) {
           this.plateNumber = plateNumber;
       }

       public String getGrossWeight() {
           return grossWeight;
       }

       public void setGrossWeight(String grossWeight) {
           this.grossWeight = grossWeight;
       }

       public String getNetWeight() {
           return netWeight;
       }

       public void setNetWeight(String netWeight) {
           this.netWeight = netWeight;
       }

       /**
        * Creation time as an unparsed string, like the other time fields; its declaration below
        * the accessors doesn't change its visibility to them.
        */
       private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Raw status value; statusTxt is kept apart and never derived from it here.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
