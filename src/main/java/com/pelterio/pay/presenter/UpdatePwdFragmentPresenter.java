/*
 * Sends a password change as one POST holding the current password, the new one and its
 * confirmation. On success the callback shows a toast and then notifies the view through
 * updatePwdSuccess.
 */
package com.pelterio.pay.presenter;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.UpdatePwdFragmentView;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdFragmentPresenter extends BasePresenterImpl<UpdatePwdFragmentView> {

    /**
     * 修改密码
     *
     * @param password
     * @param newPassword
     * @param newPasswordConfirm
     */
    public void updatePwd(String password, String newPassword, String newPasswordConfirm) {
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        // The keys are snake_case (new_password, new_password_confirm), unlike the camelCase keys
        // in the phone presenter, so renaming them changes what the server receives.
        map.put("new_password", newPassword);
        map.put("new_password_confirm", newPasswordConfirm);
        // This request uses build(), whereas the phone presenter's requests use buildByJson().
        OkHttp.post(ServiceManager.INSTANCE.getUpdateNickUrl()).add(map).build(new HttpCallBack<String>() {
            @Override
            public void success(String o) {
                RxToast.success("密码修改成功");
                view.updatePwdSuccess();
            }

            @Override
            public void error(String message) {

            }
        });
    }
}
