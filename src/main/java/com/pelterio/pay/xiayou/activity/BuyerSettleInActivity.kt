/*
 * Drives a buyer settle-in form: on start it asks the presenter for any existing buyer record and
 * prefills the fields, lets the user pick a delivery address in a map screen started for a result,
 * and takes a business licence image from the camera or album, which the presenter uploads. The
 * mutable fields below are shared state. getSuccess, onActivityResult and uploadSuccess write
 * them, and the submit handler reads them. A successful submit comes back through addSuccess,
 * which broadcasts a refresh event and moves on to the success screen.
 */
package com.pelterio.pay.xiayou.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.amap.api.maps.MapsInitializer
import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.siberiadante.customdialoglib.BottomPopupWindow
import com.siberiadante.customdialoglib.EnsureDialog
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxFileTool
import com.vondear.rxtool.view.RxToast
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.yanzhenjie.album.AlbumFile
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.trading.bean.ImgPushMulBean
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.widget.MediaLoader
import com.pelterio.pay.xiayou.bean.BuyerMsgBean
import com.pelterio.pay.xiayou.bean.ReFreBuyerBean
import com.pelterio.pay.xiayou.presenter.BuyerSettleInPresenter
import com.pelterio.pay.xiayou.view.BuyerSettleInView
import com.zym.map.base.entity.AddressDetail
import com.zym.map.base.entity.Customize
import com.zym.map.main.ActivityMapMainIndex
import com.nanchen.compresshelper.CompressHelper

import kotlinx.android.synthetic.main.activity_buyer_settle_in.*

import java.io.File
import java.util.Date

class BuyerSettleInActivity : BaseActivity<BuyerSettleInView, BuyerSettleInPresenter>(),
        BuyerSettleInView {
    /**
     * Coordinates stay 0.0 until an address is picked or loaded. They are sent as strings, so an
     * untouched value goes out as "0.0".
     */
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Empty until getSuccess copies the loaded record's id. It is passed unchanged to
     * buyerSettleIn.
     */
    var id = ""
    var province = ""
    var city = ""
    var area = ""
    var transport_address = ""
    /**
     * Holds the uploaded licence path, or the loaded businessLicense. An empty string means no
     * image: submit is blocked, and tapping the image slot opens the picker instead of the
     * preview.
     */
    var logoPath = ""
    override fun initPresenter(): BuyerSettleInPresenter {
        return BuyerSettleInPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {}
    override fun initEventAndData() {
        // Requested first so that getSuccess can fill the form before the user edits it.
        mPresenter.getBuyerMsg()
        btnSendIn.setOnClickListener {
            // Each check stops at the first empty field with its own toast. With a name but no
            // short name, only the short-name prompt appears. Text is not trimmed, so a single
            // space passes.
            val name = etBuyerName.text.toString()
            if (name.isEmpty()){
                RxToast.info("请输入企业名称");
                return@setOnClickListener
            }
            val shortName = etBuyerTag.text.toString()
            if (shortName.isEmpty()){
                RxToast.info("请输入企业简称");
                return@setOnClickListener
            }
            val contat = etUser.text.toString()
            if (contat.isEmpty()){
                RxToast.info("请输入联系人");
                return@setOnClickListener
            }
            val contatPhone = etPhone.text.toString()
            if (contatPhone.isEmpty()){
                RxToast.info("请输入联系人电话");
                return@setOnClickListener
            }
            val address = tvAddress.text.toString()
            if (address.isEmpty()){
                RxToast.info("请选择收货地址");
                return@setOnClickListener
            }
            // The licence is checked last, after all text fields and the address.
            if (logoPath.isEmpty()) {
                RxToast.info("请上传营业执照");
                return@setOnClickListener
            }
            // The request is sent only when isFastClick returns true; otherwise the click ends
            // silently. Values are read again from the views, which hold the same text that was
            // just checked.
            if (MyUtilJava.isFastClick()) {
                mPresenter.buyerSettleIn(id, etBuyerName.text.toString(),
                        etBuyerTag.text.toString(),
                        etUser.text.toString(),
                        etPhone.text.toString(),
                        province,
                        city,
                        area,
                        transport_address,
                        longitude.toString(),
                        latitude.toString(),
                        logoPath)
            }
        }
        tvAddress.setOnClickListener {
            // If any of the three permissions is missing, a confirm dialog asks first. Otherwise
            // the map opens at once.
            if (!XXPermissions.hasPermission(context, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION, Permission.READ_PHONE_STATE)) {
                val dialog = EnsureDialog(context).builder()
                dialog.setTitle("是否允许获取位置权限获取定位？").setPositiveButton("确定") {
                    XXPermissions.with(context)
                            .permission(Permission.READ_PHONE_STATE)
                            .permission(Permission.ACCESS_COARSE_LOCATION)
                            .permission(Permission.ACCESS_FINE_LOCATION).request(object : OnPermission {
                                // The map picker is opened from this callback once the permission
                                // request returns granted permissions.
                                override fun hasPermission(granted: List<String>, all: Boolean) {
                                    getAddress()
                                }

                                override fun noPermission(denied: List<String>, never: Boolean) {
                                    // Only a permanent denial sends the user to the permission
                                    // settings page. An ordinary denial does nothing.
                                    if (never) {
                                        XXPermissions.startPermissionActivity(context, denied)
                                    }
                                }
                            })
                    dialog.dismiss()
                }
                        .setNegativeButton("取消") {
                            dialog.dismiss()
                        }.show()
            } else {
                getAddress()
            }
        }
        ivChooseImg.setOnClickListener {
            if (logoPath == "") {
                showBottomDialog()
            } else {
                MyUtil.lookPhoto(context, logoPath)
            }
        }
        // Clearing empties logoPath, so submit is blocked again until a new upload succeeds.
        ivCleanImg.setOnClickListener {
            logoPath = ""
            ivCleanImg.visibility = View.GONE
            ivImgShow.visibility = View.GONE
            ivChooseImg.visibility = View.VISIBLE
        }
    }

    fun getAddress() {
        // The AMap SDK must have these privacy consent flags set before its map and location
        // components are used.
        MapsInitializer.updatePrivacyAgree(this, true)
        MapsInitializer.updatePrivacyShow(this, true, true)
        val intent = Intent(this, ActivityMapMainIndex::class.java)
        val customize = Customize()
        customize.setBgColor(resources.getColor(R.color.colorAccent))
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
        // The chosen address comes back in onActivityResult under KEY_REQUEST_CODE.
        startActivityForResult(intent, ActivityMapMainIndex.KEY_REQUEST_CODE)
        overridePendingTransition(R.anim.slide_bottom_in, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Data is null when the picker closes without returning a result, for example on back, so
        // nothing changes.
        if (data == null) {
            return
        }
        if (requestCode == ActivityMapMainIndex.KEY_REQUEST_CODE &&
                resultCode == ActivityMapMainIndex.KEY_RESULT_CODE_SUCCESS) {
            val addressDetail = data.getParcelableExtra<AddressDetail>(ActivityMapMainIndex.KEY_RESULT_DATA)
            if (addressDetail != null) {
                province = addressDetail.pname
                city = addressDetail.cityname
                area = addressDetail.adname
                // The parts are joined with no separators. With province A, city B, district C,
                // detail D and title E, the result is "ABCDE". The same string is shown in
                // tvAddress.
                transport_address = addressDetail.pname.toString() + addressDetail.cityname + addressDetail.adname + addressDetail.detail + addressDetail.title
                latitude = addressDetail.lat
                longitude = addressDetail.lng
                tvAddress.text = addressDetail.pname.toString() + addressDetail.cityname + addressDetail.adname + addressDetail.detail + addressDetail.title
            }
        }
    }

    private fun showBottomDialog() {
        // The album loader is initialized each time the sheet opens, before either Album entry
        // point is used.
        Album.initialize(AlbumConfig.newBuilder(context)
                .setAlbumLoader(MediaLoader())
                .build());
        val dialog = BottomPopupWindow(context).builder()
        dialog.setTitle("上传图片")
        dialog.addSheetItem("拍一张照片", Color.parseColor("#037BFF")) {
                    takePhoto()
                }
                .addSheetItem("从相册选一张", Color.parseColor("#037BFF")) {
                    seclectPhoto()
                }
                .setCanceled(true).show()
    }

    private fun seclectPhoto() {
        Album.image(this)
                .singleChoice()
                .camera(false)
                .columnCount(4)
                .onResult { result: ArrayList<AlbumFile?> ->
                    val path = result[0]!!.path
                    val list = ArrayList<File>()
                    list.add(RxFileTool.getFileByPath(path))
                    mPresenter.uploadFile(list)
                }
                .onCancel { }
                .start()
    }

    private fun takePhoto() {
        XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .permission(Permission.RECORD_AUDIO)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(object : OnPermission {
                    override fun hasPermission(granted: List<String>, all: Boolean) {
                        // The camera opens only when all four requested permissions are granted.
                        if (!all) {
                            XXPermissions.startPermissionActivity(context, granted)
                        } else {
                            try {
                                val fileName = RxFileTool.getSDCardPath() + Date().time
                                Album.camera(context)
                                        .image()
                                        .onResult { result: String ->
                                            val f = CompressHelper.getDefault(context).compressToFile(File(result))
                                            val list = ArrayList<File>()
                                            list.add(f)
                                            mPresenter.uploadFile(list)
                                        }
                                        .onCancel { }
                                        .start()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun noPermission(denied: List<String>, never: Boolean) {
                        if (never) {
                            XXPermissions.startPermissionActivity(context, denied)
                        }
                    }
                })
    }

    /**
     * The server's path replaces logoPath, and the preview and clear button take the place of the
     * choose button.
     */
    override fun uploadSuccess(t: ImgPushMulBean) {
        logoPath = t.filePath
        Glide.with(this).load(logoPath).into(ivImgShow)
        ivChooseImg.visibility = View.GONE
        ivImgShow.visibility = View.VISIBLE
        ivCleanImg.visibility = View.VISIBLE
    }

    /**
     * Left empty because this screen has no list to refresh or page.
     */
    override fun refreData() {}
    override fun getLayout(): Int {
        return R.layout.activity_buyer_settle_in
    }

    override fun getTitleStr(): String {
        return "买家入驻"
    }

    override fun loadMore() {}

    override fun addSuccess() {
        // The RxBus event lets other subscribed screens reload buyer data. This screen is then
        // replaced by the success page, so back does not return to the form.
        RxBus.getDefault().post(ReFreBuyerBean())
        RxActivityTool.skipActivityAndFinish(context, BuyerSettleInSuccess::class.java)
    }

    override fun getSuccess(t: BuyerMsgBean?) {
        // The reason line is shown only for status "3"
        when (t!!.status) {
            "1" -> {
                // Statuses other than "1", "2" and "3" leave the reason line's visibility as it
                // was.
                tvReason.visibility = View.GONE
            }
            "2" -> {
                tvReason.visibility = View.GONE
            }
            "3" -> {
                tvReason.visibility = View.VISIBLE
            }
        }
        // Every field is overwritten from the record, including the hidden state used by submit.
        // This lets an unchanged form be resubmitted without picking the address again.
        tvReason.text = t.reason
        etBuyerName.setText(t.buyerName)
        etBuyerTag.setText(t.buyerShortName)
        etUser.setText(t.name)
        etPhone.setText(t.phone)
        tvAddress.text = t.address
        province = t.province
        city = t.city
        area = t.area
        transport_address = t.address
        latitude = t.latitude
        longitude = t.longitude
        logoPath = t.businessLicense
        // Keeping the loaded id makes a later submit carry it back to buyerSettleIn.
        id = t.id
        // The image views switch to preview mode whether or not businessLicense is empty. An empty
        // value still empties logoPath, so submit is blocked.
        ivChooseImg.visibility = View.GONE
        ivImgShow.visibility = View.VISIBLE
        ivCleanImg.visibility = View.VISIBLE
        Glide.with(context).load(t.businessLicense).into(ivImgShow)
    }
}
