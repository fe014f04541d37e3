/*
 * Pairs one DistributeOrderListVo delivery with two argument-free signals, so the cancel and error
 * cases carry no details.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.DistributeOrderListVo;

public interface MyDistributeOrderFragmentView extends BaseView{
    public void setOrder(DistributeOrderListVo vo);
    public void setCancelSuccess();
    public void setError();
}
