/*
 * Stores id and code strings with three double values. Because they are primitives, positionX,
 * positionY and distance read 0.0 until set, which cannot be told apart from a real zero.
 */
package com.pelterio.pay.bean;

/**
 * Loading device of a scanned code: position (latitude, longitude) and the allowed distance.
 */
public class ScanCodeBean {

    private String id;
    private String code;
    /**
     * These are doubles here, while ShipOrderVo keeps its positions as strings, so values moved
     * between the two need converting.
     */
    private double positionX;
    private double positionY;
    private double distance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getPositionX() {
        return positionX;
    }

    public void setPositionX(double positionX) {
        this.positionX = positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public void setPositionY(double positionY) {
        this.positionY = positionY;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
