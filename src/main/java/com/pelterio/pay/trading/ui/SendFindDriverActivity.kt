/*
 * Collects a freight task that looks for a driver (goods type, tonnage, vehicle, pickup and
 * destination, delivery time, freight, contact and agreement), checks it and sends it through
 * SendFindDriverViewModel, either as a new task or as an update when an "id" extra above zero is
 * passed. Three view models feed the two choice lists and, when editing, fill the form from the
 * stored task. Bottom sheets pick goods and vehicle types by position from paired lists, and the
 * map screen returns an AddressDetail that addressTag routes into the pickup (t_) or destination
 * (x_) fields. submit() reads the views plus these fields, and a "1" status opens
 * GrabbingOrdersSuccess.
 */
package com.pelterio.pay.trading.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.WebActivity
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.trading.adapter.ListChoiceAdapter
import com.pelterio.pay.trading.bean.GetSysDaDictBean
import com.pelterio.pay.trading.bean.MissionDetailShowBean
import com.pelterio.pay.trading.bean.ReFreHomeBean
import com.pelterio.pay.trading.model.IssueStoneMessageViewModel
import com.pelterio.pay.trading.model.MissionDetailsViewModel
import com.pelterio.pay.trading.model.SendFindDriverViewModel
import com.pelterio.pay.util.MyUtilJava
import com.zym.map.base.entity.AddressDetail
import com.zym.map.base.entity.Customize
import com.zym.map.main.ActivityMapMainIndex

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Form screen whose mViewModel, taken from DLBaseActivity, serves car types, the submit status and
 * both submit calls; the other two view models are fetched here from ViewModelProviders.
 */
class SendFindDriverActivity : DLBaseActivity<SendFindDriverViewModel>() {
    /**
     * Built once by initEndTimePicker() on the first tap of the time row and reused after that.
     */
    private var pvEndTime: TimePickerView? = null

    // 货物类型ID
    var data_dict_id: Int = 0
    /**
     * Delivery time in epoch milliseconds; 0 means none was picked or loaded, and it is sent as 0
     * in that case.
     */
    private var delivery_time: Long = 0

    /**
     * Holds the most recently built choice sheet, so the cancel button and item clicks dismiss
     * whichever sheet is showing.
     */
    var secondBottomDialog: QMUIBottomSheet? = null
    /**
     * Pickup point coordinates, filled from the stored task or from a "TTag" map result.
     */
    private var t_latitude: Double = 0.0
    private var t_longitude: Double = 0.0
    /**
     * Destination coordinates, filled from the stored task or from an "XTag" map result.
     */
    private var x_latitude: Double = 0.0
    private var x_longitude: Double = 0.0
    /**
     * Goods types as returned, kept in the same order as propertyRightsName so a position in the
     * sheet maps straight back to a bean.
     */
    private var propertyRightsAll: ArrayList<GetSysDaDictBean> = ArrayList()
    private var propertyRightsName: ArrayList<Any> = ArrayList()
    /**
     * Car types and their names, kept as a pair of same-order lists for the same position lookup.
     */
    private var carAllType: ArrayList<GetSysDaDictBean> = ArrayList()
    private var carName: ArrayList<Any> = ArrayList()
    /**
     * Task id from the intent; -1 when absent, and only a value above zero switches on loading and
     * updating an existing task.
     */
    private var id_2 = -1


    /**
     * Set to "TTag" (pickup) or "XTag" (destination) just before the map screen opens, and read in
     * onActivityResult to choose which fields the result fills; any other value makes the result
     * be ignored.
     */
    var addressTag: String = ""

    /**
     * Pickup province, city, area and address text, sent with the pickup coordinates.
     */
    private var t_province: String = ""
    private var t_city: String = ""
    private var t_area: String = ""
    private var t_address: String = ""

    /**
     * Destination province, city, area and address text, sent with the destination coordinates.
     */
    private var x_province: String = ""
    private var x_city: String = ""
    private var x_area: String = ""
    private var x_address: String = ""
    var goods_type: String = "" //货物类型

    override fun initEventAndData() {
        // With no "id" extra this stays -1, so the screen works as a blank new-task form.
        id_2 = intent.getIntExtra("id", -1)
        val mRightsModel = ViewModelProviders.of(this).get(IssueStoneMessageViewModel::class.java)
        // Starts the goods-type load; the observer below rebuilds both goods lists each time the
        // data changes, so repeated emissions replace rather than append.
        mRightsModel.getBuyStone()
        mRightsModel.mDatas.observe(this, object : Observer<List<GetSysDaDictBean>> {
            override fun onChanged(list: List<GetSysDaDictBean>) {
                propertyRightsAll.clear()
                propertyRightsAll.addAll(list)
                propertyRightsName.clear()
                for (bean in propertyRightsAll) {
                    // Names are added in bean order, keeping index i of propertyRightsName matched
                    // to index i of propertyRightsAll.
                    propertyRightsName.add(bean.getData())
                }

            }

        })


        // 任务详情
        val taskModel = ViewModelProviders.of(this).get(MissionDetailsViewModel::class.java)
        // Task details are requested only when editing; for a new task the observer below never
        // fires.
        if (id_2 > 0) {
            taskModel.getMissionDetails(id_2)
        }
        // Fills every form field and the stored t_/x_ values from the existing task, so an
        // unchanged resubmit sends the same addresses and coordinates.
        taskModel.missionDetailsDatas.observe(this, object : Observer<MissionDetailShowBean> {
            override fun onChanged(item: MissionDetailShowBean) {
                var mTvHuoWuClass = findViewById<TextView>(R.id.tvHuoWuClass)
                mTvHuoWuClass.text = item.goodsType

                this@SendFindDriverActivity.data_dict_id = item.dataDictId
                this@SendFindDriverActivity.goods_type = item.goodsType
                //  载重
                var mEtStoneNum = findViewById<EditText>(R.id.etStoneNum)
                mEtStoneNum.setText(item.grossTonnage)
                //车辆类型
                var mTvCarChoose = findViewById<TextView>(R.id.tvCarChoose)
                mTvCarChoose.setText(item.carType)
                // 车牌号
                var mEtUserCarNum = findViewById<EditText>(R.id.etUserCarNum)
                mEtUserCarNum.setText(item.carNum)

                this@SendFindDriverActivity.t_province = item.tprovince

                this@SendFindDriverActivity.t_city = item.tcity
                this@SendFindDriverActivity.t_area = item.tarea
                // Coordinates arrive as strings and are converted through
                // RxDataTool.stringToDouble before being stored.
                this@SendFindDriverActivity.t_longitude = RxDataTool.stringToDouble(item.tlongitude)
                this@SendFindDriverActivity.t_latitude = RxDataTool.stringToDouble(item.tlatitude)
                this@SendFindDriverActivity.t_address = item.taddress

                this@SendFindDriverActivity.x_province = item.xprovince

                this@SendFindDriverActivity.x_city = item.xcity

                this@SendFindDriverActivity.x_area = item.xarea

                this@SendFindDriverActivity.x_longitude = RxDataTool.stringToDouble(item.xlongitude)

                this@SendFindDriverActivity.x_latitude = RxDataTool.stringToDouble(item.xlatitude)


                this@SendFindDriverActivity.x_address = item.xaddress

                var mTvGetPieceAddress = findViewById<EditText>(R.id.tvGetPieceAddress)
                mTvGetPieceAddress.setText(item.taddress)

                var mTvChooseAddress = findViewById<EditText>(R.id.tvChooseAddress)
                mTvChooseAddress.setText(item.xaddress)

                val mDelivery_time = findViewById<TextView>(R.id.tvTimeChoose)
                // A stored time of 0 or less shows "无" (none) instead of a formatted date; for
                // example deliveryTime 0 shows "无" and keeps delivery_time at 0.
                mDelivery_time.text =
                        if (item.deliveryTime > 0) RxTimeTool.milliseconds2String(item.deliveryTime) else "无"
                delivery_time = item.deliveryTime


                var mTvPiece = findViewById<EditText>(R.id.etPiece)
                mTvPiece.setText(item.freight)

                var mEtMessage = findViewById<EditText>(R.id.etMessage)
                mEtMessage.setText(item.description)
                var mEtUserName = findViewById<EditText>(R.id.etUserName)
                mEtUserName.setText(item.person)
                var mEtUserPhone = findViewById<EditText>(R.id.etUserPhone)
                mEtUserPhone.setText(item.mobile)

            }

        })


        // Starts the car-type load that fills carAllType and carName for the vehicle sheet.
        mViewModel!!.getCarType()
        mViewModel!!.carListBean.observe(this, object : Observer<List<GetSysDaDictBean>> {
            override fun onChanged(list: List<GetSysDaDictBean>) {
                carAllType.clear()
                carAllType.addAll(list)
                carName.clear()
                for (bean in carAllType) {
                    carName.add(bean.getData())
                }
            }

        })
        // The loading indicator is hidden for any status, but only "1" posts ReFreHomeBean on
        // RxBus, opens GrabbingOrdersSuccess with TAG "DRIVER" and closes this screen; any other
        // value leaves the form open for another try.
        mViewModel!!.sendStatus.observe(this, object : Observer<String> {
            override fun onChanged(s: String?) {
                hideLoading()
                if (s == "1") {
                    RxBus.getDefault().post(ReFreHomeBean())
                    val mBundle = Bundle()
                    mBundle.putString("TAG", "DRIVER")
                    RxActivityTool.skipActivityAndFinish(
                            context, GrabbingOrdersSuccess::class.java, mBundle
                    )
                }
            }
        })

        var mTvUserPhone = findViewById<EditText>(R.id.etUserPhone)
        // Pre-fills the contact phone with the logged-in username; if the task details arrive
        // after this line runs, their observer overwrites it with item.mobile.
        mTvUserPhone.setText(AppConstant.USER_VO!!.username)


        var mBtnQuerySend = findViewById<Button>(R.id.btnQuerySend)
        mBtnQuerySend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The loading indicator and submit run only when MyUtilJava.isFastClick() returns
                // true; submit() hides the indicator again on every failed check.
                if (MyUtilJava.isFastClick()) {
                    showLoading()
                    submit()

                }
            }

        })
        var mRlChooseTime = findViewById<RelativeLayout>(R.id.rlChooseTime)
        mRlChooseTime.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Called before every show(), but after the first tap it returns at once because
                // the picker already exists.
                initEndTimePicker()
                pvEndTime!!.show()
            }

        })
        var mRlHuoWu = findViewById<RelativeLayout>(R.id.rlHuoWu)
        mRlHuoWu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The title string also acts as the branch key inside showSecondBottom, so it must
                // match the "货物类型" check there exactly.
                showSecondBottom(propertyRightsName, "货物类型")
            }

        })
        //车辆类型
        var mRlCarChoose = findViewById<RelativeLayout>(R.id.rlCarChoose)
        mRlCarChoose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Any title other than the goods-type one is treated as the vehicle choice in
                // showSecondBottom.
                showSecondBottom(carName, "车辆类型")
            }

        })
        var mTvUserSendMission = findViewById<TextView>(R.id.tvUserSendMission)
        mTvUserSendMission.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putString("url", "http://h5.app.example/#/license/trading")
                RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
            }
        })

        //提货地址
        var mRlGetPiece = findViewById<LinearLayout>(R.id.rlGetPiece)
        mRlGetPiece.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The tag must be set before getAddress() so the result handler knows this tap was
                // for the pickup point.
                addressTag = "TTag"
                getAddress()
            }
        })
        //运输目的地
        var mRlAddress = findViewById<LinearLayout>(R.id.rlAddress)
        mRlAddress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                addressTag = "XTag"
                getAddress()
            }

        })

        // Same pickup action as the row above, reached through the icon.
        var mIvSendFindAddress = findViewById<ImageView>(R.id.ivSendFindAddress)
        mIvSendFindAddress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                addressTag = "TTag"
                getAddress()
            }
        })
        //运输目的地
        var mIvEndAddress = findViewById<ImageView>(R.id.ivEndAddress)
        // Same destination action as the row above, reached through the icon.
        mIvEndAddress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                addressTag = "XTag"
                getAddress()
            }
        })

    }

    /**
     * Opens the map picker for a result with KEY_REQUEST_CODE; where the result lands depends on
     * addressTag set by the caller.
     */
    private fun getAddress() {
        //跳转选择地址页面
        val intent = Intent(this@SendFindDriverActivity, ActivityMapMainIndex::class.java)
        // Sets the colours, texts and icons of a Customize object.
        val se = Customize()

        se!!.setBgColor(resources.getColor(R.color.colorAccent))
        se!!.setBackText("返回")
        se!!.setBackColor(resources.getColor(R.color.colorPrimary))
        se!!.setTitle("搜索")
        se!!.setTitleColor(resources.getColor(R.color.colorPrimary))
        se!!.setSearchIcon(R.mipmap.attes_icon)
        se!!.setConfirmBg(R.drawable.selector_bg)
        se!!.setConfirmText("重新")
        se!!.setConfirmTextColor(resources.getColor(R.color.colorPrimary))
        se!!.setLocationCenterIcon(R.mipmap.back_top_icon)
        se!!.setLocationBackIcon(R.mipmap.back_indce)
        se!!.setRvSelectIcon(R.mipmap.huowu_icon)
        se!!.setSearchBackIcon(R.mipmap.back)
        se!!.setSearchInputHint("请输入地址")


        startActivityForResult(intent, ActivityMapMainIndex.KEY_REQUEST_CODE)
        // Replaces the default entry animation with a slide in from the bottom.
        overridePendingTransition(R.anim.slide_bottom_in, 0);
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result (for example the map screen closed with no data) returns before any field
        // changes.
        if (data == null) {
            return
        }
        // Only a success result from the map picker is used; other request or result codes leave
        // both addresses untouched.
        if (requestCode == ActivityMapMainIndex.KEY_REQUEST_CODE && resultCode == ActivityMapMainIndex.KEY_RESULT_CODE_SUCCESS) {
            val addressDetail = data.getParcelableExtra<AddressDetail>(ActivityMapMainIndex.KEY_RESULT_DATA)
            if (addressDetail != null) {

                if (addressTag.equals("XTag")) {
                    this@SendFindDriverActivity.x_province = addressDetail.getPname()
                    this@SendFindDriverActivity.x_city = addressDetail.getCityname()
                    this@SendFindDriverActivity.x_area = addressDetail.getAdname()
                    // The full address is the plain concatenation of province, city, area, detail
                    // and title with no separators; for example "A"+"B"+"C"+"D"+"E" gives "ABCDE",
                    // and the same text is shown in the destination box.
                    x_address = addressDetail.getPname() + addressDetail.getCityname() + addressDetail.getAdname() + addressDetail.getDetail() + addressDetail.getTitle()
                    this@SendFindDriverActivity.x_latitude = addressDetail.getLat()
                    this@SendFindDriverActivity.x_longitude = addressDetail.getLng()

                    val mTvChooseAddress = findViewById<EditText>(R.id.tvChooseAddress)
                    mTvChooseAddress.setText(addressDetail.getPname() + addressDetail.getCityname() + addressDetail.getAdname() + addressDetail.getDetail() + addressDetail.getTitle())

                } else if (addressTag.equals("TTag")) {
                    // Mirrors the destination branch for the pickup fields; the text shown and the
                    // text stored are built the same way.
                    this@SendFindDriverActivity.t_province = addressDetail.getPname()
                    this@SendFindDriverActivity.t_city = addressDetail.getCityname()
                    this@SendFindDriverActivity.t_area = addressDetail.getAdname()
                    this@SendFindDriverActivity.t_longitude = addressDetail.getLng()
                    this@SendFindDriverActivity.t_latitude = addressDetail.getLat()
                    t_address = addressDetail.getPname() + addressDetail.getCityname() + addressDetail.getAdname() + addressDetail.getDetail() + addressDetail.getTitle()

                    val mTvGetPieceAddress = findViewById<EditText>(R.id.tvGetPieceAddress)
                    mTvGetPieceAddress.setText(addressDetail.getPname() + addressDetail.getCityname() + addressDetail.getAdname() + addressDetail.getDetail() + addressDetail.getTitle())

                }
            }
        }
    }

    /**
     * 发送任务
     */
    private fun submit() {
        // Checks run in screen order and stop at the first failure, showing one toast and hiding
        // the loading indicator that the submit button started.
        var mTvHuoWuClass = findViewById<TextView>(R.id.tvHuoWuClass)
        if (mTvHuoWuClass.text.toString().isEmpty()) {
            RxToast.info("请选择货物类型")
            hideLoading()
            return
        }
        val mTvChooseAddress = findViewById<EditText>(R.id.tvChooseAddress)
        if (mTvChooseAddress.text.toString().isEmpty()) {
            RxToast.info("请选择运输目的地")
            hideLoading()
            return
        }
        val mEtChoose = findViewById<EditText>(R.id.tvGetPieceAddress)
        if (mEtChoose.text.toString().isEmpty()) {
            RxToast.info("请选择提货地")
            hideLoading()
            return
        }
        //运费
        val mEtPiece = findViewById<EditText>(R.id.etPiece)
        if (mEtPiece.text.toString().isEmpty()) {
            RxToast.info("请输入运费")
            hideLoading()
            return
        }
        // "0" parses to 0 and is rejected; the check runs only after the empty-text check above,
        // so an empty box never reaches the parse.
        if (mEtPiece.text.toString().toInt() <= 0) {
            RxToast.info("运费不能为0")
            hideLoading()
            return
        }
        //吨数
        val mEtStoneNum = findViewById<EditText>(R.id.etStoneNum)
        if (mEtStoneNum.text.toString().isEmpty()) {
            RxToast.info("请输入吨数")
            hideLoading()
            return
        }
        // Text that does not parse as a float counts as 0, so "abc" and "0" are both rejected
        // while "2.5" passes.
        if ((mEtStoneNum.text.toString().toFloatOrNull() ?: 0f) <= 0) {
            RxToast.info("吨数不能为0")
            hideLoading()
            return
        }
        // 联系人姓名
        val mEtUserName = findViewById<EditText>(R.id.etUserName)
        if (mEtUserName.text.toString().isEmpty()) {
            RxToast.info("请输入联系人姓名")
            hideLoading()
            return
        }
        //联系人手机号
        val mEtUserPhone = findViewById<EditText>(R.id.etUserPhone)
        if (mEtUserPhone.text.toString().isEmpty()) {
            RxToast.info("请输入联系人手机号")
            hideLoading()
            return
        }

        val mEtUserPhone1 = findViewById<EditText>(R.id.etUserPhone)
        // The format check is left to MyUtil.isPhone; the empty-text check above runs first and
        // gives its own message.
        if (!MyUtil.isPhone(mEtUserPhone1.text.toString())) {
            RxToast.info("请输入正确的手机号格式")
            hideLoading()
            return
        }
        // 用户协议
        val mEtIsAgree = findViewById<CheckBox>(R.id.cbIsAgree)
        if (!mEtIsAgree.isChecked()) {
            RxToast.info("请先阅读同意用户协议")
            hideLoading()
            return
        }

        // Both branches gather the same values; the only difference is that editing calls
        // updateFindDriver with id_2 while a new task calls sendFindDirver.
        if (id_2 > 0) {
            val mEtData_dict_id = data_dict_id
            val mEtGoods_type = goods_type
            val mEtStoneNum = findViewById<EditText>(R.id.etStoneNum)
            val mEtGrossTonnage = mEtStoneNum.text.toString()
            val mEtCarType = findViewById<TextView>(R.id.tvCarChoose)
            // The vehicle is sent as the displayed name only; no car-type id is kept for it.
            val mEtCar_type = mEtCarType.text.toString()
            val mEtUserCarNum = findViewById<EditText>(R.id.etUserCarNum)
            val mEtCar_num = mEtUserCarNum.text.toString()
            val mEtT_province = t_province
            val mEtT_city = t_city
            val mEtT_area = t_area
            val mEtT_longitude = t_longitude
            val mEtT_latitude = t_latitude
            val mEtTaddress = findViewById<EditText>(R.id.tvGetPieceAddress)
            // Address text is read from the boxes, so hand edits are sent, while province, city,
            // area and coordinates come from the stored fields set by the task load or the map
            // result.
            val mEtTaddressString = mEtTaddress.text.toString()
            val mEtXProvince = x_province
            val mEtXCity = x_city
            val mEtXArea = x_area
            val mEtXLongitude = x_longitude
            val mEtXLatitude = x_latitude
            val mEtXAddressEdit = findViewById<EditText>(R.id.tvChooseAddress)
            val mEtXAddress = mEtXAddressEdit.text.toString()
            val mEtDelivery_time = delivery_time
            val mEtPieceEdit = findViewById<EditText>(R.id.etPiece)
            val mEtFreight = mEtPieceEdit.text.toString()
            val mEtMessageEdit = findViewById<EditText>(R.id.etMessage)
            val mEtMessage = mEtMessageEdit.text.toString()
            val mEtUserNaEdit = findViewById<EditText>(R.id.etUserName)
            val mEtPerson = mEtUserNaEdit.text.toString()
            val mEtUserPhoEdit = findViewById<EditText>(R.id.etUserPhone)
            val mEtMobile = mEtUserPhoEdit.text.toString()

            mViewModel!!.updateFindDriver(
                    mEtData_dict_id,
                    mEtGoods_type,
                    mEtGrossTonnage,
                    mEtCar_type,
                    mEtCar_num,
                    mEtT_province,
                    mEtT_city,
                    mEtT_area,
                    mEtT_longitude,
                    mEtT_latitude,
                    mEtTaddressString,
                    mEtXProvince,
                    mEtXCity,
                    mEtXArea,
                    mEtXLongitude,
                    mEtXLatitude,
                    mEtXAddress,
                    mEtDelivery_time,
                    mEtFreight,
                    mEtMessage,
                    mEtPerson,
                    mEtMobile,
                    id_2
            )
        } else {

            // New-task branch: same values as above without an id.
            val mEtData_dict_id = data_dict_id
            val mEtGoods_type = goods_type
            val mEtStoneNum = findViewById<EditText>(R.id.etStoneNum)
            val mEtGrossTonnage = mEtStoneNum.text.toString()
            val mEtCarType = findViewById<TextView>(R.id.tvCarChoose)
            val mEtCar_type = mEtCarType.text.toString()
            val mEtUserCarNum = findViewById<EditText>(R.id.etUserCarNum)
            val mEtCar_num = mEtUserCarNum.text.toString()
            val mEtT_province = t_province
            val mEtT_city = t_city
            val mEtT_area = t_area
            val mEtT_longitude = t_longitude
            val mEtT_latitude = t_latitude
            val mEtTaddress = findViewById<EditText>(R.id.tvGetPieceAddress)
            val mEtTaddressString = mEtTaddress.text.toString()
            val mEtXProvince = x_province
            val mEtXCity = x_city
            val mEtXArea = x_area
            val mEtXLongitude = x_longitude
            val mEtXLatitude = x_latitude
            val mEtXAddressEdit = findViewById<EditText>(R.id.tvChooseAddress)
            val mEtXAddress = mEtXAddressEdit.text.toString()
            val mEtDelivery_time = delivery_time
            val mEtPieceEdit = findViewById<EditText>(R.id.etPiece)
            val mEtFreight = mEtPieceEdit.text.toString()
            val mEtMessageEdit = findViewById<EditText>(R.id.etMessage)
            val mEtMessage = mEtMessageEdit.text.toString()
            val mEtUserNaEdit = findViewById<EditText>(R.id.etUserName)
            val mEtPerson = mEtUserNaEdit.text.toString()
            val mEtUserPhoEdit = findViewById<EditText>(R.id.etUserPhone)
            val mEtMobile = mEtUserPhoEdit.text.toString()

            mViewModel!!.sendFindDirver(
                    mEtData_dict_id,
                    mEtGoods_type,
                    mEtGrossTonnage,
                    mEtCar_type,
                    mEtCar_num,
                    mEtT_province,
                    mEtT_city,
                    mEtT_area,
                    mEtT_longitude,
                    mEtT_latitude,
                    mEtTaddressString,
                    mEtXProvince,
                    mEtXCity,
                    mEtXArea,
                    mEtXLongitude,
                    mEtXLatitude,
                    mEtXAddress,
                    mEtDelivery_time,
                    mEtFreight,
                    mEtMessage,
                    mEtPerson,
                    mEtMobile
            )
        }
    }


    /**
     * Builds a fresh bottom sheet on each call with a header holding the title, a cleared
     * subtitle, a cancel button and a list of the given names; the new sheet replaces
     * secondBottomDialog before it is shown.
     */
    private fun showSecondBottom(list: List<Any>, tag: String) {
        var builder = QMUIBottomSheet.BottomListSheetBuilder(context)
        val header = View.inflate(context, R.layout.layout_list_choice, null)

        header.findViewById<TextView>(R.id.titleTv).text = tag
        header.findViewById<TextView>(R.id.subTitleTv).text = ""
        header.findViewById<TextView>(R.id.cancelTv).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                secondBottomDialog!!.dismiss()
            }

        })
        // The adapter is built on the name list, so click positions match indexes in the bean list
        // it came from.
        val listChoiceAdapter = ListChoiceAdapter(R.layout.item_list_choice, list)
        header.findViewById<RecyclerView>(R.id.rclView).layoutManager = LinearLayoutManager(
                context
        )
        header.findViewById<RecyclerView>(R.id.rclView).adapter = listChoiceAdapter
        listChoiceAdapter.onItemClickListener =
                object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(
                            adapter: BaseQuickAdapter<*, *>?,
                            view: View?,
                            position: Int
                    ) {
                        // For goods, both the type id and the name are stored for submission and
                        // the name is shown; for any other title only the vehicle name is shown,
                        // and submit() later reads it from that view.
                        if (tag == "货物类型"){
                            data_dict_id = propertyRightsAll.get(position)!!.dataDictId!!
                            goods_type = propertyRightsAll.get(position)!!.data
                            findViewById<TextView>(R.id.tvHuoWuClass).setText(
                                    propertyRightsAll.get(
                                            position
                                    ).data
                            )
                        }else{
                            findViewById<TextView>(R.id.tvCarChoose).setText(
                                    carAllType.get(
                                            position
                                    ).data
                            )
                        }

                        // Passes the chosen name back to the adapter before the sheet is
                        // dismissed.
                        listChoiceAdapter.resetBtn(list.get(position).toString())
                        secondBottomDialog!!.dismiss()
                    }
                }
        builder.addContentHeaderView(header)
        secondBottomDialog = builder.build()
        secondBottomDialog!!.show()
    }

    /**
     * Builds the delivery-time picker only once; later calls keep the existing instance and its
     * listeners.
     */
    private fun initEndTimePicker() {
        if (pvEndTime == null) {//避免重复初始化
            pvEndTime = TimePickerBuilder(context!!, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
                    val mTvTimeChoose = findViewById<TextView>(R.id.tvTimeChoose)
                    mTvTimeChoose.setText(RxTimeTool.date2String(date))
                    // The chosen date is shown formatted and stored as epoch milliseconds for
                    // submission.
                    delivery_time = date!!.time
                }

                override fun onTimeSelect(data: String) {
                }
            })

                    .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                        // Scroll changes are only logged; nothing is stored until a time is
                        // confirmed.
                        override fun onTimeSelectChanged(date: Date?) {
                            Log.i("pvTime", "onTimeSelectChanged")
                        }
                    }).setType(booleanArrayOf(true, true, true, true, true, false))
                    .setRangDate(Calendar.getInstance(), null)
                    .isCenterLabel(false)
                    .setTitleText("请选择时间")
                    .setTitleColor(-0xfa8201)
                    .addOnCancelClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            Log.i("pvTime", "onCancelClickListener")
                        }
                    })
                    .build()
            // The layout changes below are applied only when the picker exposes a dialog.
            var mDialog = pvEndTime!!.dialog
            if (mDialog != null) {

                // Stretches the picker container to full width with no side margins and anchors it
                // to the bottom.
                val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                )

                params.leftMargin = 0
                params.rightMargin = 0

                val mDialogContainerLayout = pvEndTime!!.dialogContainerLayout

                mDialogContainerLayout.layoutParams = params

                // The window also needs bottom gravity, the slide animation and a light 0.1 dim.
                val mDialogWindow = mDialog.window
                if (mDialogWindow != null) {
                    mDialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式

                    mDialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示

                    mDialogWindow.setDimAmount(0.1f)            //设置灰度
                }
            }
        }
    }

    override fun getLayout(): Int {
        // Layout inflated by the base activity for this screen.
        return R.layout.activity_send_find_dirver
    }

    override fun getTitleStr(): String {
        // Screen title, meaning "publish a task to find a driver".
        return "发布任务找司机"
    }

    /**
     * Left empty; calling it has no effect on this screen.
     */
    override fun refreData() {

    }

    /**
     * Left empty as well; this form has nothing to page.
     */
    override fun loadMore() {

    }
}
