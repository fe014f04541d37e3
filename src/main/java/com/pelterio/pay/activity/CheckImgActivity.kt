package com.pelterio.pay.activity

import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.pelterio.pay.R
import com.pelterio.pay.adapter.ImageLookAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView

import kotlinx.android.synthetic.main.activity_check_img.*

/**
 * 查看大图: full-screen pager over the "imgList" urls, opened on index "imgUrl" (FeedBackActivity).
 * Tapping an image closes the screen (ImageLookAdapter).
 */
class CheckImgActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {

    override fun initPresenter() = BasePresenterImpl<BaseView>()

    override fun getLayout() = R.layout.activity_check_img

    // No title: the bar is hidden for the full-screen view.
    override fun getTitleStr() = ""

    override fun init(savedInstanceState: Bundle?) {
        val imgList = intent.getStringArrayListExtra("imgList") ?: ArrayList()
        val index = intent.getIntExtra("imgUrl", 0)
        vpCheckImg.adapter = ImageLookAdapter(this, imgList, index)
        vpCheckImg.currentItem = index
        tvImgIndex.text = "${index + 1}/${imgList.size}"
        vpCheckImg.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tvImgIndex.text = "${position + 1}/${imgList.size}"
            }
        })
    }

    override fun initEventAndData() {
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }
}
