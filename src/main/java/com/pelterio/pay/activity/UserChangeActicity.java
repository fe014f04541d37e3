/*
 * Lists saved accounts read as JSON from preferences and lets the user switch to one. A tap first
 * asks the server to switch, sending the device id, the account's user id and the device name. On
 * success the account's token is made current and the user profile is fetched. If that succeeds,
 * the stored data is reset and the app restarts on MainActivity or BuyerMainActivity, depending on
 * the saved identity. If it fails, the previous token is restored. Either failure opens
 * AddNewUserActivity.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.adapter.UserChangeApter;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.bean.UserVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.xiayou.activity.BuyerMainActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class UserChangeActicity extends BaseActivity {

    @BindView(R.id.rvNewUser)
    RecyclerView rclView;
    @BindView(R.id.llAddUser)
    LinearLayout llAddUser;
    private UserChangeApter userChangeApter;

    @Override
    public int getLayout() {
        return R.layout.activity_newuser;
    }

    @Override
    public BasePresenterImpl initPresenter() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Type type = new TypeToken<ArrayList<UserVo>>() {
        }.getType();
        // Gson returns null for a missing or empty string, so no saved accounts becomes an empty
        // list.
        ArrayList<UserVo> userVoArrayList = new Gson().fromJson(RxSPTool.getString(this, "user_change"), type);
        if (userVoArrayList == null) {
            userVoArrayList = new ArrayList<>();
        }
        // A second list holding the same UserVo objects; the click handler reads from it by
        // adapter position, which matches only while both lists keep the same order.
        ArrayList<UserVo> userList = new ArrayList<>();
        userList.addAll(userVoArrayList);
        userChangeApter = new UserChangeApter(R.layout.item_adduser, userVoArrayList);
        LinearLayoutManager linearLayout_manager = new LinearLayoutManager(this);
        rclView.setLayoutManager(linearLayout_manager);
        rclView.setAdapter(userChangeApter);
        rclView.setHasFixedSize(true);
        rclView.setNestedScrollingEnabled(false);
        userChangeApter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Taps within two seconds are ignored, so one account cannot trigger overlapping
                // switch requests.
                if (!RxTool.isFastClick(2 * 1000)) {
                    OkHttp.post(ServiceManager.INSTANCE.getFindIsSwitch())
                            .add("deviceToken", RxDeviceTool
                                    .getAndroidId(context))
                            .add("userId", userList.get(position).getId())
                            .add("facilityName", RxDeviceTool
                                    .getBuildMANUFACTURER() + "  " + RxDeviceTool.getBuildBrandModel())
                            .buildByJson(new HttpCallBack<String>() {
                                @Override
                                public void success(String msg) {
                                    // The current token is captured before being overwritten so
                                    // the profile-fetch error path can put it back.
                                    final String tokenTemp = AppConstant.Token;
                                    // The selected account's token is made current in memory and
                                    // in preferences before the profile request is sent.
                                    AppConstant.Token = userList.get(position).getAccess_token();
                                    RxSPTool.putString(UserChangeActicity.this, "Authorization", userList.get(position).getAccess_token());
                                    //切换成功，获取个人信息
                                    OkHttp
                                            .post(ServiceManager.INSTANCE.getGetUserInfoUrl())
                                            .buildByJson(new HttpCallBack<UserVo>() {
                                                @Override
                                                public void success(UserVo msg) {
                                                    // Flips the tapped account's selection and clears
                                                    // every other account whose id differs.
                                                    boolean isSelect = userList.get(position).isSelect();
                                                    userList.get(position).setSelect(!isSelect);
                                                    for (int i = 0; i < userList.size(); i++) {
                                                        if (userList.get(position).getId() != userList.get(i).getId()) {
                                                            userList.get(i).setSelect(false);
                                                        }
                                                    }
                                                    AppConstant.clearData();
                                                    AppConstant.Token = userList.get(position).getAccess_token();
                                                    RxSPTool.putString(UserChangeActicity.this, "Authorization", userList.get(position).getAccess_token());
                                                    RxSPTool.putString(UserChangeActicity.this, "SP_BUYER", userList.get(position).getIdentity() + "");
                                                    RxToast.info("切换成功");
                                                    // Identity 2 goes to BuyerMainActivity and any other
                                                    // value goes to MainActivity, e.g. getIdentity() of
                                                    // 2 is saved as "2"; both routes finish all open
                                                    // activities.
                                                    if (!RxSPTool.getString(context, "SP_BUYER").equals("2")) {
                                                        RxActivityTool.skipActivityAndFinishAll(UserChangeActicity.this, MainActivity.class);
                                                    } else {
                                                        RxActivityTool.skipActivityAndFinishAll(UserChangeActicity.this, BuyerMainActivity.class);
                                                    }
                                                }

                                                // Undoes the token swap in memory and in
                                                // preferences, then sends the user to add the
                                                // account again.
                                                @Override
                                                public void error(String msg) {
                                                    RxToast.info(msg);
                                                    AppConstant.Token = tokenTemp;
                                                    RxSPTool.putString(UserChangeActicity.this, "Authorization", tokenTemp);
                                                    RxActivityTool.skipActivity(context, AddNewUserActivity.class);
                                                }
                                            });
                                }

                                // The switch request failed before any token change, so only a
                                // message is shown and the add-account screen is opened.
                                @Override
                                public void error(String msg) {
                                    RxToast.info(msg);
                                    RxActivityTool.skipActivity(context, AddNewUserActivity.class);
                                }
                            });
                }
            }
        });
        // Opens the add-account screen directly, without a fast-click guard.
        llAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxActivityTool.skipActivity(context, AddNewUserActivity.class);
            }
        });
    }

    @Override
    public String getTitleStr() {
        return "切换用户";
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
}
