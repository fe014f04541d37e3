/*
 * Holds title, device_serial and channel_num, all strings. channel_num is text, so numeric use
 * needs parsing, and the underscores stay in the accessor names.
 */
package com.pelterio.pay.bean;

public class VideoDataVo {

    private String title;
    private String device_serial;
    private String channel_num;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDevice_serial() {
        return device_serial;
    }

    public void setDevice_serial(String device_serial) {
        this.device_serial = device_serial;
    }

    public String getChannel_num() {
        return channel_num;
    }

    public void setChannel_num(String channel_num) {
        this.channel_num = channel_num;
    }
}
