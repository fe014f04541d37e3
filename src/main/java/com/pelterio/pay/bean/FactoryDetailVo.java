/*
 * Holds a factory's details: an int id, names, address, mobile, logo and VR addresses, a position
 * given as two strings, and two int fields, isEnter and isFavorite.
 */
package com.pelterio.pay.bean;

public class FactoryDetailVo {

    private int id;
    private String facName;
    /**
     * fullName is kept apart from facName, and each is set separately.
     */
    private String fullName;
    private String address;
    private String mobile;
    private String logo;
    private String vrUrl;
    /**
     * Coordinates stay as strings and need parsing before any numeric use.
     */
    private String positionX;
    private String positionY;
    /**
     * An int rather than a boolean, so values other than 0 and 1 can be stored; it reads 0 until
     * set. FactoryVo keeps isEnter as a String, so values need converting when moved between the
     * two.
     */
    private int isEnter;
    /**
     * Same int form as isEnter; its getter keeps the is prefix, as getIsFavorite.
     */
    private int isFavorite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFacName() {
        return facName;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }

    public String getPositionX() {
        return positionX;
    }

    public void setPositionX(String positionX) {
        this.positionX = positionX;
    }

    public String getPositionY() {
        return positionY;
    }

    public void setPositionY(String positionY) {
        this.positionY = positionY;
    }

    public int getIsEnter() {
        return isEnter;
    }

    public void setIsEnter(int isEnter) {
        this.isEnter = isEnter;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
}
