/*
 * Holds one factory's entry in a notice list: name, numeric factory id and read state, with a
 * getter and setter for each field.
 */
package com.pelterio.pay.bean;

public class FacNoticeListVo {
    private String facName;
    private int factoryId;
    /**
     * Left unset, noticeState defaults to 0, the unread value.
     */
    private int noticeState;   //是否已读通知   0为未读  1为已读

    public String getFacName() {
        return facName;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public int getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(int factoryId) {
        this.factoryId = factoryId;
    }

    public int getNoticeState() {
        return noticeState;
    }

    public void setNoticeState(int noticeState) {
        this.noticeState = noticeState;
    }
}
