// Stand-in for CityPicker 2.x (com.zaaach.citypicker): a city in the picker.
package com.zaaach.citypicker.model;

public class City {
    private final String name;
    private final String province;

    public City(String name, String province, String code) {
        this.name = name;
        this.province = province;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }
}
