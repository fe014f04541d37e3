/*
 * Holds one detail record in camelCase fields, with getters and setters that store and return
 * values unchanged. It declares the same data fields as MissionDetailBean.ListBean except
 * update_time, and adds grossTonnage. The t and x prefixes again mark two separate location sets.
 * Strings start null and numbers start at zero, and unlike ListBean this class is top-level and
 * not wrapped in a list.
 */
package com.pelterio.pay.trading.bean;

public class MissionDetailShowBean {

    private String taddress;
    private String freight;
    private String description;
    private String tprovince;
    /**
     * deliveryTime and createTime are long, and this class has no update-time field.
     */
    private long deliveryTime;
    /**
     * Coordinates stay Strings here as well, so any distance or map use must parse them and handle
     * null.
     */
    private String xlongitude;
    private String tcity;
    private String carType;
    private String tlatitude;
    /**
     * id, authStatus, browseNum, userId, dataDictId and status default to 0, which reads the same
     * as a real 0.
     */
    private int id;
    private String xaddress;
    private String headPath;
    private String usedNum;
    private String carNum;
    /**
     * xarea and tlongitude are all lowercase here, while MyReleaseFindWorkBean.ListBean spells
     * them xArea and tLongitude, so copying between the two by name needs these pairs mapped
     * explicitly.
     */
    private String xarea;
    private int authStatus;
    private String xprovince;
    private String tarea;
    private long createTime;
    private String mobile;
    private int browseNum;
    private String tonnes;
    private String xlatitude;
    private int userId;
    private String tlongitude;
    private String person;
    private int dataDictId;
    private String goodsType;
    private String xcity;
    private int status;
    /**
     * grossTonnage is a String kept separately from tonnes, and nothing in this class derives one
     * from the other.
     */
    private String grossTonnage;

    /**
     * The accessors are not in field order (grossTonnage and authStatus come first), which has no
     * effect on behaviour or mapping.
     */
    public String getGrossTonnage() {
        return grossTonnage;
    }

    public void setGrossTonnage(String grossTonnage) {
        this.grossTonnage = grossTonnage;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getTaddress() {
        return taddress;
    }

    public void setTaddress(String taddress) {
        this.taddress = taddress;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTprovince() {
        return tprovince;
    }

    public void setTprovince(String tprovince) {
        this.tprovince = tprovince;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getXlongitude() {
        return xlongitude;
    }

    public void setXlongitude(String xlongitude) {
        this.xlongitude = xlongitude;
    }

    public String getTcity() {
        return tcity;
    }

    public void setTcity(String tcity) {
        this.tcity = tcity;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getTlatitude() {
        return tlatitude;
    }

    public void setTlatitude(String tlatitude) {
        this.tlatitude = tlatitude;
    }

    public String getXaddress() {
        return xaddress;
    }

    public void setXaddress(String xaddress) {
        this.xaddress = xaddress;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(String usedNum) {
        this.usedNum = usedNum;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getXarea() {
        return xarea;
    }

    public void setXarea(String xarea) {
        this.xarea = xarea;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getXprovince() {
        return xprovince;
    }

    public void setXprovince(String xprovince) {
        this.xprovince = xprovince;
    }

    public String getTarea() {
        return tarea;
    }

    public void setTarea(String tarea) {
        this.tarea = tarea;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public String getTonnes() {
        return tonnes;
    }

    public void setTonnes(String tonnes) {
        this.tonnes = tonnes;
    }

    public String getXlatitude() {
        return xlatitude;
    }

    public void setXlatitude(String xlatitude) {
        this.xlatitude = xlatitude;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTlongitude() {
        return tlongitude;
    }

    public void setTlongitude(String tlongitude) {
        this.tlongitude = tlongitude;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public int getDataDictId() {
        return dataDictId;
    }

    public void setDataDictId(int dataDictId) {
        this.dataDictId = dataDictId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getXcity() {
        return xcity;
    }

    public void setXcity(String xcity) {
        this.xcity = xcity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
