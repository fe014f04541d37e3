/*
 * Drives a search screen that keeps a recent-search history in shared preferences under
 * SP_SEARCH_HIS and shows hot searches fetched through SearchPresenter. init loads and shows the
 * history, wires the keyboard search action and requests hot tags, which come back through
 * setHotSearchVo. A typed search, a tapped history tag and a tapped hot tag all go through
 * addSearchHisTag. That method moves the term to the front of the history, saves it and opens
 * SearchResultActivity. Both tag lists are built on first use and refreshed after that.
 */
package com.pelterio.pay.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.AdapterHotSearchTag
import com.pelterio.pay.adapter.AdapterSearchTag
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.HotSearchVo
import com.pelterio.pay.presenter.SearchPresenter
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.view.MySearchView
import com.pelterio.pay.widget.FlowTagLayout

import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity<MySearchView, SearchPresenter>(), MySearchView {
    override fun getLayout(): Int {
        return R.layout.activity_search
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun initPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    override fun initEventAndData() {
    }

    var hisList:MutableList<String> = arrayListOf()
    var adapterSearchHis:AdapterSearchTag?=null
    var adapterSearchHot: AdapterHotSearchTag?=null
    @SuppressLint("ClickableViewAccessibility")
    override fun init(savedInstanceState: Bundle?) {
        // Reads the saved history JSON back into a list, and the history adapter built next is
        // filled from this list.
        hisList = GsonBinder.toList(RxSPTool.getString(context, "SP_SEARCH_HIS"),String::class.java)
        notifySearchHisAdapter()
        search_et.requestFocus()
        search_et.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            @SuppressLint("SetTextI18n")
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    addSearchHisTag(search_et.text.toString())
                    search_et.text.clear()
                    return true
                }
                return false
            }
        })
        // Caps input at 10 characters, so an 11th typed character is rejected.
        var filters=InputFilter.LengthFilter(10)
        search_et.filters= arrayOf(filters)
        mPresenter!!.getHotSearch()

        backx_iv.setOnClickListener {
            RxActivityTool.finishActivity(this)
        }
    }

    private fun notifySearchHisAdapter() {
        if(adapterSearchHis==null){
            adapterSearchHis= AdapterSearchTag(context)
            searchHisFTLv.setTagCheckedMode(0)
            searchHisFTLv.adapter=adapterSearchHis
            adapterSearchHis!!.onlyAddAll(hisList)
            searchHisFTLv.setOnTagClickListener(object : FlowTagLayout.OnTagClickListener{
                override fun onItemClick(parent: FlowTagLayout, view: View, position: Int) {
                    // Builds a fresh item view just to read its tag, relying on the adapter to put
                    // the term there as a String.
                    val tagStr=parent.adapter.getView(position,null,null).tag as String
                    addSearchHisTag(tagStr)
                }

            })
        }else{
            adapterSearchHis!!.notifyDataSetChanged()
        }
    }


    // Whitespace-only input is refused with a toast, but accepted text is stored untrimmed. A
    // repeated term moves to the front, so history [b, a] plus a becomes [a, b], and then c makes
    // it [c, a, b].
    fun addSearchHisTag(tag: String) {
        if(!tag.trim().isEmpty()){
            var flag=false
            for(item in hisList){
                if(tag==item){
                    // The break right after matters: the list changes here, so the iteration must
                    // not continue.
                    hisList.remove(tag)
                    hisList.add(0,tag)
                    flag=true
                    break
                }
            }
            if (!flag){
                hisList.add(0,tag)
            }
            // The list is shown and saved only when the history adapter exists.
            adapterSearchHis?.apply {
                clearAndAddAll(hisList)
                RxSPTool.putString(context, "SP_SEARCH_HIS", GsonBinder.toJsonStr(hisList))
            }
            var bundle= Bundle()
            bundle.putString("searchText",tag)
            RxActivityTool.skipActivityAndFinish(context,SearchResultActivity::class.java,bundle)
        }
        else{
            RxToast.info("搜索内容不能为空")
        }
    }

    override fun setHotSearchVo(t: List<HotSearchVo>) {
        notifySearchHotAdapter(t)
    }

    private fun notifySearchHotAdapter(hotSearchList: List<HotSearchVo>) {
        if(adapterSearchHot==null){
            adapterSearchHot=AdapterHotSearchTag(context)
            searchHotFTLv.setTagCheckedMode(0)
            searchHotFTLv.adapter=adapterSearchHot
            adapterSearchHot!!.onlyAddAll(hotSearchList)
            searchHotFTLv.setOnTagClickListener(object : FlowTagLayout.OnTagClickListener{
                // Hot tags take the same path, so choosing one also adds it to the history.
                override fun onItemClick(parent: FlowTagLayout, view: View, position: Int) {
                    val tagStr=parent.adapter.getView(position,null,null).tag as String
                    addSearchHisTag(tagStr)
                }

            })
        }else{
            adapterSearchHot!!.clearAndAddAll(hotSearchList)
            adapterSearchHot!!.notifyDataSetChanged()
        }
    }

    // Paging and refresh are not used on this screen.
    override fun loadMore() {
    }

    override fun refreData() {
    }

}
