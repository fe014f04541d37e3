// Stand-in for CityPickerView (com.lljjcoder): the province bean.
package com.lljjcoder.bean;

public class ProvinceBean {
    private String name;

    public String getName() {
        return name;
    }
}
