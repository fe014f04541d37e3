/*
 * Pairs one LoginVo delivery callback with three argument-free signals the implementer must
 * handle.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.LoginVo;

public interface LoginView extends BaseView{
    public void addSuccess();
    public void oneError();
    public void setLogin(LoginVo vo);

    void countDown();
}
