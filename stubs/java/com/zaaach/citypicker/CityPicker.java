// Stand-in for CityPicker 2.x (com.zaaach.citypicker): a city chooser dialog.
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list dialog: the located city first, then the hot cities (there is no national city list
 * here). Without a located city the picker asks the app to locate (onLocate) when shown, and a tap
 * on the location row asks again until locateComplete has delivered a city. Picking a city closes
 * the dialog with onPick; closing it otherwise reports onCancel.
 */
public class CityPicker {
    private static final int LOCATE_SUCCESS = 132;
    private final FragmentActivity activity;
    private final List<HotCity> hotCities = new ArrayList<>();
    private LocatedCity locatedCity;
    private OnPickListener listener;
    private ArrayAdapter<String> rows;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        locatedCity = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        hotCities.clear();
        if (data != null) {
            hotCities.addAll(data);
        }
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        rows = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        fillRows("正在定位...");
        ListView list = new ListView(activity);
        list.setAdapter(rows);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("选择城市")
                .setView(list)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City city = position == 0 ? locatedCity : hotCities.get(position - 1);
                if (city == null) {
                    // A tap on the row of a failed or pending location asks again.
                    if (listener != null) {
                        listener.onLocate();
                    }
                    return;
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.onPick(position, city);
                }
            }
        });
        if (locatedCity == null && listener != null) {
            listener.onLocate();
        }
    }

    /** Delivers the locating result: state 132 (success) with the city, anything else for a failure. */
    public void locateComplete(LocatedCity location, int state) {
        locatedCity = state == LOCATE_SUCCESS ? location : null;
        if (rows != null) {
            fillRows(state == LOCATE_SUCCESS ? "" : "定位失败，点击重试");
        }
    }

    private void fillRows(String pendingText) {
        rows.clear();
        rows.add(locatedCity != null ? "当前定位：" + locatedCity.getName() : pendingText);
        for (HotCity city : hotCities) {
            rows.add(city.getName());
        }
        rows.notifyDataSetChanged();
    }
}
