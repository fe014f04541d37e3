// Stand-in for CityPickerView (com.lljjcoder): the city bean.
package com.lljjcoder.bean;

public class CityBean {
    private String name;

    public String getName() {
        return name;
    }
}
