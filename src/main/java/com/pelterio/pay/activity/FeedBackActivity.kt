/*
 * Runs a customer-service chat screen: messages are fetched page by page through
 * FeedBackPresenter, collected in feedBackBeans and shown in a RecyclerView, while a separate list
 * of image URLs backs a full-screen image viewer. Typed text, a camera photo or an album pick are
 * sent through the presenter; for images, sendImg runs first and its sendSuccess callback then
 * posts the returned string via serviceadd. findSuccess, returnSuccess and an RxBus ReturnMsg
 * event all lead back into findMessage, with the shared page counter deciding whether the list is
 * replaced or extended.
 */
package com.pelterio.pay.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.siberiadante.customdialoglib.BottomPopupWindow
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxFileTool
import com.vondear.rxtool.view.RxToast
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.yanzhenjie.album.AlbumFile
import com.pelterio.pay.R
import com.pelterio.pay.adapter.FeedBackApter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.FeedBackBean
import com.pelterio.pay.bean.ReturnMsg
import com.pelterio.pay.presenter.FeedBackPresenter
import com.pelterio.pay.view.FeedBackView
import com.pelterio.pay.widget.MediaLoader
import java.io.File
import java.util.Date

class FeedBackActivity : BaseActivity<FeedBackView, FeedBackPresenter>(), FeedBackView {


    /**
     * Holds every record loaded so far; it is cleared only when a page-1 result arrives, so
     * results for later pages are appended.
     */
    private var feedBackBeans: MutableList<FeedBackBean.RecordsBean> = ArrayList()

    /**
     * Builds a new adapter over feedBackBeans on each call instead of notifying an existing one,
     * so the click listener below is attached again each time; stackFromEnd makes the list fill
     * from the bottom, so the end of feedBackBeans is what shows first.
     */
    private fun notifyApter() {

        var apter = FeedBackApter(R.layout.item_feed_back, feedBackBeans)

        val manager = LinearLayoutManager(this)
        manager!!.stackFromEnd = true
        // Load-more is switched off, so further pages are requested only through refreData or the
        // chained request in findSuccess.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        findViewById<RecyclerView>(R.id.rclView).layoutManager = manager
        findViewById<RecyclerView>(R.id.rclView).setAdapter(apter)
        findViewById<RecyclerView>(R.id.rclView).setHasFixedSize(false)
        //禁止嵌套滑动
        findViewById<RecyclerView>(R.id.rclView).setNestedScrollingEnabled(false)

        apter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Both image views open CheckImgActivity with the whole imgList and the index of
                // this record's imgUrl within it; if the URL appears more than once the last index
                // wins, and if it is absent no imgUrl key is put.
                when (view.id) {
                    R.id.ivKfu1 -> {
                        var bundle = Bundle()
                        bundle.putStringArrayList("imgList", imgList)
                        for (i1 in 0 until imgList.size) {
                            if (feedBackBeans[i].imgUrl == imgList.get(i1)) {
                                bundle.putInt("imgUrl", i1)
                            }
                        }
                        RxActivityTool.skipActivity(context, CheckImgActivity::class.java, bundle)
                    }
                    R.id.ivUser1 -> {
                        var bundle = Bundle()
                        bundle.putStringArrayList("imgList", imgList)
                        for (i1 in 0 until imgList.size) {
                            if (feedBackBeans[i].imgUrl == imgList.get(i1)) {
                                bundle.putInt("imgUrl", i1)
                            }
                        }
                        RxActivityTool.skipActivity(context, CheckImgActivity::class.java, bundle)
                    }
                }
            }
        })
    }

    override fun initPresenter(): FeedBackPresenter {
        return FeedBackPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_feed_back
    }

    /**
     * The first message page and the image list are requested together; the image list is
     * requested again after each message page, so this first result may be replaced.
     */
    override fun init(savedInstanceState: Bundle?) {
        findViewById<Button>(R.id.btnDetails).setOnClickListener {
            RxActivityTool.skipActivity(context, FeedBackDetailsActivity::class.java)
        }
        mPresenter.findMessage(page)
        mPresenter.getImgList()

        // Any ReturnMsg posted on the bus resets paging and reloads from page 1, which clears and
        // refills the list.
        RxBus.getDefault()!!.subscribe(context, object : RxBus.Callback<ReturnMsg>() {
            override fun onEvent(t: ReturnMsg?) {
                page = 1
                mPresenter.findMessage(page)

            }
        })
        findViewById<ImageView>(R.id.ivImgSelector).setOnClickListener {
            showBottomDialog()
        }
        findViewById<EditText>(R.id.etSendMessage).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                //判断是否是“发送”键
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Blank input shows a toast and returns false, leaving the action unhandled;
                    // otherwise the text goes in the second serviceadd argument and the field is
                    // cleared.
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.etSendMessage).text.toString())) {
                        RxToast.info("不能输入空白信息")
                        return false
                    } else {
                        mPresenter.serviceadd("", findViewById<EditText>(R.id.etSendMessage).text.toString(), "", "")
                        findViewById<EditText>(R.id.etSendMessage).setText("")
                    }
                }
                // Every other action, including ones that are not the send key, is reported as
                // handled.
                return true
            }
        })
    }

    /**
     * Moves to the next page; because page is then no longer 1, findSuccess appends the result
     * instead of clearing the list.
     */
    override fun refreData() {
        page++
        mPresenter.findMessage(page)
    }

    override fun loadMore() {
    }

    override fun initEventAndData() {

    }

    /**
     * Example: page 1 returns 100 records, so the list is cleared and filled, page becomes 2 and
     * the next page is requested; page 2 returns 40 records, which are appended, and the chain
     * stops with 140 records. The adapter is rebuilt after each page.
     */
    override fun findSuccess(t: FeedBackBean?) {
        if (page == 1) {
            this.feedBackBeans.clear()
        }
        if (t!!.records!!.size > 0) {
            this.feedBackBeans!!.addAll(t!!.records!!)
        }
        if (t!!.records!!.size >= 100) {
            page++
            mPresenter.findMessage(page)
        }
        this.notifyApter()
        mPresenter.getImgList()
    }

    /**
     * The string produced by an image upload goes in the first serviceadd argument, so an image
     * message is posted only after sendImg succeeds.
     */
    override fun sendSuccess(s: String) {
        mPresenter.serviceadd(s, "", "", "")
    }

    /**
     * After a message is posted, paging restarts at page 1 so the list is replaced with a fresh
     * load.
     */
    override fun returnSuccess(s: String) {
        page = 1
        mPresenter.findMessage(page)
    }

    /**
     * Replaces the contents rather than merging, so imgList matches the latest getImgList result
     * that the click handler searches for indices.
     */
    override fun findImgSuccess(t: MutableList<String>?) {
        this.imgList.clear()
        this.imgList.addAll(t!!)
    }


    /**
     * Page counter shared by all fetch paths; a value of 1 means the next result replaces the
     * list.
     */
    var page = 1
    var imgList = ArrayList<String>()
    override fun onBackIv() {
        super.onBackIv()
        this.finish()
    }

    override fun getTitleStr(): String {
        return "24小时专属客服"
    }


    /**
     * 从底部弹出dialog
     */
    private fun showBottomDialog() {
        // The album library is configured each time the dialog opens, before either the camera or
        // the picker can start.
        val albumConfig = AlbumConfig.newBuilder(context).setAlbumLoader(MediaLoader()).build()
        Album.initialize(albumConfig) // 相册初始化。

        val window = BottomPopupWindow(context)
                .builder()
        window.setTitle("上传图片")
        window.addSheetItem("拍一张照片", Color.parseColor("#037BFF")) {
                    takePhoto()
                }.addSheetItem("从相册选一张", Color.parseColor("#037BFF")) {
                    seclectPhoto()
                }.setCanceled(true)
                .show()
    }

    //拍照
    private fun takePhoto() {
        try {
            var fileName = RxFileTool.getSDCardPath() + Date().time
            // The captured image path becomes a one-element File list handed to sendImg;
            // exceptions thrown while starting the camera are only printed.
            Album.camera(this) // 相机。
                    .image() // 拍照生成图片。
                    .onResult { it: String ->
                        val file = File(it)
                        var list: ArrayList<File> = ArrayList()
                        list.clear()
                        list.add(file)
                        mPresenter.sendImg(list)
                    }
                    .onCancel { }    // 拍照页面，取消了拍照。
                    .start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //支持单个和多个
    private fun seclectPhoto() {
        // Limited to one pick by selectCount(1) and without a camera entry; each returned path
        // becomes a File added to imgs, and sendImg is called with that list.
        Album.image(this) // 选择图片。
                .multipleChoice() // 多选。
                .selectCount(1)
                .camera(false) // 是否有相机功能。
                .columnCount(4) // 相册列表页第一层列表列数。
                .onResult(object : Action<ArrayList<AlbumFile>> {
                    override fun onAction(result: ArrayList<AlbumFile>) {
                        val imgs = java.util.ArrayList<File>()
                        imgs!!.clear()
                        for (i in result.indices) {
                            var s: String = result[i].path

                            var file = File(s)
                            imgs.add(file)
                            mPresenter.sendImg(imgs)
                        }
                    }
                })
                .onCancel { }
                .start()
    }
}
