/*
 * Collects a phone number and feedback text and posts them to the suggestion endpoint. On success
 * it shows a toast and closes; on failure it shows the server's message. The top-right text button
 * opens the feedback history screen.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;

public class SuggestionActivity extends BaseActivity {


    @BindView(R.id.suggestionPhoneEt)
    EditText suggestionPhoneEt;
    @BindView(R.id.suggestionMsgEt)
    EditText suggestionMsgEt;
    @BindView(R.id.submitTv)
    TextView submitTv;

    @Override
    public int getLayout() {
        return R.layout.activity_suggestion;
    }

    @Override
    public BasePresenterImpl initPresenter() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // right_tv comes from BaseActivity; making it visible enables the top-right action that
        // onTopRightTvListener handles.
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("反馈记录");
    }

    @Override
    public String getTitleStr() {
        return "投诉建议";
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void onTopRightTvListener() {
        RxActivityTool.skipActivity(context, SuggestionHisActivity.class);
    }

    @Override
    public void refreData() {

    }

    @Override
    public void loadMore() {

    }


    @OnClick(R.id.submitTv)
    public void onViewClicked() {
        // Both fields are checked only for emptiness, so whitespace-only input passes and is sent
        // as is.
        String phone = suggestionPhoneEt.getText().toString();
        if (phone.isEmpty()) {
            RxToast.info("手机号不能为空");
            return;
        }
        String suggestionMsg = suggestionMsgEt.getText().toString();
        if (suggestionMsg.isEmpty()) {
            RxToast.info("内容不能为空");
            return;
        }
        OkHttp
                .post(ServiceManager.INSTANCE.getSuggestionUrl())
                .add("mobile", phone)
                .add("content", suggestionMsg)
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String result) {
                        RxToast.success("提交成功");
                        // The screen closes only after a successful submit; on error the typed
                        // text stays so the user can retry.
                        finish();
                    }

                    @Override
                    public void error(String message) {
                        RxToast.info(message);
                    }
                });
    }
}
