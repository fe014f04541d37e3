/*
 * Fragment that only inflates the fragment_splash layout with a bound image view; it has no
 * presenter and all its hooks are empty.
 */
package com.pelterio.pay.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.pelterio.pay.R;
import com.pelterio.pay.base.BaseFragment;
import com.pelterio.pay.base.BasePresenterImpl;

public class SplashFragment extends BaseFragment {

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @BindView(R.id.img_iv)
    ImageView imgIv;

    @Override
    public int getLayout() {
        return R.layout.fragment_splash;

    }

    @Override
    public BasePresenterImpl initPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refreData() {

    }

    @Override
    public void showNoData() {

    }
}
