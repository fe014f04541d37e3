/*
 * Collects a phone number and a verification code and hands them to the presenter to bind the
 * phone, after checking that neither is blank. The code button asks the presenter to send a code
 * to the entered number. countDown locks that button and shows the seconds left until its timer
 * finishes. The timer is the only state this class owns, and onDestroy cancels it.
 */
package com.pelterio.pay.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.presenter.BindPhoneActivityPresenter;
import com.pelterio.pay.view.BindPhoneActivityView;

public class BindPhoneActivity extends BaseActivity<BindPhoneActivityView, BindPhoneActivityPresenter> implements BindPhoneActivityView {
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.vertify_et)
    EditText vertifyEt;
    @BindView(R.id.vertify_tv)
    TextView vertifyTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    private CountDownTimer timer;
    @Override
    public BindPhoneActivityPresenter initPresenter() {
        return new BindPhoneActivityPresenter();
    }

    @Override
    public void refreData() {

    }

    @Override
    public void loadMore() {

    }

    /**
     * The view binding sends clicks from both buttons here, and the view id picks the branch.
     */
    @OnClick({R.id.submit_tv, R.id.vertify_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                // Both inputs are trimmed, so an entry of only spaces counts as empty.
                String phone=phoneEt.getText().toString().trim();
                String vertify=vertifyEt.getText().toString().trim();
                // The phone is checked before the code, so when both are blank only the first
                // message shows, and the return means the presenter is never called.
                if (TextUtils.isEmpty(phone)){
                    RxToast.showToast("账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(vertify)){
                    RxToast.showToast("验证码不能为空");
                    return;
                }
                mPresenter.bindPhone(phone,vertify);
                break;

            case R.id.vertify_tv:
                // Requesting a code needs only a non-blank phone. The verification field is not
                // read on this path.
                if (TextUtils.isEmpty(phoneEt.getText().toString().trim())){
                    RxToast.showToast("请输入手机号");
                    return;
                }
                mPresenter.getVertify(phoneEt.getText().toString().trim());
                break;

        }
    }

    public void countDown() {
        // The grey background and the disabled state block repeated code requests until onFinish
        // turns the button back on.
        vertifyTv.setBackgroundColor(Color.parseColor("#ffdddddd"));
        vertifyTv.setEnabled(false);
        // The label uses l / 1000, which truncates, so a first tick just under 30000 ms would read
        // 29. The extra 100 ms keeps the first label at 30, and the labels count down to 1 before
        // onFinish.
        timer = new CountDownTimer(30100, 1000) {
            @Override
            public void onTick(long l) {
                vertifyTv.setText(String.format(" %d S", l / 1000));
            }

            @Override
            public void onFinish() {
                // 重置
                vertifyTv.setEnabled(true);
                vertifyTv.setBackgroundColor(Color.parseColor("#5B70F3"));
                vertifyTv.setText("获取验证码");

            }
        };
        timer.start();
    }


    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed. The null check covers the case where countDown never ran.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public String getTitleStr() {
        return "修改手机号";
    }
}
