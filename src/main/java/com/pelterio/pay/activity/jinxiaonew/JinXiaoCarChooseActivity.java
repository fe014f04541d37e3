/*
 * Truck picker for one factory. It first loads the factory list, and only when facId appears there
 * does it request trucks, shows them in a RecyclerView and lets the user toggle each row. Checked
 * rows collect in checkData, and going back (also through the top-left button) posts that list
 * over RxBus. The search field re-queries on every text change and on the IME search action. A
 * sticky UpdateTruckListMsg reloads the list without the search text.
 */
package com.pelterio.pay.activity.jinxiaonew;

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

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterio.pay.R;
import com.pelterio.pay.adapter.JinXiaoCarChooseAdapter;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.bean.JinXiaoTruckVo;
import com.pelterio.pay.bean.TruckVo;
import com.pelterio.pay.eventmsg.UpdateTruckListMsg;
import com.pelterio.pay.presenter.JinXiaoCarChoosePresenter;
import com.pelterio.pay.view.JinXiaoCarChooseView;

import java.util.ArrayList;
import java.util.List;

public class JinXiaoCarChooseActivity extends BaseActivity<JinXiaoCarChooseView, JinXiaoCarChoosePresenter> implements JinXiaoCarChooseView {
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.search_truck_et)
    EditText searchTruckEt;
    @BindView(R.id.clear_search_iv)
    ImageView clearSearchIv;
    private JinXiaoCarChooseAdapter mAdapter;
    /**
     * Rows currently shown. The adapter was built on this same list, so it is cleared and refilled
     * in place, never replaced.
     */
    private final List<JinXiaoTruckVo.JinXiaoDataBean> alldata = new ArrayList<>();
    /**
     * Trucks the user has checked, posted on back. setTruckList swaps in the row objects from the
     * latest load, so the click handler's contains and remove match the rows on screen.
     */
    private final ArrayList<JinXiaoTruckVo.JinXiaoDataBean> checkData = new ArrayList<>();
    private String facId;
    private int customerId;
    private String facName;
    private int page;
    private final String status = "1";
    private String checkId;
    private ArrayList<TruckVo> cars;
    private String offLineid;
    /**
     * False until the first setTruckList returns; after that, "cars" is no longer read.
     */
    private boolean carsApplied;

    @Override
    public  JinXiaoCarChoosePresenter initPresenter() {
        return new JinXiaoCarChoosePresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Bundle bundle = this.getIntent().getExtras();
        facId = bundle.getString("facId");
        customerId = bundle.getInt("customerId", -1);
        facName = bundle.getString("facName", "");
        checkId = bundle.getString("checked", "");
        offLineid = bundle.getString("offline_id", "");
        // Must be non-null: setTruckList iterates it on the first load.
        cars = (ArrayList<TruckVo>) getIntent().getSerializableExtra("cars");
        // Sticky, so a message posted before this screen opened is still delivered. The reload
        // passes an empty keyword, not the search field's text.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<UpdateTruckListMsg>() {
            @Override
            public void onEvent(UpdateTruckListMsg msg) {
                mPresenter.getTruckList(offLineid, "", facId);
            }
        });
        searchTruckEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.getTruckList(offLineid, searchTruckEt.getText().toString(), facId);
                    return true;
                }
                return false;
            }
        });
        searchTruckEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the clear icon emptying the field, so each
                // keystroke sends a request.
                mPresenter.getTruckList(offLineid, searchTruckEt.getText().toString(), facId);
            }
        });
        // mAdapter is null on the first init; it is given alldata as its list.
        if (mAdapter == null) {
            mAdapter = new JinXiaoCarChooseAdapter(R.layout.item_car_choose, alldata);
            LinearLayoutManager layout = new LinearLayoutManager(this);
            rvCar.setLayoutManager(layout);
            rvCar.setAdapter(mAdapter);
            mAdapter.setEmptyView(R.layout.layout_empty, rvCar);
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes alldata, which is the adapter's own list.
                JinXiaoTruckVo.JinXiaoDataBean vo = alldata.get(position);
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

        // Starts the loading chain: the presenter answers through setFactoryList, which then
        // requests the trucks.
        mPresenter.getCusoumerList();

    }

    @Override
    public void onBackPressed() {
        // Posts the checked list before finishing, even when it is empty, so the caller always
        // receives a selection.
        RxBus.getDefault().post(checkData);
        super.onBackPressed();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_carmanage;
    }

    @Override
    public String getTitleStr() {
        return "选择车辆";
    }
    @Override
    public void onTopLeftListener() {
        // Routed through onBackPressed so the selection is posted here too.
        onBackPressed();
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void refreData() {

    }

    @Override
    public void loadMore() {

    }

    @OnClick(R.id.clear_search_iv)
    public void onViewClicked() {
        // Emptying the text fires afterTextChanged, which reloads the list with no keyword.
        searchTruckEt.setText("");
    }

    @Override
    public void setTruckList(JinXiaoTruckVo vo) {
        alldata.clear();
        alldata.addAll(vo.getRecords());
        // The selection is taken from "cars" on the first load only. Later loads keep the checked
        // trucks and swap in the new row instances with the same id.
        for (int i = 0; i < alldata.size(); i++) {
            JinXiaoTruckVo.JinXiaoDataBean vo2 = alldata.get(i);
            for (int j = 0; j < checkData.size(); j++) {
                // Example: if truck id "7" was checked and a reload returns a new row with id "7",
                // that row is marked checked and replaces the old object at the same index of
                // checkData.
                if (vo2.getId().equals(checkData.get(j).getId())) {
                    vo2.setCheck(true);
                    checkData.set(j, vo2);
                    break;
                }
            }
            // The TruckVo id goes through String.valueOf to match the row's string id, so 12
            // matches "12".
            for (int i1 = 0; !carsApplied && i1 < cars.size(); i1++) {
                if (vo2.getId().equals(String.valueOf(cars.get(i1).getId()))) {
                    vo2.setCheck(true);
                    checkData.add(vo2);
                }
            }
        }
        // Set even when the response was empty, so "cars" affects only the first response.
        carsApplied = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFactoryList(List<? extends CustomerChooseVo> dataBean) {
        for (CustomerChooseVo bean : dataBean) {
            // The break means at most one request per factory list. If no factory matches facId,
            // no trucks are loaded and the empty view stays.
            if (bean.getFactoryId().equals(facId)) {
                mPresenter.getTruckList(offLineid, "", facId);
                break;
            }
        }
    }
}
