/*
 * Shows the user's current phone number masked and accepts a new 11-character number, the first
 * step of changing or binding a phone. The title given to newInstance decides whether the
 * current-number row is shown, and it also becomes the screen title. The host must be a
 * SettingCenterActivity. init reads the current number from it. Once the presenter accepts the new
 * number, checkPhoneSuccess asks the host to swap fragments and passes it the new number. Views
 * are bound in onCreateView and released in onDestroyView.
 */
package com.pelterio.pay.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.activity.SettingCenterActivity;
import com.pelterio.pay.base.BaseFragment;
import com.pelterio.pay.presenter.UpdatePhoneFragmentPresenter;
import com.pelterio.pay.view.UpdatePhoneFragmentView;

public class UpdatePhoneFragment extends BaseFragment<UpdatePhoneFragmentView, UpdatePhoneFragmentPresenter> implements UpdatePhoneFragmentView {


    /**
     * Row holding the current number. It is hidden when the title contains "绑定" and shown
     * otherwise.
     */
    @BindView(R.id.update_phone_Rl)
    RelativeLayout updatePhoneRl;
    @BindView(R.id.new_phone_et)
    EditText newPhoneEt;
    @BindView(R.id.update_pwd_Rl)
    RelativeLayout updatePwdRl;
    @BindView(R.id.next_btn)
    Button nextBtn;
   @BindView(R.id.phone_tv)
    TextView phoneTv;
    Unbinder unbinder;
    /**
     * Current number, read from the host in init. The click handler compares the trimmed input
     * against it.
     */
    private String phoneNum;
    public static UpdatePhoneFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        UpdatePhoneFragment fragment = new UpdatePhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void init(Bundle savedInstanceState) {
        if (getArguments().getString("title").contains("绑定")){
            updatePhoneRl.setVisibility(View.GONE);
        }else {
            updatePhoneRl.setVisibility(View.VISIBLE);
        }
        setTitle(getArguments().getString("title") );
        // The cast means this fragment works only inside SettingCenterActivity; any other host
        // throws ClassCastException here.
        phoneNum = ((SettingCenterActivity)getContext()).getPhoneNum();
        phoneTv.setText(RxDataTool.hideMobilePhone4(phoneNum));
        newPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is enabled only at exactly 11 characters: typing the 11th enables it, and a
                // 12th or a deletion disables it again. Spaces count toward the length.
                if (s.length()==11){
                    nextBtn.setEnabled(true);
                }else {
                    nextBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public UpdatePhoneFragmentPresenter initPresenter() {
        return new UpdatePhoneFragmentPresenter();
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refreData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the Next button's listener. Unbinding a second time
        // throws.
        unbinder.unbind();
    }

    @OnClick(R.id.next_btn)
    public void onViewClicked() {
        // Only this comparison trims the input; the presenter receives the text as typed, spaces
        // included. A number equal to the current one is rejected with a toast and never sent.
        if (newPhoneEt.getText().toString().trim().equals(phoneNum)){
            RxToast.showToast("该手机号已绑定");
        }else {
            mPresenter.checkPhone(newPhoneEt.getText().toString());
        }

    }
    @Override
    public void checkPhoneSuccess( ) {
        // Runs after the presenter accepts the number. It passes 1 to the host's replaceFragment
        // and then stores the new number there, reading the field again.
        SettingCenterActivity context = (SettingCenterActivity) getContext();
        context.replaceFragment(this,1);
        context.setNewPhoneNum(newPhoneEt.getText().toString());
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_update_phone;
    }
}
