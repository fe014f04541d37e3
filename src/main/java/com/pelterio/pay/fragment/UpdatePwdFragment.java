/*
 * Lets the user change the account password. The screen names the current phone number, takes the
 * old password and the new one twice, and passes all three to the presenter on Save. Each field
 * has its own checkbox that switches it between masked and plain text. The host must be
 * SettingCenterActivity, which supplies the phone number and is asked to go back once the
 * presenter reports success. Views are bound in onCreateView and released in onDestroyView.
 */
package com.pelterio.pay.fragment;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelterio.pay.R;
import com.pelterio.pay.activity.SettingCenterActivity;
import com.pelterio.pay.base.BaseFragment;
import com.pelterio.pay.presenter.UpdatePwdFragmentPresenter;
import com.pelterio.pay.util.MyUtilJava;
import com.pelterio.pay.view.UpdatePwdFragmentView;

public class UpdatePwdFragment extends BaseFragment<UpdatePwdFragmentView, UpdatePwdFragmentPresenter> implements UpdatePwdFragmentView {
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.old_pwd_et)
    EditText oldPwdEt;
    @BindView(R.id.new_pwd_et)
    EditText newPwdEt;
    @BindView(R.id.new_pwd_agin_et)
    EditText newPwdAginEt;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.show_old_pwd_rb)
    CheckBox showOldPwdRb;
    @BindView(R.id.show_pwd_rb)
    CheckBox showPwdRb;
    @BindView(R.id.show_pwd_agin_rb)
    CheckBox showPwdAginRb;
    /**
     * Set by the bind call in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;

    public static UpdatePwdFragment newInstance() {
        Bundle args = new Bundle();
        UpdatePwdFragment fragment = new UpdatePwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public UpdatePwdFragmentPresenter initPresenter() {
        return new UpdatePwdFragmentPresenter();
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refreData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        SettingCenterActivity context = (SettingCenterActivity) getContext();
        // The text and color arrays are paired by index, so the phone number is the one segment
        // given #108EE9 and the lines around it get #333333.
        phoneTv.setText(MyUtilJava.getMoreStyleText(
                new String[]{"请为您的账号<br>", context.getPhoneNum(),"<br>设置一个新密码"},
                new String[]{"#333333",  "#108EE9","#333333"}));
        showOldPwdRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked masks the field with PasswordTransformationMethod; checked shows it as
                // typed through HideReturnsTransformationMethod.
                if (!isChecked) {
                    oldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    oldPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the caret, so it is put back after the
                // last character; for a 6-character password the selection becomes 6.
                oldPwdEt.setSelection(oldPwdEt.getText().length());

            }
        });
        showPwdRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same toggle as the old-password box, applied to the first new-password field.
                if (!isChecked) {
                    newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    newPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                newPwdEt.setSelection(newPwdEt.getText().length());

            }
        });
        showPwdAginRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same toggle again, for the confirmation field.
                if (!isChecked) {
                    newPwdAginEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    newPwdAginEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                newPwdAginEt.setSelection(newPwdAginEt.getText().length());

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view the base class inflated and keeps the unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field and the Save listener. A second unbind throws.
        unbinder.unbind();
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        // Sends the three fields as typed, without trimming. This fragment checks neither
        // emptiness nor whether the two new passwords match before the call.
        mPresenter.updatePwd(oldPwdEt.getText().toString(),
                newPwdEt.getText().toString(),newPwdAginEt.getText().toString());
    }

    /**
     * On success it only navigates back through the host; the fields are not cleared.
     */
    @Override
    public void updatePwdSuccess() {
        ((SettingCenterActivity)getContext()).onBack();

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_update_pwd;
    }
}
