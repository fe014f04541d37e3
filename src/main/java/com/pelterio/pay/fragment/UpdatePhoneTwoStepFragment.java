/*
 * Second step of a phone change. It shows the new number, requests a verification code for it and
 * starts a 60-second resend countdown. When the code input reports a complete code, the presenter
 * is asked to rebind the phone with that number and code. On success, the stored token and user
 * are cleared and the app returns to login with every other activity finished.
 */
package com.pelterio.pay.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cjh.authnumberviewlibrary.AuthNumberView;

import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.activity.LoginStartActivity;
import com.pelterio.pay.activity.SettingCenterActivity;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.BaseFragment;
import com.pelterio.pay.presenter.UpdatePhoneTwoStepFragmentPresenter;
import com.pelterio.pay.util.MyUtilJava;
import com.pelterio.pay.view.UpdatePhoneTwoStepFragmentView;

public class UpdatePhoneTwoStepFragment extends BaseFragment<UpdatePhoneTwoStepFragmentView, UpdatePhoneTwoStepFragmentPresenter> implements UpdatePhoneTwoStepFragmentView {
    @BindView(R.id.text2_tv)
    TextView text2Tv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.code_num_view)
    AuthNumberView codeNumView;
    @BindView(R.id.cutdown_tv)
    TextView cutdownTv;

    /**
     * Label passed to the countdown. The resend handler treats the label reading exactly this text
     * as the idle state.
     */
    private String hintStr = "重新获取";

    public static UpdatePhoneTwoStepFragment newInstance() {
        Bundle args = new Bundle();
        UpdatePhoneTwoStepFragment fragment = new UpdatePhoneTwoStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public UpdatePhoneTwoStepFragmentPresenter initPresenter() {
        return new UpdatePhoneTwoStepFragmentPresenter();
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refreData() {

    }

    /**
     * Lets the host push a new number into an existing instance and request a fresh code. Before
     * the views are bound, phoneTv is null and the call does nothing, leaving init to read the
     * number from the host.
     */
    public void setNewPhone(String phone) {

        if (phoneTv != null) {
            phoneTv.setText(phone);
            mPresenter.getCode(phoneTv.getText().toString());
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        phoneTv.setText(((SettingCenterActivity) getContext()).getNewPhoneNum());
        mPresenter.getCode(phoneTv.getText().toString());
        text2Tv.setText("我们已发送验证码短信至您的手机");
        codeNumView.addCodeFinishListene(new AuthNumberView.CodeFinishListener() {
            @Override
            public void addCodeFinishListener(String codeNum) {
                mPresenter.rebindPhone(phoneTv.getText().toString(), codeNum);
            }
        });
        // Counts 60 000 ms in 1 000 ms steps on cutdownTv, passing hintStr as its label.
        MyUtilJava.countDown(cutdownTv, 60 * 1000, 1000, hintStr);

    }

    @OnClick(R.id.cutdown_tv)
    public void onViewClicked() {
        // Resend works only when the label equals hintStr. Taps while any other text is shown are
        // ignored.
        if (hintStr.equals(cutdownTv.getText().toString())) {
            MyUtilJava.countDown(cutdownTv, 60 * 1000, 1000, hintStr);
            mPresenter.getCode(phoneTv.getText().toString());
        }
    }

    @Override
    public void setBindSuccess(String msg) {
        RxToast.success("绑定成功，请重新登录");
        // Blanks the saved Authorization value and the in-memory token and user before leaving, so
        // the login screen starts signed out.
        RxSPTool.putString(getActivity(), "Authorization", "");
        AppConstant.Token = "";
        AppConstant.USER_VO = null;
        RxActivityTool.skipActivityAndFinishAll(getActivity(), LoginStartActivity.class);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_update_phone_two_step;
    }
}
