/*
 * Lets the user pick a customer from a searchable list and opens an order dialog for the one
 * tapped. When a location arrives, the customer list is fetched and every entry goes into both
 * factoryAllList, the full set, and factoryShowList, the filtered view. Typing in the search box
 * rebuilds factoryShowList from factoryAllList. notifyFacAdapter then redraws the list and the
 * count label. The adapter holds the factoryShowList instance itself, so both lists must be
 * changed in place rather than reassigned.
 */
package com.pelterio.pay.activity

import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.FactorySelectAdapter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.presenter.QuickShareOrderActivityPresenter
import com.pelterio.pay.util.BDLocationUtils
import com.pelterio.pay.view.QuickShareOrderActivityView
import com.pelterio.pay.widget.QuickShareOrderDialog
import kotlinx.android.synthetic.main.dialog_fragment_select_fac.*

class QuickShareOrderActivity : BaseActivity<QuickShareOrderActivityView,QuickShareOrderActivityPresenter>(),QuickShareOrderActivityView{
    override fun initPresenter(): QuickShareOrderActivityPresenter {
        return QuickShareOrderActivityPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.dialog_fragment_select_fac
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun init(savedInstanceState: Bundle?) {
        // Caps the search query at 10 characters.
        search_et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        // The customer request is sent only from this location callback, so the list stays empty
        // until a location is delivered.
        BDLocationUtils(context, object :BDLocationUtils.OnLocationChangeListener{
            override fun setLocation(location: Location?) {
                getCusoumerList(location!!)
            }
        })

        backx_iv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        search_et.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Rebuilt on every keystroke from the full list, so deleting characters brings
                // back items an earlier, longer query hid.
                factoryShowList.clear()
                if (s.toString().isEmpty()){
                    factoryShowList.addAll(factoryAllList)
                    notifyFacAdapter()
                }else{
                    for (bean in factoryAllList){
                        // Case-sensitive substring match on facName; for example, the query "ab"
                        // keeps "xabc" but not "XABC".
                        if (bean.facName.contains(s.toString())){
                            factoryShowList.add(bean)
                        }
                    }
                    notifyFacAdapter()
                }
            }
        })
    }

    fun getCusoumerList(location: Location){
        OkHttp.post(ServiceManager.getShareOrderCustomerByUserId).buildByJson(object : HttpCallBack<List<CustomerChooseVo>>() {
            override fun success(data: List<CustomerChooseVo>) {
                // Entries are appended to both lists rather than replacing them, so the search
                // filter sees the same data that is shown.
                for (bean in data) {
                    factoryAllList.add(bean)
                    factoryShowList.add(bean)
                }
                    notifyFacAdapter()
            }

            override fun error(errMsg: String) {
                RxToast.info(errMsg)
            }
        })
    }

    var selectFacAdapter : FactorySelectAdapter? = null
    var factoryAllList : MutableList<CustomerChooseVo> = ArrayList()
    var factoryShowList : MutableList<CustomerChooseVo> = ArrayList()

    private fun notifyFacAdapter(){
        // The count label uses the filtered size, so it follows the search results rather than the
        // total.
        facCountTv.text = String.format("共%s家矿场",factoryShowList.size)

        // The adapter is built on the first call, backed by factoryShowList itself. Later calls
        // only refresh it.
        if (selectFacAdapter == null){
            selectFacAdapter = FactorySelectAdapter(R.layout.adapter_select_factory,factoryShowList)
            facRcyView.layoutManager = LinearLayoutManager(context)
            facRcyView.adapter = selectFacAdapter
            // Indexes factoryShowList, because that list is what the adapter shows, so a position
            // refers to the filtered view.
            selectFacAdapter!!.setOnItemClickListener { adapter, view, position ->
                QuickShareOrderDialog(context,factoryShowList[position]).show()
            }
        }else{
            selectFacAdapter!!.notifyDataSetChanged()
        }
    }

    override fun initEventAndData() {
    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

}
