/*
 * Collects a feedback form (contact name, question text, phone) plus up to three images and
 * submits it through FeedBackDetailsPresenter. Images come from the camera or the gallery via the
 * Album library, and the chosen files go to the presenter's sendImg. Its sendSuccess callback
 * appends the returned strings to pushImgDatas and redraws the thumbnail grid. On submit,
 * pushImgDatas is joined into one comma-separated string and passed to serviceadd. returnSuccess
 * then posts a ReturnMsg on RxBus and closes the screen.
 */
package com.pelterio.pay.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.siberiadante.customdialoglib.BottomPopupWindow
import com.vondear.rxtool.RxFileTool
import com.vondear.rxtool.view.RxToast
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.pelterio.pay.R
import com.pelterio.pay.adapter.VipPushImgAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.ReturnMsg
import com.pelterio.pay.presenter.FeedBackDetailsPresenter
import com.pelterio.pay.view.FeedBackDetailsView
import com.pelterio.pay.widget.MediaLoader

import java.io.File
import java.util.ArrayList
import java.util.Date

class FeedBackDetailsActivity : BaseActivity<FeedBackDetailsView, FeedBackDetailsPresenter>(), FeedBackDetailsView {
    val defaultMediaTypeId = -1 //默认的多媒体类型
    /**
     * Upper limit of images; seclectPhoto subtracts the number already held from it to cap each
     * gallery selection.
     */
    var count: Int = 3

    var postionClick: Int = -1
    var mAdapter: VipPushImgAdapter? = null
    /**
     * Strings returned by the image upload. The same list instance is given to VipPushImgAdapter,
     * so edits here appear once notifyDataSetChanged runs.
     */
    var pushImgDatas: ArrayList<String> = ArrayList()

    override fun initPresenter(): FeedBackDetailsPresenter {
        return FeedBackDetailsPresenter()
    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun getLayout(): Int {
        return R.layout.activity_feed_back_details
    }

    override fun getTitleStr(): String {
        return "问题反馈"
    }

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

    override fun initEventAndData() {
        findViewById<ImageView>(R.id.ivSendImg).setOnClickListener {
            showBottomDialog()
        }
        findViewById<Button>(R.id.btnSendMes).setOnClickListener {
            // Checks run in order and only the first failing one shows a toast: name empty,
            // question empty, question over 200 characters, then phone empty.
            if (findViewById<EditText>(R.id.etUserName).text.toString().isEmpty()) {
                RxToast.info("请输入联系人姓名")
            } else if (findViewById<EditText>(R.id.etQues).text.toString().isEmpty()) {
                RxToast.info("请输入问题描述")
            } else if (findViewById<EditText>(R.id.etQues).text.toString().length > 200) {
                RxToast.info("最多输入200字")
            }else if (findViewById<EditText>(R.id.etUserPhone).text.toString().isEmpty()) {
                RxToast.info("请输入联系人手机号")
            } else {
                // The list's toString gives e.g. "[a, b]"; stripping brackets and spaces yields
                // "a,b", and an empty list gives an empty result. Spaces inside an entry are
                // removed as well.
                mPresenter.serviceadd(
                    pushImgDatas.toString().replace("[", "").replace("]", "").replace(" ", ""),
                    findViewById<EditText>(R.id.etQues).text.toString(),
                    findViewById<EditText>(R.id.etUserPhone).text.toString(),
                    findViewById<EditText>(R.id.etUserName).text.toString()
                )
            }
        }
    }

    private fun showBottomDialog() {
        // Album is configured with MediaLoader each time the sheet opens, so the camera and
        // gallery calls below run after it is set up.
        Album.initialize(AlbumConfig.newBuilder(context).setAlbumLoader(MediaLoader()).build())

        val pop = BottomPopupWindow(context)
            .builder()
        pop.setTitle("上传图片")
        pop.addSheetItem(
                "拍一张照片",
                Color.parseColor("#037BFF"),
                BottomPopupWindow.OnSheetItemClickListener {
                    takePhoto()
                })
            .addSheetItem(
                "从相册选一张",
                Color.parseColor("#037BFF"),
                BottomPopupWindow.OnSheetItemClickListener {
                    seclectPhoto()
                })
            .setCanceled(true)
            .show()

    }

    private fun takePhoto() {
        try {
            val tempImagePath = RxFileTool.getSDCardPath() + Date().time

            Album.camera(this) // Camera function.
                .image() // Set image.
                .onResult { it: String ->
                    // The path of the taken photo.
                    val imgFile = File(it)
                    // Each taken photo is sent alone as a one-element list.
                    val imgList: ArrayList<File> = ArrayList()
                    imgList.clear()
                    imgList.add(imgFile)
                    mPresenter.sendImg(imgList)

                }
                .onCancel {
                    // User canceled.
                }
                .start()


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 从相册选择照片(支持多选)
     */
    private fun seclectPhoto() {

        // Multiple choice is limited to count minus the images already held, e.g. with one stored
        // image at most two more can be picked. The camera tile is turned off because the camera
        // has its own sheet item.
        Album.image(this) // Image selection.
            .multipleChoice()
            .selectCount(count - pushImgDatas.size)
            .camera(false)
            .columnCount(4)

            .onResult { atacList ->
                val imgFileList: ArrayList<File> = ArrayList()
                imgFileList.clear()
                // Each selected album entry's path is wrapped in a File before the whole batch
                // goes to sendImg in one call.
                for (i in 0 until atacList.size) {
                    imgFileList.add(File(atacList[i].path))
                }
                mPresenter.sendImg(imgFileList)
            }
            .onCancel {
                // User canceled.
            }

            .start()
    }

    /**
     * 更新图片列表Adapter
     */
    private fun notifyAdapter() {
        // At three images the add button is hidden, so the picker is not offered once no slots
        // remain.
        if (pushImgDatas.size == 3) {
            findViewById<ImageView>(R.id.ivSendImg).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.ivSendImg).visibility = View.VISIBLE
        }

        // The grid container is shown only while at least one image exists.
        if (pushImgDatas.size > 0) {
            findViewById<RelativeLayout>(R.id.rlImgList).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rlImgList).visibility = View.GONE
        }
        // Adapter and RecyclerView wiring happen on the first call only; later calls just refresh
        // the shared list.
        if (mAdapter == null) {
            mAdapter =
                VipPushImgAdapter(R.layout.item_push_img, pushImgDatas)

            findViewById<RecyclerView>(R.id.ivPushImg).layoutManager =
                GridLayoutManager(context, 3)
            findViewById<RecyclerView>(R.id.ivPushImg).adapter = mAdapter
            findViewById<RecyclerView>(R.id.ivPushImg).hasFixedSize()
            findViewById<RecyclerView>(R.id.ivPushImg).isNestedScrollingEnabled = false


            mAdapter!!.setOnItemClickListener { adapter, view, position ->

            }
            mAdapter!!.setOnItemChildClickListener { adapter, view, position ->

                when (view.id) {
                    R.id.ivCloseUpImg -> {
                        // Removing an entry re-runs notifyAdapter so the add button and grid
                        // visibility follow the new size, e.g. going from three to two brings the
                        // add button back.
                        pushImgDatas.removeAt(position)
                        notifyAdapter()
                    }

                }
            }

        } else
            mAdapter!!.notifyDataSetChanged()


    }

    override fun sendSuccess(s: String) {
        // Several values joined by commas are split and appended. A single non-empty value is
        // added as is; an empty one adds nothing, though the grid is still refreshed.
        if (s.contains(",")) {
            pushImgDatas.addAll(s.split(","))
        } else if (!TextUtils.isEmpty(s))
            pushImgDatas.add(s)
        notifyAdapter()
    }

    override fun returnSuccess(s: String) {
        // Posting ReturnMsg lets RxBus subscribers react to the submitted feedback before this
        // screen closes.
        RxBus.getDefault().post(ReturnMsg())
        finish()
    }

}
