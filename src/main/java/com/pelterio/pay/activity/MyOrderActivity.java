/*
 * Hosts the order screen as five swipeable tabs whose pages are held in fragmentList and served by
 * the inner MyViewPager adapter. init picks the starting tab from the intent, builds tabs and
 * pages in matching order, and asks the presenter for the customer factory list. The presenter
 * answers through customerChoose, which stores the list for the factory dialog and posts the
 * chosen factory as a sticky RxBus event. initEventAndData subscribes to that event to show the
 * factory name. On tab changes the factory selector row is shown or hidden and the chosen page is
 * reloaded.
 */
package com.pelterio.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.vondear.rxtool.RxActivityTool;
import com.pelterio.pay.R;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.base.BaseFragment;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.bean.OrderBean;
import com.pelterio.pay.bean.OrderFactory;
import com.pelterio.pay.bean.OrderFactoryBean;
import com.pelterio.pay.fragment.MyDistributeOrderNewFragment;
import com.pelterio.pay.fragment.MyOrderFragment;
import com.pelterio.pay.fragment.MyWaitGetOrderFragment;
import com.pelterio.pay.presenter.MyOrderActivityPresenter;
import com.pelterio.pay.util.ActivityControlUtil;
import com.pelterio.pay.view.MyOrderActivityView;
import com.pelterio.pay.widget.dialogfragment.SelectFactoryOfTruckManageDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页面
 *
 */

public class MyOrderActivity extends BaseActivity<MyOrderActivityView, MyOrderActivityPresenter> implements MyOrderActivityView {

    @BindView(R.id.frame_vp)
    ViewPager viewPager;

    @BindView(R.id.tl_5)
    TabLayout tableLayout;

    /**
     * Pages indexed by tab position 0 to 4. MyViewPager reads this list and also overwrites
     * entries with the instances it actually attaches, so later calls such as reFre reach the live
     * fragment.
     */
    private final List<BaseFragment> fragmentList = new ArrayList<>();

    /**
     * Tab titles in the same order as fragmentList; getPageTitle reads them by position.
     */
    private String[] tabStrs;
    /**
     * Index of the tab to open first, taken from the launching intent.
     */
    private int current = 0;


    @Override
    public MyOrderActivityPresenter initPresenter() {
        return new MyOrderActivityPresenter();
    }

    /**
     * Factory selector row. It is visible only on tabs 2 to 4, and only when AppConstant.My or
     * AppConstant.ISZIZHANGHU is set; clicking it opens the factory dialog.
     */
    @BindView(R.id.layout_selectFactory)
    LinearLayout selectFacRv;

    /**
     * Shows getFacCusName of the latest CustomerChooseVo received on the sticky RxBus
     * subscription.
     */
    @BindView(R.id.tv_facName)
    TextView facNameTv;


    @Override
    public void init(Bundle savedInstanceState) {

        // The starting intent must carry extras. A missing "current" key reads as 0 and opens the
        // first tab.
        current = getIntent().getExtras().getInt("current");

        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("筛选");
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RxActivityTool.skipActivity(MyOrderActivity.this, SelectOrderActivity.class);

            }
        });

        // The reply arrives in customerChoose, which fills orderFactoryList and posts the selected
        // factory.
        mPresenter.getCusoumerList();



        tableLayout.setupWithViewPager(viewPager);

        tabStrs = new String[]{"派单", "待领取", "待拉料", "待结算", "已完成"};

        // Preselects the tab whose index equals current.
        for (int i = 0; i < tabStrs.length; i++)
            tableLayout.addTab(tableLayout.newTab().setText(tabStrs[i]), current == i);

        // Insertion order must match tabStrs. Tabs 2 to 4 reuse MyOrderFragment and differ only in
        // the string argument passed to it.
        fragmentList.add(MyDistributeOrderNewFragment.newInstance(0));
        fragmentList.add(MyWaitGetOrderFragment.newInstance(0));
        fragmentList.add(MyOrderFragment.newInstance("1"));
        fragmentList.add(MyOrderFragment.newInstance("2"));
        fragmentList.add(MyOrderFragment.newInstance("3"));

        MyViewPager myViewPager = new MyViewPager(getSupportFragmentManager());
        viewPager.setAdapter(myViewPager);

        // A limit equal to the page count keeps all five pages attached, so none is destroyed
        // while swiping between tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // ViewPager clamps the index to 0 through 4, so an out-of-range current still opens a
        // valid page.
        viewPager.setCurrentItem(current);

        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selector is hidden on tabs 0 and 1 and shown on tabs 2 to 4 when either flag
                // is set; for any other account it stays hidden. Example: with ISZIZHANGHU set and
                // tab 3 selected, the row becomes VISIBLE.
                if (AppConstant.My) {
                    if (tab.getPosition()==0||tab.getPosition()==1){
                        selectFacRv.setVisibility(View.GONE);
                    }else{
                        selectFacRv.setVisibility(View.VISIBLE);
                    }
                } else if (AppConstant.ISZIZHANGHU) {
                    if (tab.getPosition()==0||tab.getPosition()==1){
                        selectFacRv.setVisibility(View.GONE);
                    }else{
                        selectFacRv.setVisibility(View.VISIBLE);}
                } else {
                    selectFacRv.setVisibility(View.GONE);
                }

                // Reloads the page each time its tab is newly selected. Reselecting the same tab
                // does nothing because onTabReselected is empty.
                fragmentList.get(tab.getPosition()).reFre();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener was registered after the first page was set, so the starting tab gets the
        // same visibility rule here.
        if (AppConstant.My) {
            if (current==0||current==1){
                selectFacRv.setVisibility(View.GONE);
            }else{
                selectFacRv.setVisibility(View.VISIBLE);
            }
        } else if (AppConstant.ISZIZHANGHU) {
            if (current==0||current==1){
                selectFacRv.setVisibility(View.GONE);
            }else{
                selectFacRv.setVisibility(View.VISIBLE);
            }
        } else {
            selectFacRv.setVisibility(View.GONE);
        }


    }

    /**
     * Shows page num in the frame_fl container and hides every other page that is already added,
     * adding num first if needed. Pages entering or leaving view are reported to
     * ActivityControlUtil. commitNow applies the change before returning. If num is outside 0 to
     * 4, every added page ends up hidden.
     */
    public void setFragment(int num) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            BaseFragment fragment = fragmentList.get(i);
            if (num == i) {
                if (fragment.isAdded()) {
                    fragmentTransaction.show(fragment);
                    ActivityControlUtil.INSTANCE.inFragment(fragment, fragment.getTitle());
                } else {
                    fragmentTransaction.add(R.id.frame_fl, fragment);
                    fragmentTransaction.show(fragment);
                    ActivityControlUtil.INSTANCE.inFragment(fragment, fragment.getTitle());
                }
            } else {
                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                    ActivityControlUtil.INSTANCE.outFragment(fragment, fragment.getTitle());
                }
            }

        }
        fragmentTransaction.commitNow();
    }

    @Override
    public void initEventAndData() {
        // The dialog receives the current orderFactoryList, which stays empty until customerChoose
        // has filled it.
        selectFacRv.setOnClickListener((view)->{
            SelectFactoryOfTruckManageDialogFragment.Companion
                    .newInstance(
                            orderFactoryList
                    )
                    .show(
                            getSupportFragmentManager(),
                            "truck"
                    );
        });

        // Because the subscription is sticky, it receives the last CustomerChooseVo posted before
        // subscribing and then every later one.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<CustomerChooseVo>() {
            @Override
            public void onEvent(CustomerChooseVo list) {
               facNameTv.setText(list.getFacCusName());
            }
        });
    }
    /**
     * Umeng analytics tracks page time. Its onResume and onPause calls must stay paired.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_myorder;
    }

    @Override
    public String getTitleStr() {
        return "订单";
    }

    @Override
    public void refreData() {

    }

    @Override
    public void loadMore() {

    }

    /**
     * Adapter over fragmentList. As an inner class it reads the activity's list and titles
     * directly.
     */
    public class MyViewPager extends FragmentStatePagerAdapter {

        public MyViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class may hand back a fragment restored by the FragmentManager rather than
            // the one returned by getItem. Writing it back into fragmentList keeps the list
            // pointing at the attached instance.
            Object fragment = super.instantiateItem(container, position);
            fragmentList.set(position, (BaseFragment) fragment);
            return fragment;
        }


        public BaseFragment currentFragment;


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentFragment = (BaseFragment) fragmentList.get(position);
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabStrs[position];
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Factory choices shown in the dialog; customerChoose replaces the whole list on each call.
     */
    private final ArrayList<CustomerChooseVo> orderFactoryList = new ArrayList<>();

    private String orderFactoryNonId;

    @Override
    public void setFactoryId(OrderFactory bean) {
        // Only the first entry is used, and an empty list posts nothing. The post is not sticky,
        // so only subscribers registered at that moment receive it.
        if (bean.getList().size() > 0) {
            RxBus.getDefault().post(new OrderFactoryBean(bean.getList().get(0).getFname(), bean.getList().get(0).getFactory_id()));
        }
    }

    @Override
    public void customerChoose(List<CustomerChooseVo> bean) {
        // Example: on the first call AppConstant.orderFactoryChoose is null and bean holds [A, B],
        // so A becomes the choice and is posted. On a later call with [C], the earlier choice A is
        // posted again and C is only added to the dialog list.
        orderFactoryList.clear();
        if (bean.size()>0){
            if (AppConstant.orderFactoryChoose != null) {
                RxBus.getDefault().postSticky(AppConstant.orderFactoryChoose);
            } else {

                AppConstant.orderFactoryChoose = bean.get(0);
                RxBus.getDefault().postSticky(AppConstant.orderFactoryChoose);

            }
            orderFactoryList.addAll(bean);
        }else {
            // An empty result posts a blank OrderBean instead, and the dialog list stays empty.
            RxBus.getDefault().post(new OrderBean());
        }
    }

}
