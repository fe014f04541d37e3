/*
 * Abstract base screen that places each subclass layout inside a shared shell layout with a
 * toolbar, a loading overlay, a multi-state view and an optional pull-to-refresh layout, and
 * connects a presenter to it. onCreate builds the shell first, looks up the shared views, binds
 * with ButterKnife, attaches the presenter, and sets up the toolbar and refresh callbacks. Next it
 * sends any screen outside a fixed set of login-free screens to LoginStartActivity when the token
 * is empty. Only after that does it call the subclass hooks init and initEventAndData and
 * subscribe to LogOutMsg on RxBus. onDestroy detaches the presenter and unregisters from the bus,
 * and onResume/onPause report the screen to ActivityControlUtil while a token exists.
 */
package com.pelterio.pay.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.rxbus.RxBus;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.progressing.style.WanderingCubes;
import com.pelterio.pay.R;
import com.pelterio.pay.activity.CancleAccountResultActivity;
import com.pelterio.pay.activity.JVerifyActivity;
import com.pelterio.pay.activity.LoginActivity;
import com.pelterio.pay.activity.LoginPhoneActivity;
import com.pelterio.pay.activity.LoginStartActivity;
import com.pelterio.pay.activity.MainActivity;
import com.pelterio.pay.activity.SplashActivity;
import com.pelterio.pay.activity.VerificationActivity;
import com.pelterio.pay.activity.WebActivity;
import com.pelterio.pay.bean.LogOutMsg;
import com.pelterio.pay.eventmsg.RefreshMyInfoMsg;
import com.pelterio.pay.permission.PermissionUtil;
import com.pelterio.pay.util.ActivityControlUtil;
import com.pelterio.pay.xiayou.activity.BuyerMainActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;

/**
 * V is the view type the presenter attaches to; the unchecked cast in onCreate only works if the
 * concrete subclass implements V.
 */
public abstract class BaseActivity<V, T extends BasePresenterImpl<V>> extends AppCompatActivity implements BaseView {
    public TextView title_tv;
    private LinearLayout left_ll;
    protected TextView right_tv;
    protected ImageView right_iv;
    private Unbinder mBinder;
    public T mPresenter;
    public Context context;
    public String TAG = getClass().getSimpleName();
    private boolean isLoginOut;
    //全局视图
    public View viewActivity;
    private ProgressBar progress;
    /**
     * Overlay toggled by showProDialog/hideProDialog; it stays null until onCreate looks it up,
     * and the try/catch in those methods absorbs calls made before then.
     */
    private RelativeLayout loading_layout;
    private RefreshLayout refreshLayout;
    //基础视图
    private MultipleStatusView basic_view;
    public RelativeLayout toolbar;
    /**
     * When true and a token is present, onResume and onPause report this screen to
     * ActivityControlUtil under its title; a subclass can set it false to opt out.
     */
    public boolean isAgent = true;

    /**
     * 如果是最外层页面  按两次物理返回退出应用
     */
    public boolean isLoginOut() {
        // Compares simple class names, so only these three exact screens use the double-press exit
        // in onBackPressed; a subclass of one of them has its own simple name and goes back
        // normally.
        if (getClass().getSimpleName().equals(MainActivity.class.getSimpleName())) {
            return true;
        } else if (getClass().getSimpleName().equals(BuyerMainActivity.class.getSimpleName())) {
            return true;
        } else if (getClass().getSimpleName().equals(LoginStartActivity.class.getSimpleName())) {
            return true;
        } else {
            return false;
        }
    }


    public void showProDialog() {
        try {
            loading_layout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProDialog() {
        try {
            loading_layout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Resources getResources() {
        // Picks the design size by aspect ratio. For example, 1080x1440 gives 0.75 > 0.7, so
        // density is adapted to a 667 dp height (isBaseOnWidth false); 1080x2340 gives about 0.46
        // and is adapted to a 375 dp width. The adaptation is posted to the UI thread, while
        // super.getResources() is returned at once.
        if ((double) AutoSizeConfig.getInstance().getScreenWidth() / (double) AutoSizeConfig.getInstance().getScreenHeight() > 0.7) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AutoSizeCompat.autoConvertDensity(BaseActivity.super.getResources(), 667, false);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AutoSizeCompat.autoConvertDensity(BaseActivity.super.getResources(), 375, true);
                }
            });
        }
        return super.getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        RxActivityTool.addActivity(this);

        // The shell layout must be set before the findViewById calls below, because every shared
        // view (toolbar, loading layout, basic_view) comes from it and not from the subclass
        // layout.
        setContentView(View.inflate(context, R.layout.activity_basic, null));
        //全局布局，每个界面的共同顶部
        setStatusBar();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Created only on API 23+, where runtime permissions exist; PermissionUtil's isShow()
            // flag is also checked in the login test below.
            new PermissionUtil(this);
        }
        // The subclass layout is attached to basic_view before ButterKnife.bind, so bound fields
        // declared in the subclass resolve against it.
        viewActivity = View.inflate(context, getLayout(), null);
        basic_view = (MultipleStatusView) findViewById(R.id.basic_view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        basic_view.addView(viewActivity, params);
        loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        left_ll = (LinearLayout) findViewById(R.id.left_ll);
        right_iv = (ImageView) findViewById(R.id.right_iv);
        right_tv = (TextView) findViewById(R.id.right_tv);
        progress = (ProgressBar) findViewById(R.id.progress);
        title_tv = (TextView) findViewById(R.id.title_tv);
        toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        setLoadingStyle();
        mBinder = ButterKnife.bind(this);
        // initPresenter may return null; then no view is attached, and onDestroy skips detachView.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        // A null or empty title hides the whole toolbar, and the left, right-text and right-icon
        // click listeners are never set.
        if (!TextUtils.isEmpty(getTitleStr())) {
            if (left_ll != null) {
                left_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTopLeftListener();
                    }
                });
            }
            if (right_tv != null) {
                right_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTopRightTvListener();
                    }
                });
            }
            if (right_iv != null) {
                right_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTopRightIvListener();
                    }
                });
            }
            setToolBar(getTitleStr());
        } else {
            toolbar.setVisibility(View.GONE);
        }
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Only layouts that contain R.id.refreshLayout get these callbacks; each one ends the
        // animation after 2000 ms, whether or not refreData or loadMore has finished its work.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    refreData();
                    refreshLayout.finishRefresh(2000);
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    loadMore();
                    refreshLayout.finishLoadMore(2000);
                }
            });
        }
        // 登录、启动等页面无需登录即可进入
        if (getClass().getSimpleName().equals(LoginStartActivity.class.getSimpleName())
                || getClass().getSimpleName().equals(SplashActivity.class.getSimpleName())
                || getClass().getSimpleName().equals(LoginPhoneActivity.class.getSimpleName())
                || getClass().getSimpleName().equals(LoginActivity.class.getSimpleName())
                || getClass().getSimpleName().equals(VerificationActivity.class.getSimpleName())
                || getClass().getSimpleName().equals(CancleAccountResultActivity.class.getSimpleName())
                || getClass().getSimpleName().equals(WebActivity.class.getSimpleName())
                || getClass().getSimpleName().equals(JVerifyActivity.class.getSimpleName())) {

        } else {
            // Any other screen with an empty token is replaced by LoginStartActivity, unless
            // PermissionUtil reports isShow(). The return skips init, initEventAndData and the
            // RxBus subscription for this screen.
            if (AppConstant.Token.isEmpty() && !PermissionUtil.Companion.isShow()) {
                RxActivityTool.skipActivityAndFinish(context, LoginStartActivity.class);
                RxToast.showToast("请先登录");
                return;
            }
        }
        init(savedInstanceState);
        initEventAndData();
        // The subscription is keyed on this activity and removed in onDestroy. An empty message
        // shows no toast. Every LogOutMsg clears AppConstant data and finishes all activities
        // while opening LoginStartActivity.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<LogOutMsg>() {
            @Override
            public void onEvent(LogOutMsg loginOutMsg) {
                if (!loginOutMsg.getMsg().equals("")) {
                    RxToast.showToast(loginOutMsg.getMsg());
                }
                AppConstant.clearData();
                RxActivityTool.skipActivityAndFinishAll(context, LoginStartActivity.class);
            }
        });

        // The provider ties the stream below to this activity's lifecycle; a stream started in
        // onCreate is disposed at onDestroy.
        LifecycleProvider<Lifecycle.Event> mLifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

        // First tick after 3 s, then every 2 s, emitted on an io thread and observed on the main
        // thread.
        Observable.interval(3, 2, TimeUnit.SECONDS)
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.e("xyh", "解除了订阅");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mLifecycleProvider.bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                    }
                });
    }


    /**
     * Acts only on API 23+, where dark status-bar icons are available. If the item_white colour
     * counts as light, it sets dark icons on a white bar; otherwise it sets the default light
     * icons on a black bar.
     */
    public void setStatusBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    //设置状态栏上面显示的字体的颜色
                    if (isLightColor(getColor(R.color.item_white))) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        getWindow().setStatusBarColor(Color.WHITE);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        getWindow().setStatusBarColor(Color.BLACK);
                    }
                }
            }
        });
    }

    /**
     * 判断底层条是否偏亮
     */
    private boolean isLightColor(int color) {
        // Relative luminance runs from 0 to 1; 0.5 or more counts as light. White gives 1.0 and
        // black gives 0.0.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * 设置自定义loading image
     */
    private void setLoadingStyle() {
        // progress exists only if the shell layout contains R.id.progress; its indeterminate
        // drawable is replaced by a white WanderingCubes animation.
        if (progress != null) {
            //设置loading色
            int mThemeColor = Color.parseColor("#FFFFFF");
            WanderingCubes mWanderingCubes = new WanderingCubes();
            mWanderingCubes.setColor(mThemeColor);
            progress.setIndeterminateDrawable(mWanderingCubes);
        }
    }

    /**
     * Default action of the toolbar's left area. Overriding onBackIv changes both this and the
     * back key on screens that are not top-level.
     */
    public void onTopLeftListener() {
        onBackIv();
    }

    /**
     * Empty hook for the right text button; it is only wired when a title is shown.
     */
    public void onTopRightTvListener() {
    }

    /**
     * Empty hook for the right icon button; it is only wired when a title is shown.
     */
    public void onTopRightIvListener() {
    }

    public void onBackIv() {
        finish();
    }

    /**
     * Switches the multi-state view to its empty state, which replaces the subclass layout on
     * screen.
     */
    public void showNoData() {
        basic_view.showEmpty();
    }

    @Override
    public void onDestroy() {
        // Releases what onCreate set up; detaching is skipped when initPresenter returned null,
        // and unbinding is skipped when binding never ran.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mBinder != null) {
            mBinder.unbind();
        }
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 提供 标题
     */
    public abstract String getTitleStr();

    /**
     * Called only from onCreate with a non-empty title; title_tv must exist in the shell layout.
     */
    void setToolBar(String title) {
        title_tv.setText(title);
    }

    @Override
    public void showLoading() {
        showProDialog();
    }

    @Override
    public void hideLoading() {
        hideProDialog();
    }

    /**
     * Time of the last first back press on a top-level screen; 0 means none yet, so the first
     * press always shows the prompt.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        if (isLoginOut()) {
            // Example: a press at t=10000 ms shows the toast and stores 10000. A second press at
            // 11500 is 1500 ms later, not over 2000, so every activity finishes. A press at 12500
            // instead would show the toast again and restart the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                RxToast.showToast("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                RxActivityTool.finishAllActivity();
            }
        } else {
            onBackIv();
        }
    }

    /**
     * Layout resource inflated into basic_view during onCreate.
     */
    public abstract int getLayout();

    public abstract T initPresenter();

    /**
     * Runs after the login check and is skipped when the screen redirects to login.
     */
    public abstract void init(Bundle savedInstanceStates);

    public abstract void initEventAndData();

    /**
     * Called from the refresh layout's load-more callback, if that layout exists.
     */
    public abstract void loadMore();

    /**
     * Called from the refresh layout's pull-to-refresh callback, if that layout exists.
     */
    public abstract void refreData();

    public String getTAG() {
        return TAG;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is read on every resume, so a screen opened before login starts reporting once
        // a token has been set.
        if (isAgent && !AppConstant.Token.isEmpty()) {
            ActivityControlUtil.INSTANCE.inActivity(this, getTitleStr());
        }
        if (!AppConstant.Token.isEmpty()) {
            // Posted as sticky, so a subscriber that registers later still receives the latest
            // refresh request.
            RxBus.getDefault().postSticky(new RefreshMyInfoMsg());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume, so each reported entry is paired with an exit while a token is still
        // present.
        if (isAgent && !AppConstant.Token.isEmpty()) {
            ActivityControlUtil.INSTANCE.outActivity(this, getTitleStr());
        }
    }
}
