/*
 * Uploads a proof image for a large offline payment. `init` takes the `fac_id`, `offline_id` and
 * `money` extras and pre-fills the amount field. Tapping the upload area first ensures camera and
 * storage permissions, then offers a bottom sheet to take a photo or pick one. Either path stores
 * the chosen image in `file` and swaps the placeholder for a preview. Submit checks the amount and
 * `file` before calling the presenter. Its success callback shows a dialog whose confirm leaves
 * the screen.
 */
package com.pelterio.pay.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.siberiadante.customdialoglib.BottomPopupWindow
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxFileTool
import com.vondear.rxtool.view.RxToast
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.yanzhenjie.album.AlbumFile
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.presenter.LargeMoneyChargeActivityPresenter
import com.pelterio.pay.view.LargeMoneyChargeActivityView
import com.pelterio.pay.widget.LargeMoneySuccessDialog
import com.pelterio.pay.widget.MediaLoader
import kotlinx.android.synthetic.main.activity_large_money_charge.*
import java.io.File
import java.util.ArrayList
import java.util.Date

class LargeMoneyChargeActivity :
    BaseActivity<LargeMoneyChargeActivityView, LargeMoneyChargeActivityPresenter>(), LargeMoneyChargeActivityView {
    override fun initPresenter(): LargeMoneyChargeActivityPresenter {
        return LargeMoneyChargeActivityPresenter()
    }


    override fun getTitleStr(): String {
        return "上传电子凭证"
    }

    /**
     * These ids are only carried through to `submit`. `money` is used only to pre-fill the field.
     */
    var facId = ""
    var offlineId = ""
    var money = ""
    override fun init(savedInstanceState: Bundle?) {
        // All three extras must be present as strings, or the `!!` throws while the screen is
        // starting.
        facId = intent.extras!!.getString("fac_id")!!
        offlineId = intent.extras!!.getString("offline_id")!!
        money = intent.extras!!.getString("money")!!
        moneyEt.setText(money)
    }

    override fun initEventAndData() {
        uploadLv.setOnClickListener {
            // The sheet opens at once only when all three permissions are already held. Otherwise
            // the request runs first, and the sheet appears from its callback.
            if(!XXPermissions.hasPermission(
                    this,
                    Permission.READ_EXTERNAL_STORAGE,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.CAMERA
                )
            ){
                XXPermissions.with(context)
                    .permission(Permission.CAMERA)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(object : OnPermission {
                        // On denial nothing happens, and the user must tap again to retry.
                        override fun noPermission(denied: MutableList<String>?, never: Boolean) {
                        }

                        override fun hasPermission(granted: MutableList<String>?, all: Boolean) {

                            // The picker opens only when every requested permission was granted.
                            if (all) {
                                uploadImg()
                            }
                        }

                    })
                return@setOnClickListener
            }

            uploadImg()
        }

        reUploadTv.setOnClickListener {
            uploadImg()
        }
        submitBtn.setOnClickListener {
            // This local shadows the field: what gets submitted is the current edited text, not
            // the amount from the intent.
            val money = moneyEt.text.toString()
            if (money.isNullOrEmpty()) {
                RxToast.info("请输入申请金额")
                return@setOnClickListener
            }
            // The check is strictly greater than 100. For example, "100" is rejected with the
            // toast and "100.01" passes.
            if (RxDataTool.stringToDouble(money) > 100) {

            } else {
                RxToast.info("请确认输入的申请金额>100.0")
                return@setOnClickListener

            }
            // The checks run in order (empty, amount, image), so only the first failing one is
            // shown.
            if (file==null){
                RxToast.info("请上传相关图片凭证")
                return@setOnClickListener
            }
            mPresenter.submit(money,markEt.text.toString(),offlineId, facId,file!!)

        }
    }

    /**
     * Shared between the picker, camera and submit paths. The most recent image chosen replaces
     * any earlier one.
     */
    var file: File? = null
    fun uploadImg() {
        // The album library is set up with `MediaLoader` on every call, before the sheet can start
        // `Album.image` or `Album.camera`.
        Album.initialize(
            AlbumConfig.newBuilder(this)
                .setAlbumLoader(MediaLoader())
                .build()
        )
        val window = BottomPopupWindow(this)
            .builder()
        // `setCanceled(true)` lets the sheet be dismissed without choosing, which leaves `file`
        // unchanged.
        window.setTitle("上传图片")
        window.addSheetItem(
                "拍一张照片",
                Color.parseColor("#037BFF"),
                object : BottomPopupWindow.OnSheetItemClickListener {
                    override fun onClick(which: Int) {
                        takePhoto()
                    }

                }).addSheetItem(
                "从相册选一张",
                Color.parseColor("#037BFF"),
                object : BottomPopupWindow.OnSheetItemClickListener {
                    override fun onClick(which: Int) {
                        seclectPhoto()
                    }

                }).setCanceled(true)
            .show()
    }

    private fun seclectPhoto() {

        // The picker allows one image with the in-grid camera turned off. The result list is
        // therefore read only at index 0.
        Album.image(this) // Image selection.
            .singleChoice()
            .camera(false)
            .columnCount(4)
            .onResult(object : Action<ArrayList<AlbumFile?>?> {
                override fun onAction(result: ArrayList<AlbumFile?>) {
                    val path = result!![0]!!.path
                    file = RxFileTool.getFileByPath(path)
                    setFileImg()
                }

            })
            .onCancel(object : Action<String> {
                override fun onAction(result: String) {
                }

            })
            .start()


    }

    /**
     * The capture result arrives as a file path string and is turned into `file` the same way as a
     * picked image. A cancel leaves `file` unchanged.
     */
    private fun takePhoto() {
        try {
            val envPath = RxFileTool.getSDCardPath()
            var newPath = envPath + Date().time
            Album.camera(this) // Camera function.
                .image() // Image capture.
                .onResult(object : Action<String> {
                    override fun onAction(result: String) {
                        file = RxFileTool.getFileByPath(result)
                        setFileImg()
                    }
                })
                .onCancel(object : Action<String> {
                    override fun onAction(result: String) {
                    }

                })
                .start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must run after `file` is set: Glide loads that file into `cameraIv`. The placeholder is
     * hidden and the re-upload link is shown.
     */
    private fun setFileImg() {
        Glide.with(context).load(file).into(cameraIv)
        cameraIv.visibility = View.VISIBLE
        reUploadTv.visibility = View.VISIBLE
        cameraPlaceHolderLv.visibility = View.GONE
    }

    override fun getLayout(): Int {
        return R.layout.activity_large_money_charge
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    /**
     * Called by the presenter after a successful submit. Confirming the dialog leaves through
     * `onBackIv`.
     */
    override fun setSuccess() {
       object : LargeMoneySuccessDialog(context!!){
           override fun sureListener() {
               onBackIv()
           }

       }.show()
    }
}
