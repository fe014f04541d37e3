/*
 * Pairs the fragment_ti_xian layout with a TiXianFragmentPresenter. Both init and the red-package
 * history callback leave the view untouched.
 */
package com.pelterio.pay.fragment

import android.os.Bundle
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.bean.OrderRedPackageHisVo
import com.pelterio.pay.presenter.TiXianFragmentPresenter
import com.pelterio.pay.view.TiXianFragmentView

class TiXianFragment : BaseFragment<TiXianFragmentView, TiXianFragmentPresenter>(),
    TiXianFragmentView {
    /**
     * Page counter starting at 1; nothing in this class changes it.
     */
    var page = 1
    override fun initPresenter(): TiXianFragmentPresenter {
        return TiXianFragmentPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_ti_xian
    }

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun setOrderGetRedPackageHisVo(t: OrderRedPackageHisVo) {

    }

}
