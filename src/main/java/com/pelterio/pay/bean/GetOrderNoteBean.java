/*
 * Holds one note string with a getter and setter.
 */
package com.pelterio.pay.bean;

public class GetOrderNoteBean {

    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
