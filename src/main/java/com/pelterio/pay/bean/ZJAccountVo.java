/*
 * Holds one account's record in snake_case fields that mirror the camelCase fields of
 * UserVo.AccountInfoBean, plus user_id, money and user_type. The two classes share no code, so a
 * value copied from one to the other must be moved field by field. The accessors store and return
 * values unchanged, with no checks.
 */
package com.pelterio.pay.bean;

public class ZJAccountVo {

    /**
     * Typed as Object, so a reader must check its runtime type before treating it as a number or
     * as text; it is null until set.
     */
    private Object factory_id;
    /**
     * The cltacc_ and clt_ fields are opaque strings here; nothing checks their format or length.
     */
    private String cltacc_cltno;
    private String cltacc_cltnm;
    private String clt_nm;
    private String clt_cdno;
    private String cltacc_subno;
    /**
     * srl_ptnsrl and srl_platsrl are separate strings, so setting one leaves the other untouched.
     */
    private String srl_ptnsrl;
    private String clt_mobno;
    private String create_time;
    private String cltacc_bnkeid;
    private String cltacc_openbknm;
    private String cltacc_openbkcd;
    private String cltacc_acctcd;
    private String cltacc_cltpid;
    private String srl_platsrl;
    /**
     * user_id is an int, so an unset id reads 0, while the matching userId in
     * UserVo.AccountInfoBean is a String.
     */
    private int user_id;  //账号id
    /**
     * money is an int and balance is a String; the class never derives one from the other, so the
     * two can disagree.
     */
    private int money;
    private String balance;
    /**
     * user_type is a bare int with no constants defined here, and it reads 0 when unset.
     */
    private int user_type;

    /**
     * The accessors follow no particular field order; each getter and setter pair touches only its
     * own field.
     */
    public String getSrl_ptnsrl() {
        return srl_ptnsrl;
    }

    public void setSrl_ptnsrl(String srl_ptnsrl) {
        this.srl_ptnsrl = srl_ptnsrl;
    }

    public Object getFactory_id() {
        return factory_id;
    }

    public void setFactory_id(Object factory_id) {
        this.factory_id = factory_id;
    }

    public String getCltacc_cltno() {
        return cltacc_cltno;
    }

    public void setCltacc_cltno(String cltacc_cltno) {
        this.cltacc_cltno = cltacc_cltno;
    }

    public String getCltacc_cltnm() {
        return cltacc_cltnm;
    }

    public void setCltacc_cltnm(String cltacc_cltnm) {
        this.cltacc_cltnm = cltacc_cltnm;
    }

    public String getClt_nm() {
        return clt_nm;
    }

    public void setClt_nm(String clt_nm) {
        this.clt_nm = clt_nm;
    }

    public String getClt_cdno() {
        return clt_cdno;
    }

    public void setClt_cdno(String clt_cdno) {
        this.clt_cdno = clt_cdno;
    }

    public String getCltacc_subno() {
        return cltacc_subno;
    }

    public void setCltacc_subno(String cltacc_subno) {
        this.cltacc_subno = cltacc_subno;
    }

    public String getClt_mobno() {
        return clt_mobno;
    }

    public void setClt_mobno(String clt_mobno) {
        this.clt_mobno = clt_mobno;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCltacc_bnkeid() {
        return cltacc_bnkeid;
    }

    public void setCltacc_bnkeid(String cltacc_bnkeid) {
        this.cltacc_bnkeid = cltacc_bnkeid;
    }

    public String getCltacc_openbknm() {
        return cltacc_openbknm;
    }

    public void setCltacc_openbknm(String cltacc_openbknm) {
        this.cltacc_openbknm = cltacc_openbknm;
    }

    public String getCltacc_openbkcd() {
        return cltacc_openbkcd;
    }

    public void setCltacc_openbkcd(String cltacc_openbkcd) {
        this.cltacc_openbkcd = cltacc_openbkcd;
    }

    public String getCltacc_acctcd() {
        return cltacc_acctcd;
    }

    public void setCltacc_acctcd(String cltacc_acctcd) {
        this.cltacc_acctcd = cltacc_acctcd;
    }

    public String getCltacc_cltpid() {
        return cltacc_cltpid;
    }

    public void setCltacc_cltpid(String cltacc_cltpid) {
        this.cltacc_cltpid = cltacc_cltpid;
    }

    public String getSrl_platsrl() {
        return srl_platsrl;
    }

    public void setSrl_platsrl(String srl_platsrl) {
        this.srl_platsrl = srl_platsrl;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
