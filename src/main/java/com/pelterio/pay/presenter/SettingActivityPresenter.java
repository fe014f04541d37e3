/*
 * Uploads a new head image and changes the user name, sending each result to SettingActivityView.
 * Both error handlers are empty, so failures do not reach the view.
 */
package com.pelterio.pay.presenter;

import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.bean.UploadHeaderImgVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.SettingActivityView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SettingActivityPresenter extends BasePresenterImpl<SettingActivityView> {

    /**
     * The file goes in as the image part via buildByFile, and the parsed UploadHeaderImgVo is
     * handed to setHead.
     */
    public void uploadHeaderImg(File file) {
        OkHttp.post(ServiceManager.INSTANCE.getUploadHeadImgUrl())
                .add("image", file).buildByFile(new HttpCallBack<UploadHeaderImgVo>() {
            @Override
            public void success(UploadHeaderImgVo bean) {
                view.setHead(bean);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * nickname is final so the success callback can pass the value that was sent to
     * updateNickSuccess. The server's string reply is not used.
     */
    public void updateNick(final String nickname) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", nickname);
        OkHttp.post(ServiceManager.INSTANCE.getUpdateNickUrl()).add(map).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String bean) {
                view.updateNickSuccess(nickname);
            }

            @Override
            public void error(String msg) {

            }
        });
    }
}
