/*
 * Holds a message type, its remark text and an int status.
 */
package com.pelterio.pay.bean;

public class CustomMsgVo {

    private String type;
    /**
     * Set independently of type; nothing in this class keeps the two in step.
     */
    private String typeRemark;
    /**
     * Primitive int, so a status that was never set reads as 0.
     */
    private int status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeRemark() {
        return typeRemark;
    }

    public void setTypeRemark(String typeRemark) {
        this.typeRemark = typeRemark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
