/*
 * Lets the user pick trucks for one factory and returns the picks on the bus when leaving. init
 * reads the extras, sets up search and a sticky bus event that both reload the truck list, and
 * then requests the customer list. setFactoryList loads trucks only when the factory from the
 * extras is among the results. setTruckList rebuilds the shared list and reapplies the selection.
 * A tap toggles a row in checkData, which onBackPressed posts.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.adapter.CarChooseAdapter;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.bean.TruckVo;
import com.pelterio.pay.eventmsg.UpdateTruckListMsg;
import com.pelterio.pay.presenter.CarManageActivityPresenter;
import com.pelterio.pay.view.CarManageActivityView;

import java.util.ArrayList;
import java.util.List;

public class CarChooseActivity extends BaseActivity<CarManageActivityView, CarManageActivityPresenter> implements CarManageActivityView {
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.search_truck_et)
    EditText searchTruckEt;
    @BindView(R.id.clear_search_iv)
    ImageView clearSearchIv;
    private String facId;
    private String facName;
    private int customerId;
    /**
     * The adapter holds this same list, so setTruckList changes what it shows by replacing the
     * list's contents in place.
     */
    private List<TruckVo> alldata = new ArrayList<>();
    private CarChooseAdapter mAdapter;
    private String offLineid;
    private String checkId;
    /**
     * This value is sent with every truck-list request.
     */
    private String status = "1";
    /**
     * Holds the picked trucks. This list is posted to the bus when the screen closes.
     */
    private ArrayList<TruckVo> checkData = new ArrayList<>();
    private ArrayList<TruckVo> cars;
    /**
     * Set once the incoming cars have been applied, so they pre-select rows only on the first
     * truck load.
     */
    private boolean carsApplied;
    @Override
    public CarManageActivityPresenter initPresenter() {
        return new CarManageActivityPresenter();
    }

    @Override
    public void refreData() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getExtras() must not be null. facId has no default and is null when the extra is
        // missing.
        facId = getIntent().getExtras().getString("facId");
        // Defaults to -1 when the extra is missing. Only a value above 0 lets the add-truck button
        // open the next screen.
        customerId = getIntent().getExtras().getInt("customerId", -1);
        facName = getIntent().getExtras().getString("facName", "");
        checkId = getIntent().getExtras().getString("checked", "");
        offLineid = getIntent().getExtras().getString("offline_id", "");
        // Must be present: on the first truck load, setTruckList reads cars.size().
        cars= (ArrayList<TruckVo>) getIntent().getSerializableExtra("cars");
        // The button is hidden, but it still gets its text and listener.
        right_tv.setVisibility(View.GONE);
        right_tv.setText("添加车辆");
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customerId > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("facId", facId);
                    bundle.putInt("customerId", customerId);
                    bundle.putString("facName", facName);
                    ARouter.getInstance().build("/home/TruckEmpowerActivity")
                            .with(bundle)
                            .navigation();
                } else {
                    RxToast.info("您不是该厂区客户");
                }
            }
        });
        // A sticky subscription also receives an UpdateTruckListMsg posted before this screen
        // subscribed. Each event reloads with an empty keyword, whatever the search box holds.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<UpdateTruckListMsg>() {
            @Override
            public void onEvent(UpdateTruckListMsg updateTruckListMsg) {
                mPresenter.getTruckList(offLineid, "", facId, status);
            }
        });
        searchTruckEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other actions return false and get the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.getTruckList(offLineid, searchTruckEt.getText().toString(), facId, status);
                    return true;
                }
                return false;
            }
        });
        searchTruckEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reloads the list, including the clear button's setText(""), which
                // reloads it with an empty keyword.
                mPresenter.getTruckList(offLineid, searchTruckEt.getText().toString(), facId, status);
            }
        });
        if (mAdapter == null) {
            mAdapter = new CarChooseAdapter(R.layout.item_car_choose, alldata);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rvCar.setLayoutManager(manager);
            rvCar.setAdapter(mAdapter);
            mAdapter.setEmptyView(R.layout.layout_empty, rvCar);
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TruckVo vo = alldata.get(position);
                // contains and remove use TruckVo.equals. Because setTruckList swaps checkData
                // entries for the current row objects, these checks still match after a reload
                // even if equals compares identity.
                if (checkData.contains(vo)) {
                    checkData.remove(vo);
                    vo.setCheck(false);
                } else {
                    checkData.add(vo);
                    vo.setCheck(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // The truck list loads only after the customer list returns through setFactoryList.
        mPresenter.getCusoumerList();
    }

    @Override
    public void setFactoryList(List<CustomerChooseVo> data) {
        for (CustomerChooseVo vo : data) {
            // Only the first match triggers a load. If no customer factory matches facId, the
            // truck list is never requested.
            if (vo.getFactoryId().equals(facId)) {

                mPresenter.getTruckList(offLineid, "", facId, status);
                break;
            }
        }
    }

    @Override
    public void setTruckList(List<TruckVo> data) {
        // The selection is taken from "cars" on the first load only. Later loads keep the checked
        // trucks and swap in the new row instances with the same id.
        alldata.clear();
        alldata.addAll(data);
        // pre-select the trucks that were passed in as already chosen
        for (int i = 0; i < alldata.size(); i++) {
            TruckVo vo = alldata.get(i);
            for (int k = 0; k < checkData.size(); k++) {
                if (vo.getId() == checkData.get(k).getId()) {
                    vo.setCheck(true);
                    checkData.set(k, vo);
                    break;
                }
            }
            // Example: cars holds ids 3 and 7. The first load checks rows 3 and 7 and adds them to
            // checkData. A later search that returns rows 7 and 9 re-checks 7 and replaces its
            // entry. Id 3 stays picked although it is not shown, and cars is skipped.
            for(int j=0;!carsApplied && j<cars.size();j++){
                if(vo.getId()==cars.get(j).getId()){
                    vo.setCheck(true);
                    checkData.add(vo);
                }
            }

        }
        // This is set after the loop, so every row of the first load is compared against cars.
        carsApplied = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getTitleStr() {
        return "选择车辆";
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_carmanage;
    }

    @OnClick(R.id.clear_search_iv)
    public void onViewClicked() {
        // The text watcher sees this change and reloads the full list.
        searchTruckEt.setText("");
    }

    /**
     * The top-left button goes through onBackPressed, so the selection is posted on that path too.
     */
    @Override
    public void onTopLeftListener() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // hand the selected trucks back to the caller
        RxBus.getDefault().post(checkData);
        // Posting happens before finishing. The post is not sticky, so only subscribers registered
        // at that moment receive the list.
        super.onBackPressed();
    }
}
