/*
 * Holds the details of one borrowing record: status, customer and card text, factory and offline
 * ids, lender name, overdue days and amount, interest, principal, borrow number, receiving
 * factory, and start and end dates. Every field is read and written only through its own accessor,
 * and no value is derived from another, so totals such as principal plus interest must be computed
 * by callers.
 */
package com.pelterio.pay.bean;

public class RePayMentDetailsBean {


    /**
     * status is a raw int; this class defines no meanings for its values.
     */
    private int status;
    private String descOne;
    private String custName;
    private String cardNum;
    private int factoryId;
    private String loanCompany;
    /**
     * Overdue days are stored as a double, so a whole count arrives as a value like 3.0 and needs
     * a cast for integer display.
     */
    private double overdueDay;
    /**
     * The money amounts are doubles, so binary rounding applies. For example, adding 0.1 and 0.2
     * gives 0.30000000000000004, which matters when formatting sums.
     */
    private double overdueMoney;
    private double grossInterest;
    private double borrowMoney;
    private String borrowNum;
    private String receiptFactory;
    private int offlineId;
    /**
     * Both dates are plain text; the class neither parses them nor checks that the start comes
     * before the end.
     */
    private String borrowStartDate;
    private String borrowEndDate;

    public String getBorrowStartDate() {
        return borrowStartDate;
    }

    public void setBorrowStartDate(String borrowStartDate) {
        this.borrowStartDate = borrowStartDate;
    }

    public String getDescOne() {
        return descOne;
    }

    public void setDescOne(String descOne) {
        this.descOne = descOne;
    }

    public String getReceiptFactory() {
        return receiptFactory;
    }

    public void setReceiptFactory(String receiptFactory) {
        this.receiptFactory = receiptFactory;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public int getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(int factoryId) {
        this.factoryId = factoryId;
    }

    public String getLoanCompany() {
        return loanCompany;
    }

    public void setLoanCompany(String loanCompany) {
        this.loanCompany = loanCompany;
    }

    public double getOverdueDay() {
        return overdueDay;
    }

    public void setOverdueDay(double overdueDay) {
        this.overdueDay = overdueDay;
    }

    public double getBorrowMoney() {
        return borrowMoney;
    }

    public void setBorrowMoney(double borrowMoney) {
        this.borrowMoney = borrowMoney;
    }

    public int getOfflineId() {
        return offlineId;
    }

    public void setOfflineId(int offlineId) {
        this.offlineId = offlineId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public double getOverdueMoney() {
        return overdueMoney;
    }

    public void setOverdueMoney(double overdueMoney) {
        this.overdueMoney = overdueMoney;
    }

    public String getBorrowEndDate() {
        return borrowEndDate;
    }

    public void setBorrowEndDate(String borrowEndDate) {
        this.borrowEndDate = borrowEndDate;
    }

    public double getGrossInterest() {
        return grossInterest;
    }

    public void setGrossInterest(double grossInterest) {
        this.grossInterest = grossInterest;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBorrowNum() {
        return borrowNum;
    }

    public void setBorrowNum(String borrowNum) {
        this.borrowNum = borrowNum;
    }
}
