/*
 * Collects a factory registration form and submits it. The user picks an address on a map screen,
 * chooses start and end times with hour-minute pickers, adds a logo from the camera or the album,
 * and fills in the text fields. Coordinates and address text arrive in onActivityResult and are
 * kept in fields. The logo path is set only when the presenter reports a finished upload through
 * uploadSuccess. A submit must pass checkParams before the presenter's addFactory is called, and
 * addSuccess posts an AddFactorySuccess event on the RxBus and closes the screen.
 */
package com.pelterio.pay.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.nanchen.compresshelper.CompressHelper
import com.siberiadante.customdialoglib.BottomPopupWindow
import com.siberiadante.customdialoglib.EnsureDialog
import com.vondear.rxtool.RxFileTool
import com.vondear.rxtool.RxKeyboardTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.AddFactorySuccess
import com.pelterio.pay.presenter.BusinessInPresenter
import com.pelterio.pay.trading.bean.ImgPushMulBean
import com.pelterio.pay.view.BusinessInView
import com.pelterio.pay.widget.MediaLoader
import com.zym.map.base.entity.AddressDetail
import com.zym.map.base.entity.Customize
import com.zym.map.main.ActivityMapMainIndex
import kotlinx.android.synthetic.main.activity_business_in.*

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The activity is its own BusinessInView, so uploadSuccess and addSuccess are the view callbacks
 * the presenter's results come back through.
 */
class BusinessInActivity : BaseActivity<BusinessInView, BusinessInPresenter>(), BusinessInView {
    /**
     * Both coordinates start at 0.0 and change only from a map result. checkParams treats any
     * value at or below 0.0 as not chosen.
     */
    var latitude: Double = 0.toDouble()
    var longitude: Double = 0.toDouble()
    var province = ""
    var city = ""
    var area = ""
    /**
     * Holds the concatenated text of the map result, and it is what addFactory receives as the
     * address.
     */
    var transport_address = ""//具体地址
    /**
     * Both pickers stay null until their row is first tapped, then are reused for later taps.
     */
    private var pvEndTime: TimePickerView? = null
    private var pvStratTime: TimePickerView? = null
    /**
     * Holds "HH:mm" text set only by the start picker, and stays empty until a time is picked.
     * checkParams looks at neither time, so an empty value is passed on as is.
     */
    private var startTime = ""

    /**
     * Holds the path returned by a finished upload, or is empty when there is no logo or ivDel
     * cleared it. checkParams does not require it.
     */
    var logoPath = ""//logo图片路径

    override fun getLayout(): Int = R.layout.activity_business_in

    override fun getTitleStr(): String = "企业入驻"


    override fun initPresenter(): BusinessInPresenter {
        return BusinessInPresenter()
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initEventAndData() {
        btnQuerySend.setOnClickListener {
            // checkParams returns true on the first failing field, after showing its toast, so
            // nothing is sent.
            if (checkParams()) {
                return@setOnClickListener
            }
            // Arguments are positional: longitude comes first and latitude last. The start time
            // comes from startTime, but the end time is read straight from tvEndTime's text.
            mPresenter!!.addFactory(
                longitude,//longitude
                etBusinessHis.text.toString(),
                startTime,
                transport_address,//address
                etBusinessPhone.text.toString(),
                etBusinessName.text.toString(),
                logoPath,//img
                etBusinessEasyName.text.toString(),
                tvEndTime.text.toString(),
                etBusiness.text.toString()
                , latitude
            )
        }

        rlBusinessAddress.setOnClickListener {
            // When this check fails, a confirm dialog asks first. Otherwise the map opens at once.
            if (!XXPermissions.hasPermission(
                    context, Permission.ACCESS_COARSE_LOCATION,
                    Permission.ACCESS_FINE_LOCATION, Permission.READ_PHONE_STATE
                )
            ) {
                val dialog = EnsureDialog(context).builder()
                dialog.setTitle("是否允许获取位置权限获取定位？")
                    .setPositiveButton("确定") {
                        XXPermissions.with(context).permission(Permission.READ_PHONE_STATE)
                            .permission(Permission.ACCESS_COARSE_LOCATION)
                            .permission(Permission.ACCESS_FINE_LOCATION)
                            .request(object : OnPermission {
                                // Opens the map whenever the callback reports grants, without
                                // checking the all flag.
                                override fun hasPermission(granted: List<String>, all: Boolean) {
                                    getAddress()
                                }

                                override fun noPermission(denied: List<String>, never: Boolean) {
                                    // Only a permanent denial leads to the app's permission
                                    // settings. A plain denial does nothing further.
                                    if (never) {
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(context, denied)
                                    }
                                }
                            })
                        // Dismisses the dialog as soon as the request starts, not when its result
                        // arrives.
                        dialog.dismiss()
                    }
                    .setNegativeButton("取消") {
                        dialog.dismiss()
                    }.show()
            } else {
                getAddress()
            }

        }
        rlStartTime.setOnClickListener {
            // Builds the picker on the first tap, so the !! on the next line does not meet null.
            initStartTime()
            pvStratTime!!.show()
        }
        rlEndTime.setOnClickListener {
            // Same order as the start row: build if needed, then show.
            initEndTime()
            pvEndTime!!.show()
        }

        ivSendLogo.setOnClickListener {
            showBottomDialog()
        }

        ivDel.setOnClickListener {
            // Clears only the local path and swaps the add button back in. The next submit then
            // sends an empty logo.
            logoPath = ""
            rlLog.visibility = View.GONE
            ivSendLogo.visibility = View.VISIBLE
        }
    }

    private fun showBottomDialog() {
        // Runs Album's setup with MediaLoader each time the sheet opens, before either sheet item
        // can call into Album.
        Album.initialize(
            AlbumConfig.newBuilder(context)
                .setAlbumLoader(MediaLoader())
                .build()
        )
        val bottomPopupWindow = BottomPopupWindow(context).builder()
        bottomPopupWindow.setTitle("上传图片")
        bottomPopupWindow
            .addSheetItem("拍一张照片", Color.parseColor("#037BFF"), object :
                BottomPopupWindow.OnSheetItemClickListener {
                override fun onClick(whichButton: Int) {
                    takePhoto()
                }
            })
            .addSheetItem("从相册选一张", Color.parseColor("#037BFF"), object :
                BottomPopupWindow.OnSheetItemClickListener {
                override fun onClick(whichButton: Int) {
                    seclectPhoto()
                }

            }).setCanceled(true).show()
    }

    /**
     * Opens a single-choice album grid of 4 columns without a camera tile.
     */
    private fun seclectPhoto() {
        Album.image(this)
            .singleChoice()
            .camera(false)
            .columnCount(4)
            .onResult {
                // Uploads the first result's file as picked, with no compression, unlike the
                // camera path in takePhoto.
                mPresenter!!.uploadFile(arrayListOf(RxFileTool.getFileByPath(it[0].path)))
            }
            .onCancel {
                // A cancel leaves the current logo unchanged.
                null
            }
            .start()
    }

    /**
     * Asks for camera, audio and storage permissions before the camera starts.
     */
    private fun takePhoto() {
        XXPermissions.with(context)
            .permission(Permission.CAMERA)
            .permission(Permission.RECORD_AUDIO)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.READ_EXTERNAL_STORAGE)
            .request(object : OnPermission {
                override fun hasPermission(granted: MutableList<String>, all: Boolean) {
                    // When only some permissions were granted, the settings page opens with the
                    // granted list and no capture starts.
                    if (!all) {
                        XXPermissions.startPermissionActivity(
                            context,
                            granted
                        )
                    } else {
                        try {
                            val targetPath =
                                RxFileTool.getSDCardPath() + Date().time

                            // Capture returns a file path string. That file is compressed with
                            // CompressHelper's default settings, and the compressed file is
                            // uploaded.
                            Album.camera(context)
                                .image() // Image capture.
                                .onResult {
                                    mPresenter!!.uploadFile(
                                        arrayListOf(
                                            CompressHelper.getDefault(context).compressToFile(
                                                File(it)
                                            )
                                        )
                                    )
                                }
                                .onCancel {
                                    this
                                }
                                .start()

                        } catch (e: Exception) {
                            // A failure to start the capture is only printed, and the user sees no
                            // message.
                            e.printStackTrace()
                        }
                    }
                }

                override fun noPermission(denied: MutableList<String>, never: Boolean) {
                    if (never) {

                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            context,
                            denied
                        )
                    }
                }
            })
    }

    /**
     * Returns true when the form must not be sent. The checks run in order: address text,
     * latitude, longitude, short name, name, phone present, contact, then phone format. Only the
     * first failure shows a toast. For example, a filled form with phone "123" passes the presence
     * checks and then stops at MyUtil.isPhone.
     */
    private fun checkParams(): Boolean {
        if (tvBusinessAddress.text.toString().isEmpty()) {
            RxToast.info("请选择厂区地址")
            return true
        } else if(latitude <= 0.0){
            RxToast.info("请选择厂区地址")
            return true
        }else if (longitude <= 0.0) {
            RxToast.info("请选择厂区地址")
            return true
        } else if (etBusinessEasyName.text.toString().isEmpty()) {
            RxToast.info("请输入厂区简称")
            return true
        } else if (etBusinessName.text.toString().isEmpty()) {
            RxToast.info("请输入厂区名称")
            return true
        } else if (etBusinessPhone.text.toString().isEmpty()) {
            RxToast.info("请输入联系人电话")
            return true
        } else if (etBusiness.text.toString().isEmpty()) {
            RxToast.info("请输入联系人")
            return true
        } else if (!MyUtil.isPhone(etBusinessPhone.text.toString())) {
            RxToast.info("请输入正确的电话格式")
            return true
        }
        return false
    }

    fun getAddress() {
        // Opens the map screen for a result under KEY_REQUEST_CODE, which onActivityResult
        // matches. It also fills a Customize object with this app's colours, icons and texts.
        var intent = Intent(this, ActivityMapMainIndex::class.java)
        var customize = Customize()
        customize.bgColor = resources.getColor(R.color.colorAccent)
        customize.backText = "返回"
        customize.backColor = resources.getColor(R.color.colorPrimary)
        customize.title = "搜索"
        customize.titleColor = resources.getColor(R.color.colorPrimary)
        customize.searchIcon = R.mipmap.attes_icon
        customize.confirmBg = R.drawable.selector_bg
        customize.confirmText = "重新"
        customize.confirmTextColor = resources.getColor(R.color.colorPrimary)
        customize.locationCenterIcon = R.mipmap.back_top_icon
        customize.locationBackIcon = R.mipmap.back_indce
        customize.rvSelectIcon = R.mipmap.huowu_icon
        customize.searchBackIcon = R.mipmap.back
        customize.searchInputHint = "请输入地址"
        startActivityForResult(intent, ActivityMapMainIndex.KEY_REQUEST_CODE)
        // Slides the map screen in from the bottom, with no exit animation for this screen.
        overridePendingTransition(R.anim.slide_bottom_in, 0)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Calls super first so base-class result handling still runs.
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an Intent is ignored, so the previous address and coordinates stay.
        data?.let {
            if (requestCode == ActivityMapMainIndex.KEY_REQUEST_CODE) {
                // Only the success code is read, so any other result code keeps the earlier
                // choice.
                if (resultCode == ActivityMapMainIndex.KEY_RESULT_CODE_SUCCESS) {
                    // 地图页返回的地址
                    val addressDetail = it.getParcelableExtra<AddressDetail>(ActivityMapMainIndex.KEY_RESULT_DATA)
                    addressDetail?.let {
                        province = addressDetail.pname
                        city = addressDetail.cityname
                        area = addressDetail.adname
                        // The parts are joined with no separators. For example, pname "A",
                        // cityname "B", adname "C", detail "D" and title "E" give "ABCDE". The
                        // same text goes into tvBusinessAddress, which checkParams tests for
                        // emptiness.
                        transport_address =
                            addressDetail.pname + addressDetail.cityname + addressDetail.adname + addressDetail.detail + addressDetail.title
                        latitude = addressDetail.lat
                        longitude = addressDetail.lng
                        // Both lines must change together, or the stored address and the shown one
                        // drift apart.
                        tvBusinessAddress.setText(addressDetail.pname + addressDetail.cityname + addressDetail.adname + addressDetail.detail + addressDetail.title)
                    }
                }
            }

        }
    }

    /**
     * 时间选择器  选择开始时间
     */
    private fun initStartTime() {
        //隐藏键盘
        RxKeyboardTool.hideSoftInput(this)
        // The picker is built once and reused, so a second tap reopens it with the last choice.
        // setType shows only hour and minute (year, month, day and seconds are off). setRangDate
        // leaves the range at the picker's defaults.
        if (pvStratTime == null) {
            //时间选择器
            pvStratTime = TimePickerBuilder(context!!, object : OnTimeSelectListener {
                // Assumes a non-null date. Only hour and minute columns are shown, so formatting
                // keeps "HH:mm", for example 9:05 becomes "09:05". The value is stored in
                // startTime and shown in tvStartTime.
                override fun onTimeSelect(date: Date?, v: View?) {
                    val dateStr = RxTimeTool.date2String(date!!, SimpleDateFormat("HH:mm"))
                    startTime = dateStr
                    tvStartTime.text = dateStr
                }

                // This overload is left empty. Only the Date overload records a choice.
                override fun onTimeSelect(data: String) {
                }
            }).setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }.setType(
                booleanArrayOf(
                    false,
                    false,
                    false,
                    true,
                    true,
                    false
                )
            )
                .setRangDate(null, null)//起始终止年月日设定

                .isCenterLabel(true)

                .setTitleText("请选择开始时间")
                .setTitleColor(-0xfa8201)
                .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
                .build()

            //获得dialog
            val dialog = pvStratTime!!.dialog
            // Without a dialog, the layout and window changes below are skipped.
            if (dialog != null) {
                // Sets full width, wrapped height and bottom gravity with zero side margins, so
                // the picker spans the bottom edge.
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
                params.leftMargin = 0
                params.rightMargin = 0
                pvStratTime!!.dialogContainerLayout.layoutParams = params
                val dialogWindow = dialog.window
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                    // Sets a light dim of 0.1 so the form stays visible behind the picker.
                    dialogWindow.setDimAmount(0.1f)
                }
            }
        }
    }

    /**
     * 时间选择器  选择结束时间
     */
    private fun initEndTime() {
        //隐藏键盘
        RxKeyboardTool.hideSoftInput(this)
        // Built the same way as the start picker, but the choice goes only to tvEndTime. There is
        // no field, and addFactory reads the label's text.
        if (pvEndTime == null) {
            //时间选择器
            pvEndTime = TimePickerBuilder(context!!, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    // "HH:mm" text, for example 18:30 gives "18:30". It is never compared with
                    // startTime, so an end earlier than the start is accepted.
                    val dateStr = RxTimeTool.date2String(date!!, SimpleDateFormat("HH:mm"))
                    tvEndTime.text = dateStr
                }

                // This overload is left empty, as in the start picker.
                override fun onTimeSelect(data: String) {
                }
            }).setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }.setType(
                booleanArrayOf(
                    false,
                    false,
                    false,
                    true,
                    true,
                    false
                )
            )
                .setRangDate(null, null)//起始终止年月日设定

                .isCenterLabel(true)

                .setTitleText("请选择结束时间")
                .setTitleColor(-0xfa8201)
                .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
                .build()

            //获得dialog
            val dialog = pvEndTime!!.dialog
            // Applies the same bottom-sheet placement, dim and animation as the start picker.
            if (dialog != null) {
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
                params.leftMargin = 0
                params.rightMargin = 0
                pvEndTime!!.dialogContainerLayout.layoutParams = params
                val dialogWindow = dialog.window
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f)
                }
            }
        }
    }

    /**
     * Both the camera and album paths end here. The returned filePath becomes logoPath, the add
     * button is hidden, and the preview row shows the image that Glide loads from that path.
     */
    override fun uploadSuccess(t: ImgPushMulBean) {
        logoPath = t.filePath
        rlLog.visibility = View.VISIBLE
        ivSendLogo.visibility = View.GONE
        Glide.with(this).load(logoPath).into(ivLogo)
    }

    /**
     * Posts AddFactorySuccess so RxBus subscribers can react to the new factory, and then closes
     * this form.
     */
    override fun addSuccess() {
        RxBus.getDefault().post(AddFactorySuccess())
        finish()
    }


}
