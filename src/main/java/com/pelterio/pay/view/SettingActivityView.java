/*
 * Unlike its sibling interfaces, it does not extend BaseView, so implementers take on only these
 * two callbacks.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.bean.UploadHeaderImgVo;

public interface SettingActivityView {
    void setHead(UploadHeaderImgVo data);
    void updateNickSuccess(String nick);
}
