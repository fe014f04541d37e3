/*
 * Shows a form for creating or editing a delivery address, filling it from an intent extra in edit
 * mode and from a map picker result in either mode. The "tag" extra read in init chooses the mode,
 * which sets the title and later decides which presenter call the save button makes. getAddress
 * opens the map screen, and onActivityResult writes the chosen place into the shared province,
 * city, area, address and coordinate fields. Those fields, plus the name, phone and default
 * checkbox, go to the presenter on save. Once the presenter reports success through addSuccess,
 * the screen closes and broadcasts a refresh event.
 */
package com.pelterio.pay.xiayou.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.amap.api.maps.MapsInitializer
import com.blankj.rxbus.RxBus
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.xiayou.bean.AddressManageBean
import com.pelterio.pay.xiayou.bean.ReFreAddressBean
import com.pelterio.pay.xiayou.presenter.NewAddressPresenter
import com.pelterio.pay.xiayou.view.NewAddressView
import com.zym.map.base.entity.AddressDetail
import com.zym.map.base.entity.Customize
import com.zym.map.main.ActivityMapMainIndex
import kotlinx.android.synthetic.main.activity_new_address.*

class NewAddressActivity : BaseActivity<NewAddressView, NewAddressPresenter>(), NewAddressView {
    // Called by the presenter after a save succeeds; the posted ReFreAddressBean lets other
    // subscribers reload their address data after this screen is closed.
    override fun addSuccess() {
        finish()
        RxBus.getDefault().post(ReFreAddressBean())
    }

    // The coordinates stay 0.0 until an address is loaded in edit mode or chosen on the map; save
    // sends them as text, for example "0.0".
    var latitude: Double = 0.00
    var longitude: Double = 0.00
    // Only filled in edit mode, where it names the record that upDateAddress changes.
    var id: String = ""
    var province: String = ""
    var city: String = ""
    var area: String = ""
    var transport_address: String = ""


    override fun initPresenter(): NewAddressPresenter? {
        return NewAddressPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_new_address
    }

    override fun initEventAndData() {
    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

    public override fun getTitleStr(): String? {
        return "新增收货地"
    }


    @SuppressLint("CheckResult")
    public override fun init(savedInstanceState: Bundle?) {
        // The permission result does not gate the rest of init; the form is set up whether or not
        // the permission is granted.
        XXPermissions.with(context)
            .permission(Manifest.permission.READ_PHONE_STATE)
            .request(object : OnPermission {
                override fun hasPermission(granted: MutableList<String>?, all: Boolean) {
                }

                // When the user has blocked future prompts, the library's permission settings
                // screen is opened for the denied permissions.
                override fun noPermission(denied: MutableList<String>?, never: Boolean) {
                    if (never) {
                        XXPermissions.startPermissionActivity(context, denied!!)
                    }
                }
            })

        // Only "new" and "update" are handled; any other value, or a missing tag, leaves the title
        // unchanged and makes save do nothing after validation.
        val tag = intent.getStringExtra("tag")
        if (tag == "new") {
            title_tv.text = "新增收货地"
        }
        if (tag == "update") {
            // Edit mode requires a serialized AddressManageBean under "bean"; the cast fails if it
            // is absent.
            val bean = intent.getSerializableExtra("bean") as AddressManageBean
            etName.setText(bean.name)
            etPhone.setText(bean.phone)
            tvAddress.setText(bean.address)
            id = bean.id
            province = bean.province
            area = bean.area
            city = bean.city
            longitude = bean.longitude.toDouble()
            latitude = bean.latitude.toDouble()
            transport_address = bean.address
            // The default flag is encoded as "1" for checked and anything else for unchecked,
            // matching the "1"/"0" sent on save.
            cbDefault.isChecked = bean.defaultAddress == "1"
            title_tv.text = "修改收货地"
        }

        tvAddress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getAddress()

            }
        })

        llSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Validation only checks for empty text, so a field holding just spaces passes.
                if (etName.text.toString().length == 0) {
                    RxToast.info("请输入姓名")
                    return
                }
                if (etPhone.text.toString().length == 0) {
                    RxToast.info("请输入手机号")
                    return
                }
                if (tvAddress.text.toString().length == 0) {
                    RxToast.info("请选择地址")
                    return
                }

                // The address fields sent here come from the map picker, since a new form has no
                // address text until one is picked.
                if (tag == "new") {
                    mPresenter?.newAddress(
                        etName.text.toString(),
                        etPhone.text.toString(),
                        province,
                        city,
                        area,
                        transport_address,
                        longitude.toString(),
                        latitude.toString(),
                        if (cbDefault.isChecked) "1" else "0"
                    )
                }
                if (tag == "update") {

                    mPresenter?.upDateAddress(
                        id,
                        etName.text.toString(),
                        etPhone.text.toString(),
                        province,
                        city,
                        area,
                        transport_address,
                        longitude.toString(),
                        latitude.toString(),
                        if (cbDefault.isChecked) "1" else "0"
                    )
                }

            }
        })
    }

    private fun getAddress() {
        // The map SDK needs privacy consent and disclosure recorded before its screens are used,
        // so both are set to agreed before the picker starts.
        MapsInitializer.updatePrivacyAgree(this, true)
        MapsInitializer.updatePrivacyShow(this, true, true)
        val intent = Intent(this, ActivityMapMainIndex::class.java)
        val customize: Customize = Customize()
        customize.setBgColor(resources.getColor(R.color.colorAccent))
        customize.setBackText("返回")
        customize.setBackColor(resources.getColor(R.color.colorPrimary))
        customize.setTitle("搜索")
        customize.setTitleColor(resources.getColor(R.color.colorPrimary))
        customize.setSearchIcon(R.mipmap.attes_icon)
        customize.setConfirmBg(R.drawable.selector_bg)
        customize.setConfirmText("重新")
        customize.setConfirmTextColor(resources.getColor(R.color.colorPrimary))
        customize.setLocationCenterIcon(R.mipmap.back_top_icon)
        customize.setLocationBackIcon(R.mipmap.back_indce)
        customize.setRvSelectIcon(R.mipmap.huowu_icon)
        customize.setSearchBackIcon(R.mipmap.back)
        customize.setSearchInputHint("请输入地址")
        // The request code lets onActivityResult pick out this picker's reply; the picker slides
        // in from the bottom.
        startActivityForResult(intent, ActivityMapMainIndex.KEY_REQUEST_CODE)
        overridePendingTransition(R.anim.slide_bottom_in, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty reply brings no data, so the current address is kept.
        if (data == null) {
            return
        }
        if (requestCode == ActivityMapMainIndex.KEY_REQUEST_CODE) {
            // The result is used only when the request code and the picker's success code both
            // match.
            if (resultCode == ActivityMapMainIndex.KEY_RESULT_CODE_SUCCESS) {
                val detail =
                    data.getParcelableExtra<AddressDetail?>(ActivityMapMainIndex.KEY_RESULT_DATA)

                if (detail != null) {
                    province = detail!!.pname
                    city = detail!!.cityname
                    area = detail!!.adname
                    // The full address joins province, city, district, detail and title with no
                    // separators, so parts "A", "B", "C", "D", "E" give "ABCDE"; the same text is
                    // shown in tvAddress.
                    transport_address =
                        detail!!.pname + detail!!.cityname + detail!!.adname + detail!!.detail + detail!!.title
                    latitude = detail!!.lat
                    longitude = detail!!.lng
                    tvAddress.text =
                        detail!!.pname + detail!!.cityname + detail!!.adname + detail!!.detail + detail!!.title

                }
            }
        }
    }
}
