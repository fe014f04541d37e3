/*
 * Holds one filepath string, read and written as given with no checks.
 */
package com.pelterio.pay.bean;

public class ElecNoteQrcodeVo {

    private String filepath;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
