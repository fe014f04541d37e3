/*
 * Holds one account's balance and factory details, with no logic beyond getters and setters. Money
 * amounts are kept as strings, so values like the sample's 0 and 0.0 stay exactly as given. Ids
 * are ints, except customerNo.
 */
package com.pelterio.pay.bean;

public class BalanceVo {

    /**
     * customerId : 220807
     * balance : 0
     * frozenFunds : 0
     * availableBalance : 0
     * factoryId : 11090
     * customerNo : 228
     * rankId : 9
     * credit : 0
     * logo : null
     * facName : 微信测试
     * address : 微信测试地址
     * pingFactory : 2
     * offlineId : 2
     * canUse : false
     * rebateAmount : 0.0
     */

    private int customerId;
    /**
     * balance, frozenFunds, availableBalance, credit and rebateAmount are all text. Nothing here
     * checks that availableBalance equals balance minus frozenFunds, so callers must parse and
     * compare them themselves.
     */
    private String balance;
    private String frozenFunds;
    private String availableBalance;
    private int factoryId;
    /**
     * Text, although the sample value 228 is numeric.
     */
    private String customerNo;
    private int rankId;
    private String credit;
    /**
     * Typed Object because the sample only shows null, so a caller must cast whatever value it
     * receives.
     */
    private Object logo;
    private String facName;
    private String address;
    /**
     * Text here, while offlineId below is an int, though both are 2 in the sample.
     */
    private String pingFactory;
    private int offlineId;
    /**
     * Defaults to false when never set, matching the sample.
     */
    private boolean canUse;
    private String rebateAmount;

    //是否升级了新版
    private String newSaleVersion;

    public String getNewSaleVersion() {
        return newSaleVersion;
    }

    public void setNewSaleVersion(String newSaleVersion) {
        this.newSaleVersion = newSaleVersion;
    }

    public String getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(String rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public int getOfflineId() {
        return offlineId;
    }

    public void setOfflineId(int offlineId) {
        this.offlineId = offlineId;
    }

    public String getPingFactory() {
        return pingFactory;
    }

    public void setPingFactory(String pingFactory) {
        this.pingFactory = pingFactory;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFrozenFunds() {
        return frozenFunds;
    }

    public void setFrozenFunds(String frozenFunds) {
        this.frozenFunds = frozenFunds;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public int getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(int factoryId) {
        this.factoryId = factoryId;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public int getRankId() {
        return rankId;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public Object getLogo() {
        return logo;
    }

    public void setLogo(Object logo) {
        this.logo = logo;
    }

    public String getFacName() {
        return facName;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
