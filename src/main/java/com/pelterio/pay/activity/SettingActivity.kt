/*
 * Settings screen. init fills the header from AppConstant.USER_VO and wires each row either to
 * another screen or to an action here. The avatar and nickname actions go through
 * SettingActivityPresenter, which calls back setHead or updateNickSuccess. Both callbacks update
 * the view and post UpdateMyInfoSuccessMsg so other screens can refresh.
 */
package com.pelterio.pay.activity

import android.app.AlertDialog
import android.os.Bundle
import android.widget.EditText

import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.nanchen.compresshelper.CompressHelper
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.view.RxToast
import com.vondear.rxui.view.dialog.RxDialogSureCancel
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.UploadHeaderImgVo
import com.pelterio.pay.eventmsg.UpdateMyInfoSuccessMsg
import com.pelterio.pay.presenter.SettingActivityPresenter
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.view.SettingActivityView
import com.pelterio.pay.widget.MediaLoader

import kotlinx.android.synthetic.main.activity_setting.*

import java.io.File

/**
 * 设置: avatar and nickname of the signed-in user, the entries to the other settings screens, and
 * log-out. Opened from the gear of MyFragment / BuyerMyFragment with "phonetitle" ("修改手机号", or
 * "绑定手机号" for a WeChat account), which becomes the title of the phone screen.
 */
class SettingActivity : BaseActivity<SettingActivityView, SettingActivityPresenter>(), SettingActivityView {

    override fun initPresenter() = SettingActivityPresenter()

    override fun getLayout() = R.layout.activity_setting

    override fun getTitleStr() = "设置"

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra falls back to the change-phone title. The same text labels the row and
        // becomes the next screen's title.
        val phoneTitle = intent.getStringExtra("phonetitle") ?: "修改手机号"
        tvPhoneTitle.text = phoneTitle
        // With no signed-in user the header keeps its layout defaults.
        AppConstant.USER_VO?.let {
            tvNickName.text = it.user_name
            tvPhone.text = RxDataTool.hideMobilePhone4(it.username)
            Glide.with(this).load(it.head_img)
                .apply(RequestOptions().error(R.mipmap.ic_logo).circleCrop()).into(ivHead)
        }
        rlHead.setOnClickListener { chooseHead() }
        rlNickName.setOnClickListener { editNick() }
        // The row label is passed on as the title, so SettingCenterActivity's bar matches what was
        // tapped.
        rlPhone.setOnClickListener { openCenter(phoneTitle, SettingCenterActivity.PHONE) }
        rlPwd.setOnClickListener { openCenter("修改密码", SettingCenterActivity.PWD) }
        // These rows open their screens with skipActivity and leave this one on the back stack.
        rlUserChange.setOnClickListener { RxActivityTool.skipActivity(context, UserChangeActicity::class.java) }
        rlEquipment.setOnClickListener { RxActivityTool.skipActivity(context, EquipmentManageActivity::class.java) }
        rlFacNotice.setOnClickListener { RxActivityTool.skipActivity(context, FacNoticeActivity::class.java) }
        rlCustomSetting.setOnClickListener { RxActivityTool.skipActivity(context, CustomSettingActivity::class.java) }
        rlCheckUpdate.setOnClickListener { RxActivityTool.skipActivity(context, CheckUpdateActivity::class.java) }
        rlCancelAccount.setOnClickListener { RxActivityTool.skipActivity(context, CancleAccountActivity::class.java) }
        btnLogOut.setOnClickListener { logOut() }
    }

    override fun initEventAndData() {
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

    /**
     * Packs the "title" and "index" extras that SettingCenterActivity reads in getTitleStr and
     * init.
     */
    private fun openCenter(title: String, index: Int) {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putInt("index", index)
        RxActivityTool.skipActivity(context, SettingCenterActivity::class.java, bundle)
    }

    /**
     * One picture from the album (the camera tile takes a new one); it is compressed and uploaded,
     * and setHead shows the result.
     */
    private fun chooseHead() {
        if (!MyUtilJava.isFastClick()) return
        // The album is initialised with MediaLoader on every pick, before Album.image, so its
        // loader is always set when the picker starts.
        Album.initialize(AlbumConfig.newBuilder(context).setAlbumLoader(MediaLoader()).build())
        Album.image(this)
            .singleChoice()
            .camera(true)
            .columnCount(4)
            .onResult { result ->
                mPresenter.uploadHeaderImg(CompressHelper.getDefault(context).compressToFile(File(result[0].path)))
            }
            .start()
    }

    private fun editNick() {
        val et = EditText(context)
        // Starts from the shown nickname with the cursor at its end.
        et.setText(tvNickName.text)
        et.setSelection(et.text.length)
        AlertDialog.Builder(context)
            .setTitle("修改昵称")
            .setView(et)
            .setPositiveButton("确定") { _, _ ->
                val nick = et.text.toString().trim()
                // Text is trimmed first, so input made only of spaces is refused like empty input.
                if (nick.isEmpty()) {
                    RxToast.info("昵称不能为空")
                } else {
                    // On success the presenter calls updateNickSuccess with the same value.
                    mPresenter.updateNick(nick)
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Same as the LogOutMsg handling in BaseActivity: clear the session and go back to the login
     * start screen with every other screen closed.
     */
    private fun logOut() {
        val dialog = RxDialogSureCancel(context)
        dialog.titleView.text = "提示"
        dialog.contentView.text = "确定退出登录？"
        dialog.setSureListener {
            dialog.dismiss()
            // Session data is cleared before navigation, so the login screen starts with no user.
            AppConstant.clearData()
            RxActivityTool.skipActivityAndFinishAll(context, LoginStartActivity::class.java)
        }
        dialog.setCancelListener { dialog.dismiss() }
        dialog.show()
    }

    override fun setHead(data: UploadHeaderImgVo) {
        // Updates the cached user so screens built later show the new avatar; skipped when no user
        // is cached.
        AppConstant.USER_VO?.head_img = data.head_img
        Glide.with(this).load(data.head_img)
            .apply(RequestOptions().error(R.mipmap.ic_logo).circleCrop()).into(ivHead)
        // Only the avatar field is filled here; updateNickSuccess sends the reverse, with the
        // nickname filled and the avatar empty.
        RxBus.getDefault().post(UpdateMyInfoSuccessMsg("", data.head_img))
    }

    override fun updateNickSuccess(nick: String) {
        RxToast.success("修改成功")
        tvNickName.text = nick
        RxBus.getDefault().post(UpdateMyInfoSuccessMsg(nick, ""))
    }
}
