/*
 * Collects a stone purchase request (goods type, destination, price, tonnage, contact name and
 * phone) and sends it through the screen's view model. When started with a positive "id" extra, it
 * loads the existing record through PurchaseDetailsViewModel to fill the form, and it later
 * submits an update instead of a new listing. Goods types come from getBuyStone into listBean and
 * pieceType, and a bottom sheet shows them for selection. The destination comes back from the map
 * activity in onActivityResult. Fields such as data_dict_id, goods_type, province, city, area and
 * the coordinates are written by the prefill observer, the sheet and the map result, and submit
 * reads them; a status of "1" posts a home refresh event and moves on to the success screen.
 */
package com.pelterio.pay.trading.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.WebActivity
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.trading.adapter.ListChoiceAdapter
import com.pelterio.pay.trading.bean.GetSysDaDictBean
import com.pelterio.pay.trading.bean.ReFreHomeBean
import com.pelterio.pay.trading.bean.StonePurchaseDetailsBean
import com.pelterio.pay.trading.model.IssueStoneMessageViewModel
import com.pelterio.pay.trading.model.PurchaseDetailsViewModel
import com.pelterio.pay.util.MyUtilJava
import com.zym.map.base.entity.AddressDetail
import com.zym.map.base.entity.Customize
import com.zym.map.main.ActivityMapMainIndex
import kotlinx.android.synthetic.main.activity_issue_stone_message.*

class IssueStoneMessage : DLBaseActivity<IssueStoneMessageViewModel>() {

    override fun getLayout(): Int {
        return R.layout.activity_issue_stone_message
    }

    override fun getTitleStr(): String {
        return "发布石料采购信息"
    }

    override fun loadMore() {

    }

    override fun refreData() {

    }

    // data_dict_id and goods_type hold the chosen goods type; they keep 0 and "" unless the picker
    // or a loaded record sets them.
    var data_dict_id: Int = 0
    var goods_type: String = ""
    var province: String = ""
    var city: String = ""
    var area: String = ""
    var transport_address: String = ""

    // Both coordinates stay 0.0 until a loaded record or a map result sets them, and submit sends
    // whatever values are held at that moment.
    var longitude: Double = 0.toDouble()
    var latitude: Double = 0.toDouble()

    // Built on the first tap of the goods row and reused on later taps.
    var secondBottomDialog: QMUIBottomSheet? = null
    // pieceType holds the display strings in the same index order as listBean, so a position
    // clicked in the picker can be looked up in listBean.
    var pieceType: ArrayList<Any> = ArrayList()
    var listBean: ArrayList<GetSysDaDictBean> = ArrayList()
    // -1 means a new listing; only a value above 0 loads details and makes submit call
    // stoneUpdate.
    var id: Int = -1

    override fun initEventAndData() {
        // A missing extra gives -1, so the screen starts as a new listing.
        id = intent.getIntExtra("id", -1)
        //订单详情
        val viewModel = ViewModelProviders.of(this).get(PurchaseDetailsViewModel::class.java)
        if (id > 0) {
            viewModel.findStoneDetails(id)
        }
        // Registered even for a new listing, but it only fires once findStoneDetails posts a
        // record. It also restores data_dict_id and goods_type, so resubmitting without reopening
        // the picker keeps the original type.
        viewModel.myDatas.observe(this, Observer<StonePurchaseDetailsBean> {
            province = it!!.province
            city = it!!.city
            area = it!!.city
            transport_address = it!!.transportAddress
            // The record stores coordinates as strings, so they are converted to doubles for the
            // request.
            latitude = RxDataTool.stringToDouble(it!!.latitude)
            longitude = RxDataTool.stringToDouble(it!!.longitude)
            etUserPhone.setText(it!!.mobile)
            etMessage.setText(it!!.description)
            etStoneNum.setText(it.tonnes)
            etPiece.setText(it.price)
            etUserName.setText(it.person)
            tvHuoWuClass.setText(it.goodsType)//货物类型
            data_dict_id = it.dataDictId
            tvChooseAddress.setText(it.transportAddress)
            goods_type = it.goodsType
        })

        //获取货物类型
        mViewModel.getBuyStone()

        // Each emission is appended rather than replacing the list, which keeps listBean and
        // pieceType growing together in the same order.
        mViewModel.mDatas.observe(this, Observer<List<GetSysDaDictBean>> {
            listBean.addAll(it)
            for (bean in listBean) {
                pieceType.add(bean.data)
            }
        })


        // The phone field starts with the logged-in user's username, and USER_VO must be non-null
        // here. A loaded record's mobile replaces this value when the details observer fires.
        etUserPhone.setText(AppConstant.USER_VO!!.username)
        btnQuerySend.setOnClickListener(View.OnClickListener {
            // Loading is shown only when isFastClick lets the click through, so every early return
            // in submit must hide it again.
            if (MyUtilJava.isFastClick()) {
                showLoading()
                submit()
            }
        })

        rlHuoWu.setOnClickListener(View.OnClickListener {
            showSecondBottom(pieceType)
        })

        // The row and the icon both open the same map picker.
        rlAddress.setOnClickListener {
            getAddress(this)
        }

        ivAddress.setOnClickListener {
            getAddress(this)
        }

        // Opens the user agreement page in WebActivity, passing the page address under the "url"
        // key.
        tvUserMission.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", "http://h5.trading.example/#/license/trading")
            RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
        }

        // Any status other than "1" only hides the loading indicator and leaves the form open for
        // another try.
        mViewModel.status.observe(this, Observer<String> {
            hideLoading()
            if (it == "1") {
                RxBus.getDefault().post(ReFreHomeBean())
                val bundle = Bundle()
                bundle.putString("TAG", "ISSUE")
                RxActivityTool.skipActivityAndFinish(context, GrabbingOrdersSuccess::class.java, bundle)
            }
        })
    }

    // Builds the styling object for the map screen and then starts it for a result; the slide-in
    // animation is set right after the start call.
    private fun getAddress(loginAct: IssueStoneMessage) {
        val intent = Intent(loginAct, ActivityMapMainIndex::class.java)
        val customize = Customize()
        customize.bgColor = loginAct.resources.getColor(R.color.colorAccent)
        customize.backText = "返回"
        customize.backColor = loginAct.resources.getColor(R.color.colorPrimary)
        customize.title = "搜索"
        customize.titleColor = loginAct.resources.getColor(R.color.colorPrimary)
        customize.setSearchIcon(R.mipmap.attes_icon)
        customize.confirmBg = R.drawable.selector_bg
        customize.confirmText = "重新"
        customize.confirmTextColor = loginAct.resources.getColor(R.color.colorPrimary)
        customize.setLocationCenterIcon(R.mipmap.back_top_icon)
        customize.locationBackIcon = R.mipmap.back_indce
        customize.rvSelectIcon = R.mipmap.huowu_icon
        customize.searchBackIcon = R.mipmap.back
        customize.searchInputHint = "请输入地址"
        loginAct.startActivityForResult(intent, ActivityMapMainIndex.KEY_REQUEST_CODE)
        loginAct.overridePendingTransition(R.anim.slide_bottom_in, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no result intent, for example when the user backs out of the map, nothing changes.
        data ?: return
        if (requestCode == ActivityMapMainIndex.KEY_REQUEST_CODE && resultCode == ActivityMapMainIndex.KEY_RESULT_CODE_SUCCESS) {
            val addressDetail = data.getParcelableExtra<AddressDetail>(ActivityMapMainIndex.KEY_RESULT_DATA)
            if (addressDetail != null) {
                province = addressDetail.pname
                city = addressDetail.cityname
                area = addressDetail.adname
                // The address parts are joined with no separators, and the same text goes into
                // tvChooseAddress, which is the address that submit actually sends.
                transport_address = addressDetail.pname + addressDetail.cityname + addressDetail.adname + addressDetail.detail + addressDetail.title
                latitude = addressDetail.lat
                longitude = addressDetail.lng
                tvChooseAddress.setText(addressDetail.pname + addressDetail.cityname + addressDetail.adname + addressDetail.detail + addressDetail.title)
            }
        }
    }


    // The checks run in a fixed order. The first failure shows a toast, hides the loading
    // indicator and returns, so only one problem is reported per tap.
    private fun submit() {

        // This local value only checks that a type label is shown; the request sends the field
        // this.goods_type, which was set by the picker or by prefill.
        val goods_type = tvHuoWuClass.text.toString() //货物类型
        if (goods_type.isEmpty()) {
            RxToast.info("请选择货物类型")
            hideLoading()
            return
        }

        val transport_address = tvChooseAddress.text.toString()
        if (transport_address.isEmpty()) {
            RxToast.info("请选择运输目的地")
            hideLoading()
            return
        }

        val price = etPiece.text.toString()
        if (price.isEmpty()) {
            RxToast.info("请输入价格")
            hideLoading()
            return
        }


        val tonnes = etStoneNum.text.toString()
        if (tonnes.isEmpty()) {
            RxToast.info("请输入吨数")
            hideLoading()
            return
        }
        // Blank, "0", "-3" or unparseable text such as "." all become a value of 0 or less and are
        // rejected, while "2.5" passes.
        if ((etStoneNum.text.toString().toFloatOrNull() ?: 0f) <= 0) {
            RxToast.info("吨数不能为0")
            hideLoading()
            return
        }

        val person = etUserName.text.toString()
        if (person.isEmpty()) {
            RxToast.info("请输入联系人姓名")
            hideLoading()
            return
        }


        val mobile = etUserPhone.text.toString()
        if (mobile.isEmpty()) {
            RxToast.info("请输入联系人手机号")
            hideLoading()
            return
        }
        if (!MyUtil.isPhone(etUserPhone.text.toString())) {
            RxToast.info("请输入正确的手机号格式")
            hideLoading()
            return
        }

        // The agreement checkbox must be ticked before anything is sent.
        if (!cbIsAgree.isChecked) {
            RxToast.info("请先阅读同意用户协议")
            hideLoading()
            return
        }

        if (etMessage.text.isEmpty()) {
            etMessage.setText("")
        }

        // Both calls take the same fields in the same order, and the update adds the record id at
        // the end.
        if (id > 0) {
            mViewModel.stoneUpdate(
                    data_dict_id, this.goods_type, etPiece.text.toString(), etStoneNum.text.toString(),
                    province, city, area, longitude, latitude, tvChooseAddress.text.toString(),
                    etMessage.text.toString(), etUserName.text.toString(), etUserPhone.text.toString(), id)
        } else {
            mViewModel.stonePurchase(
                    data_dict_id, this.goods_type, etPiece.text.toString(), etStoneNum.text.toString(),
                    province, city, area, longitude, latitude, tvChooseAddress.text.toString(),
                    etMessage.text.toString(), etUserName.text.toString(), etUserPhone.text.toString())
        }
    }

    // The first call builds the sheet, with a custom header holding the title, a cancel button and
    // the list; later calls only show it again.
    private fun showSecondBottom(datas: List<Any>) {
        if (secondBottomDialog == null) {
            val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
            val itemView = View.inflate(context, R.layout.layout_list_choice, null)
            val titleTv = itemView.findViewById<TextView>(R.id.titleTv)
            titleTv.text = "货物类型"
            val subTitleTv = itemView.findViewById<TextView>(R.id.subTitleTv)
            subTitleTv.text = ""
            val cancelTv = itemView.findViewById<TextView>(R.id.cancelTv)
            cancelTv.setOnClickListener { secondBottomDialog!!.dismiss() }

            val listChoiceAdapter = ListChoiceAdapter(R.layout.item_list_choice, datas)
            val rclView = itemView.findViewById<RecyclerView>(R.id.rclView)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = listChoiceAdapter
            // The position indexes listBean and datas in parallel. For example, position 2 takes
            // the third type's dataDictId and label, which relies on the order kept by the
            // goods-type observer.
            listChoiceAdapter.setOnItemClickListener { adapter, view, position ->
                data_dict_id = listBean[position].dataDictId
                goods_type = listBean[position].data
                tvHuoWuClass.setText(datas[position].toString())
                listChoiceAdapter.resetBtn(datas[position].toString())
                secondBottomDialog!!.dismiss()
            }
            builder.addContentHeaderView(itemView)
            secondBottomDialog = builder.build()
            secondBottomDialog!!.show()
        } else {
            secondBottomDialog!!.show()
        }
    }
}
