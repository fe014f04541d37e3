/*
 * Pairs an id with a notice state, both held as Strings; UserVo stores its factory_id as an int,
 * and no conversion between them happens here.
 */
package com.pelterio.pay.bean;

public class UpdateFacNoticeVo {

    private String factory_id;
    private String notice_state;

    public String getFactory_id() {
        return factory_id;
    }

    public void setFactory_id(String factory_id) {
        this.factory_id = factory_id;
    }

    public String getNotice_state() {
        return notice_state;
    }

    public void setNotice_state(String notice_state) {
        this.notice_state = notice_state;
    }
}
