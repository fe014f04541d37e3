/*
 * Purchase listing with an int id and authStatus and strings for the goods and materials types,
 * picture path, price, tonnes, location parts and creation time. Values are stored as given, and
 * none is parsed or checked.
 */
package com.pelterio.pay.bean;

public class PurchaseDetailsBean {

    /**
     * id is a primitive that reads 0 when never set.
     */
    private int id;
    private String goodsType;
    private String materialsType;
    private String picturePath;
    /**
     * price and tonnes are separate strings, and no total is computed here; a caller multiplying
     * them must parse both, so 12.5 and 4 give 50.
     */
    private String price;
    private String tonnes;
    /**
     * province, city and area are independent strings, and no check ties the city to the province
     * or the area to the city.
     */
    private String province;
    private String city;
    private String area;
    private String createTime;
    /**
     * This class defines no authStatus codes, and 0 also results from never setting it.
     */
    private int authStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getMaterialsType() {
        return materialsType;
    }

    public void setMaterialsType(String materialsType) {
        this.materialsType = materialsType;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTonnes() {
        return tonnes;
    }

    public void setTonnes(String tonnes) {
        this.tonnes = tonnes;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }
}
