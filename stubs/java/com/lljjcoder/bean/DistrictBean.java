// Stand-in for CityPickerView (com.lljjcoder): the district bean.
package com.lljjcoder.bean;

public class DistrictBean {
    private String name;

    public String getName() {
        return name;
    }
}
