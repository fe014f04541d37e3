/*
 * Holds one bank account binding record with only getters and setters; nothing validates or
 * converts values. Field names match the snake_case keys of the sample in the class comment, and
 * the accessors keep those underscores. Fields outside that sample, such as bkacc_accno,
 * bkacc_phone, result and user_id, stay null or 0 unless set.
 */
package com.pelterio.pay.bean;

public class CashOutBankVo {
    /**
     * id : 1
     * bank_type : ICEA
     * bkacc_bkid : 102452000316
     * bkacc_acctp : 东联银行开户行
     * bkacc_crdtp : 0
     * bkacc_cdtp : 1
     * create_time : 0000-00-00 00:00:00
     * update_time : 0000-00-00 00:00:00
     * delete_time : 0000-00-00 00:00:00
     * srl_ptnsrl : 11990022190711045000000002735337
     * zj_receipt_id : 17346932
     * bkacc_openbkcd : 104452000017
     * status : 23
     * active_result : 等待验证资料
     * factory_id : 1
     * user_type : 0
     */

    private int id;
    private String bank_type;
    /**
     * Bank codes such as bkacc_bkid and bkacc_openbkcd are strings. Their 12-digit sample values
     * would not fit an int, whose maximum 2147483647 has 10 digits, and as text no leading zero
     * can be lost.
     */
    private String bkacc_bkid;
    private String bkacc_accno;
    private String bkacc_accnm;
    private String bkacc_acctp;
    private String bkacc_crdtp;
    private String bkacc_cdtp;
    private String bkacc_cdno;
    private String bkacc_phone;
    /**
     * The three timestamps are plain text; nothing here parses them or checks their order.
     */
    private String create_time;
    private String update_time;
    private String delete_time;
    /**
     * Kept as a string because the sample's 32-digit serial is far beyond a long, which holds at
     * most 19 digits.
     */
    private String srl_ptnsrl;
    /**
     * An int, so values above 2147483647 cannot be held; the sample 17346932 fits.
     */
    private int zj_receipt_id;
    /**
     * result and bkacc_crsmk do not appear in the sample and stay null unless set.
     */
    private String result;
    private String bkacc_crsmk;
    private String bkacc_openbkcd;
    /**
     * A numeric code held beside the text active_result; the sample pairs 23 with a text
     * description.
     */
    private int status;
    private String active_result;
    /**
     * A string, while id, user_type and user_id are ints, so the sample's factory_id 1 is stored
     * as text here.
     */
    private String factory_id;
    private int user_type;

    /**
     * Not in the sample; defaults to 0 when never set.
     */
    private int user_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBank_type() {
        return bank_type;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public String getSrl_ptnsrl() {
        return srl_ptnsrl;
    }

    public void setSrl_ptnsrl(String srl_ptnsrl) {
        this.srl_ptnsrl = srl_ptnsrl;
    }

    public int getZj_receipt_id() {
        return zj_receipt_id;
    }

    public void setZj_receipt_id(int zj_receipt_id) {
        this.zj_receipt_id = zj_receipt_id;
    }

    public String getBkacc_bkid() {
        return bkacc_bkid;
    }

    public void setBkacc_bkid(String bkacc_bkid) {
        this.bkacc_bkid = bkacc_bkid;
    }

    public String getBkacc_accno() {
        return bkacc_accno;
    }

    public void setBkacc_accno(String bkacc_accno) {
        this.bkacc_accno = bkacc_accno;
    }

    public String getBkacc_accnm() {
        return bkacc_accnm;
    }

    public void setBkacc_accnm(String bkacc_accnm) {
        this.bkacc_accnm = bkacc_accnm;
    }

    public String getBkacc_acctp() {
        return bkacc_acctp;
    }

    public void setBkacc_acctp(String bkacc_acctp) {
        this.bkacc_acctp = bkacc_acctp;
    }

    public String getBkacc_crdtp() {
        return bkacc_crdtp;
    }

    public void setBkacc_crdtp(String bkacc_crdtp) {
        this.bkacc_crdtp = bkacc_crdtp;
    }

    public String getBkacc_cdtp() {
        return bkacc_cdtp;
    }

    public void setBkacc_cdtp(String bkacc_cdtp) {
        this.bkacc_cdtp = bkacc_cdtp;
    }

    public String getBkacc_cdno() {
        return bkacc_cdno;
    }

    public void setBkacc_cdno(String bkacc_cdno) {
        this.bkacc_cdno = bkacc_cdno;
    }

    public String getBkacc_phone() {
        return bkacc_phone;
    }

    public void setBkacc_phone(String bkacc_phone) {
        this.bkacc_phone = bkacc_phone;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getBkacc_crsmk() {
        return bkacc_crsmk;
    }

    public void setBkacc_crsmk(String bkacc_crsmk) {
        this.bkacc_crsmk = bkacc_crsmk;
    }

    public String getBkacc_openbkcd() {
        return bkacc_openbkcd;
    }

    public void setBkacc_openbkcd(String bkacc_openbkcd) {
        this.bkacc_openbkcd = bkacc_openbkcd;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getActive_result() {
        return active_result;
    }

    public void setActive_result(String active_result) {
        this.active_result = active_result;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getFactory_id() {
        return factory_id;
    }

    public void setFactory_id(String factory_id) {
        this.factory_id = factory_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
