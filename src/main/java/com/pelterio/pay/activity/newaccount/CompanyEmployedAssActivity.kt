/*
 * Runs the enterprise follow-up screen with the same presenter type as CompanyEmployedActivity and
 * adds a photo-upload flow. choicePicther first configures the Album library with MediaLoader. It
 * then opens a bottom sheet whose two items lead to takePhoto for the camera or seclectPhoto for
 * the gallery. Each path receives the file path or AlbumFile inside its callback and keeps it only
 * as a local value.
 */
package com.pelterio.pay.activity.newaccount

import android.graphics.Color
import android.os.Bundle

import com.siberiadante.customdialoglib.BottomPopupWindow
import com.vondear.rxtool.RxFileTool
import com.vondear.rxtool.RxTimeTool
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.yanzhenjie.album.AlbumFile
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.presenter.CompanyEmployedPresenter
import com.pelterio.pay.view.CompanyEmployedView
import com.pelterio.pay.widget.MediaLoader

import java.io.File

class CompanyEmployedAssActivity : BaseActivity<CompanyEmployedView, CompanyEmployedPresenter>() {
    override fun getLayout(): Int = R.layout.activity_company_employed_ass

    override fun loadMore() {
    }

    override fun refreData() {
    }

    override fun getTitleStr(): String = "企业"

    override fun initPresenter(): CompanyEmployedPresenter = CompanyEmployedPresenter()

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun initEventAndData() {
    }

    fun choicePicther() {
        // Album is initialised on every call, before either item can be tapped, so the loader is
        // in place for both the camera path and the gallery path.
        Album.initialize(AlbumConfig.newBuilder(context)
            .setAlbumLoader(MediaLoader())
            .build())
        // Sheet items appear in the order they are added, camera first and gallery second, and
        // each listener ignores the position it is given.
        val bottomPopupWindow = BottomPopupWindow(context).builder()
        bottomPopupWindow.setTitle("上传图片")
        bottomPopupWindow
            .addSheetItem("拍一张照片", Color.parseColor("#037BFF"),
                object : BottomPopupWindow.OnSheetItemClickListener {
                    override fun onClick(position: Int) {
                        takePhoto()
                    }
                })
            .addSheetItem("从相册选一张", Color.parseColor("#037BFF"),
                object : BottomPopupWindow.OnSheetItemClickListener {
                    override fun onClick(position: Int) {
                        seclectPhoto()
                    }
                })
            .setCancelable(true)
            .show()
    }

    private fun takePhoto() {
        // Any exception thrown while building or starting the camera request is only printed, and
        // the screen shows nothing.
        try {
            // The path joins the SD card root with today's date as eight digits (year, month,
            // day), with no separator added between the two.
            val photoDir = File(RxFileTool.getSDCardPath() + RxTimeTool.getCurrentDateTime("yyyyMMdd"))
            Album.camera(context)
                .image() // 拍照图片模式。
                .onResult(object : Action<String> {
                    override fun onAction(result: String) {
                        // The camera hands back the captured image's path, which is wrapped as a
                        // File.
                        val imgFile = File(result)
                    }
                })
                .onCancel(object : Action<String> {
                    // Cancelling the camera does nothing.
                    override fun onAction(result: String) {
                    }
                })
                .start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun seclectPhoto() {
        // Uses multiple-choice mode capped at one item, with no camera tile, in a four-column
        // grid.
        Album.image(context) // Image selection.
            .multipleChoice()
            .selectCount(1)
            .camera(false)
            .columnCount(4)
            .onResult(object : Action<ArrayList<AlbumFile>> {
                override fun onAction(result: ArrayList<AlbumFile>) {
                    // Reading result[0] expects at least one item; an empty list throws
                    // IndexOutOfBoundsException.
                    val albumFile = result[0]

                }
            })
            .start()
    }

}
