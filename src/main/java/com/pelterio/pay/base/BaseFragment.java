/*
 * Abstract fragment base that wraps the subclass layout in a multi-state view, binds views,
 * attaches an optional presenter and wires optional pull-to-refresh callbacks in onCreateView. The
 * subclass init normally runs once, from the first onResume; a fragment whose layout is
 * fragment_home runs init directly in onCreateView instead. The isLoad flag records whether init
 * has run, and onDestroy clears it. Loading indicators are forwarded to the host activity, which
 * has to be a BaseActivity for them to appear.
 */
package com.pelterio.pay.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.pelterio.pay.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Fragment基类
 */

public abstract class BaseFragment<V, T extends BasePresenterImpl<V>> extends Fragment implements BaseView {
    /**
     * Static and set from BaseFragment itself, so every subclass shares this same value.
     */
    public static String TAG = BaseFragment.class.getSimpleName();
    public View mRootView = null;
    protected abstract T initPresenter();
    public MultipleStatusView baseView;
    public T mPresenter = null;
    private String title;
    protected LifecycleProvider<Lifecycle.Event> mLifecycleProvider;

    public RefreshLayout refreshLayout;

    private boolean isLoad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStates) {
        mRootView = inflater.inflate(R.layout.fragment_base, container, false);
        baseView = (MultipleStatusView) mRootView.findViewById(R.id.base_view);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // showContent inflates getLayout() into the multi-state view first, so the
        // ButterKnife.bind after it can see the subclass views.
        baseView.showContent(getLayout(), params);
        ButterKnife.bind(this, mRootView);
        mPresenter = initPresenter();
        // initPresenter may return null, in which case no view is attached.
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        refreshLayout = (RefreshLayout) mRootView.findViewById(R.id.refreshLayout);
        // Only layouts that contain R.id.refreshLayout get these callbacks; each one ends the
        // animation after 2000 ms, regardless of when the subclass work finishes.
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
        // Kept so the deferred init call in onResume receives the same bundle.
        this.savedInstanceStates = savedInstanceStates;
        //创建(绑定) 生命周期（观察者）对象
        mLifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

        // First tick after 2 s, then every second; the lifecycle provider disposes it at
        // onDestroy.
        Observable.interval(2, 1, TimeUnit.SECONDS)
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.e("xyh", "解除了订阅");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mLifecycleProvider.bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                    }
                });
        // Example: for fragment_home, isLoad becomes true here, so the next onResume skips init.
        // Any other layout leaves isLoad false until onResume calls init.
        if (getLayout() == R.layout.fragment_home) {
            isLoad = true;
            init(savedInstanceStates);
        }
        return mRootView;
    }

    public void showNoData() {
        baseView.showEmpty();
    }

    /**
     * 下拉刷新
     */
    protected void refreData() {

    }

    /**
     * Public entry point that lets a host trigger the same work as a pull-to-refresh.
     */
    public void reFre() {
        refreData();
    }

    /**
     * 上拉加载
     */
    protected void loadMore() {

    }

    @Override
    public void showLoading() {
        // If the host is not a BaseActivity the cast throws, and if the fragment is detached the
        // call fails on null; both are caught and only printed.
        try {
            ((BaseActivity) getActivity()).showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        };
    }

    @Override
    public void hideLoading() {
        try {
            ((BaseActivity) getActivity()).hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag, so the next onResume of this instance calls init again.
        isLoad = false;
    }

    protected abstract int getLayout();

    protected abstract void init(Bundle savedInstanceStates);

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private Bundle savedInstanceStates;
    @Override
    public void onResume() {
        super.onResume();
        // Runs init at most once per isLoad cycle, even though onResume fires each time the
        // fragment returns to the foreground.
        if (!isLoad) {
            init(savedInstanceStates);
            isLoad = true;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

}
