/*
 * Holds one row of a customer or sub-account picking list: identifiers, display names, account
 * contact fields and several independent booleans for selection state. Every field is private and
 * is reached through getters and setters, and no method reads one field to set another. Instances
 * come only from the three-argument constructor, which fills offlineId, name and flag. Everything
 * else stays null or false until a setter runs.
 */
package com.pelterio.pay.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape, and
 * adding or removing a member makes earlier serialized copies unreadable.
 */
public class CustomerChooseVo implements Serializable{
    private String offlineId;
    private String name;
    /**
     * flag is written by the constructor, setFlag and setIsSelctor and read by isFlag and
     * getIsSelctor, so both accessor pairs see one value.
     */
    private boolean flag;
    private String customerName;
    private String facCusName;
    public String getCustomerName() {
        return customerName;
    }
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
    private String newSaleVersion;
    private String accountName; //公司名称
    private String phoneNumber;  //账号手机号码
    private String subUserId;    //账号id
    private String subAccountId;  //子账号id(分账号员工Id)
    private String factoryId;
    //是否被选择
    private boolean isChoose;
    //是否可以被选择
    private boolean canChose;
    //列表中是否被选中
    private boolean select;
    public String getNewSaleVersion() {
        return newSaleVersion;
    }
    public void setNewSaleVersion(String newSaleVersion) {
        this.newSaleVersion = newSaleVersion;
    }
    public String getSubAccountId() {
        return subAccountId;
    }
    public void setSubAccountId(String subAccountId) {
        this.subAccountId = subAccountId;
    }
    private String factoryName ;  //工厂名称
    public String getFactoryName() {
        return factoryName;
    }
    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }
    public String getSubUserId() {
        return subUserId;
    }
    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }
    public String getAccountName() {
        return accountName;
    }
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
    public String getPhoneNumber() {
        return phoneNumber;
    }
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    private String facName;

    public String getFacName() {
        return facName;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isFlag() {
        return flag;
    }
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    public String getFactoryId() {
        return factoryId;
    }
    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    /**
     * As the only constructor, it removes Java's implicit no-argument one, so every instance
     * starts with these three values supplied by the caller.
     */
    public CustomerChooseVo(String offline_id,String name,boolean isSelector){
        this.offlineId = offline_id ;
        this.name = name ;
        this.flag = isSelector ;
    }

    public String getOfflineId() {
        return offlineId;
    }
    public void setOfflineId(String offlineId) {
        this.offlineId = offlineId;
    }
    public String getName() {
        return name;
    }
    public String getFacCusName() {
        return facCusName;
    }
    public void setFacCusName(String facCusName) {
        this.facCusName = facCusName;
    }
    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsSelctor(){
        return flag ;
    }
    public void setIsSelctor(boolean flag){
        this.flag = flag ;
    }
    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Bean-style tools map isChoose() and setChoose to a property named choose, not isChoose.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public boolean isCanChose() {
        return canChose;
    }

    public void setCanChose(boolean canChose) {
        this.canChose = canChose;
    }
}
