/*
 * Holds three counts, favoriteFactoryCount, favoriteStoneCount and myCar, as strings. The sample
 * values 2, 4 and 4 stay text, so callers must parse them before comparing or adding.
 */
package com.pelterio.pay.bean;

public class AttentionInfoVo {

    /**
     * favoriteFactoryCount : 2
     * favoriteStoneCount : 4
     * myCar : 4
     */

    private String favoriteFactoryCount;
    private String favoriteStoneCount;
    private String myCar;

    public String getFavoriteFactoryCount() {
        return favoriteFactoryCount;
    }

    public void setFavoriteFactoryCount(String favoriteFactoryCount) {
        this.favoriteFactoryCount = favoriteFactoryCount;
    }

    public String getFavoriteStoneCount() {
        return favoriteStoneCount;
    }

    public void setFavoriteStoneCount(String favoriteStoneCount) {
        this.favoriteStoneCount = favoriteStoneCount;
    }

    public String getMyCar() {
        return myCar;
    }

    public void setMyCar(String myCar) {
        this.myCar = myCar;
    }
}
