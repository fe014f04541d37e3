// Stand-in for com.zym.map's AddressDetail (the picked address, returned as a Parcelable extra).
package com.zym.map.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressDetail implements Parcelable {
    private String pname;
    private String cityname;
    private String adname;
    private String detail;
    private String title;
    private double lat;
    private double lng;

    protected AddressDetail(Parcel in) {
        pname = in.readString();
        cityname = in.readString();
        adname = in.readString();
        detail = in.readString();
        title = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
    }

    public static final Creator<AddressDetail> CREATOR = new Creator<AddressDetail>() {
        @Override
        public AddressDetail createFromParcel(Parcel in) {
            return new AddressDetail(in);
        }

        @Override
        public AddressDetail[] newArray(int size) {
            return new AddressDetail[size];
        }
    };

    public String getPname() { return pname; }
    public String getCityname() { return cityname; }
    public String getAdname() { return adname; }
    public String getDetail() { return detail; }
    public String getTitle() { return title; }
    public double getLat() { return lat; }
    public double getLng() { return lng; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pname);
        dest.writeString(cityname);
        dest.writeString(adname);
        dest.writeString(detail);
        dest.writeString(title);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }
}
