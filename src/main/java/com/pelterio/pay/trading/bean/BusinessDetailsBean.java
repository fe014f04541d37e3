/*
 * Holds a shop's profile, its location and an album of pictures. Values that look numeric, such as
 * the coordinates and the browse count, are kept as strings. The id and logo are primitive ints
 * that read 0 until set.
 */
package com.pelterio.pay.trading.bean;

import java.util.List;

public class BusinessDetailsBean {

    /**
     * Primitive int, so an unset id reads 0 and cannot be told apart from a real id of 0.
     */
    private int id;
    private String shopName;
    /**
     * logo is an int while logoPath is a string. The two are separate fields, and nothing here
     * keeps them in step.
     */
    private int logo;
    private String logoPath;
    private String introduction;
    private String industry;
    private String businessHours;
    private String businessScale;
    private String consumerHotline;
    /**
     * The location is split into province, city and area plus a street line. No method here joins
     * them into one address.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Latitude and longitude are text, so parse them before any numeric use. Double.parseDouble
     * throws on null or empty text.
     */
    private String latitude;
    private String longitude;
    /**
     * The browse count is a string, so it cannot be incremented or compared as a number without
     * parsing first.
     */
    private String browseNum;
    /**
     * Album pictures reuse ImgPushBean, each with an Integer id and a file path. The list is null
     * until setCompanyAlbumExt runs.
     */
    private List<ImgPushBean> companyAlbumExt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getBusinessScale() {
        return businessScale;
    }

    public void setBusinessScale(String businessScale) {
        this.businessScale = businessScale;
    }

    public String getConsumerHotline() {
        return consumerHotline;
    }

    public void setConsumerHotline(String consumerHotline) {
        this.consumerHotline = consumerHotline;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public List<ImgPushBean> getCompanyAlbumExt() {
        return companyAlbumExt;
    }

    public void setCompanyAlbumExt(List<ImgPushBean> companyAlbumExt) {
        this.companyAlbumExt = companyAlbumExt;
    }
}
