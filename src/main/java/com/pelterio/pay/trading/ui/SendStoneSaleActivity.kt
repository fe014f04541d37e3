/*
 * Runs a form for publishing or editing a stone sale listing, which it builds up in a
 * StoneSaleDetailBean and sends through SendStoneSaleViewModel. When started with a positive "id"
 * extra, it loads the listing and setData fills the form and image strip. Goods type and status
 * come from bottom sheets, the pickup address from a map screen, and up to three images from the
 * camera or album. Two lists are kept in step: checkedAlbumFiles holds the picked images and
 * pushImgDatas feeds the adapter, and an image's mediaType is its server file id, or -1 until it
 * is uploaded. The send button runs checkParams, then submit; the listing is submitted either
 * right away or from the imgDatas observer once new images are uploaded, and a releaseState of 1
 * opens the success screen.
 */
package com.pelterio.pay.trading.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nanchen.compresshelper.CompressHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.siberiadante.customdialoglib.BottomPopupWindow
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxFileTool
import com.vondear.rxtool.view.RxToast
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.yanzhenjie.album.AlbumFile
import com.pelterio.pay.R
import com.pelterio.pay.activity.WebActivity
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.trading.adapter.ListChoiceAdapter
import com.pelterio.pay.trading.adapter.PushImgAdapter
import com.pelterio.pay.trading.bean.GetSysDaDictBean
import com.pelterio.pay.trading.bean.ImgPushBean
import com.pelterio.pay.trading.bean.ImgPushMulBean
import com.pelterio.pay.trading.bean.ReFreHomeBean
import com.pelterio.pay.trading.bean.StoneSaleDetailBean
import com.pelterio.pay.trading.model.BusinessViewModel
import com.pelterio.pay.trading.model.IssueStoneMessageViewModel
import com.pelterio.pay.trading.model.SendStoneSaleViewModel
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.widget.MediaLoader
import com.zym.map.base.entity.AddressDetail
import com.zym.map.base.entity.Customize
import com.zym.map.main.ActivityMapMainIndex

import kotlinx.android.synthetic.main.activity_send_stone_sale.*
import kotlinx.android.synthetic.main.layout_list_choice.view.*

import java.io.File
import java.util.Date

/**
 * Screen logic sits on DLBaseActivity, which supplies mViewModel, context, showLoading/hideLoading
 * and the lifecycle hooks overridden below.
 */
class SendStoneSaleActivity : DLBaseActivity<SendStoneSaleViewModel>() {
    var uploadFileViewModel: BusinessViewModel? = null
    var secondBottomDialog: QMUIBottomSheet? = null
    var stoneStatusBottomDialog: QMUIBottomSheet? = null
    /**
     * Goods type labels shown in the type sheet, filled from the dictionary loaded by
     * IssueStoneMessageViewModel.
     */
    var pieceType: ArrayList<Any> = ArrayList()
    var listBean: java.util.ArrayList<GetSysDaDictBean> = arrayListOf()
    var dataBean: StoneSaleDetailBean? = null
    /**
     * Server file ids of the images to submit, in order; submit rebuilds it, and only its first
     * three entries reach pictureOne, pictureTwo and pictureThree.
     */
    val imgList = ArrayList<Int>()
    var selectPoiItem: AddressDetail? = null
    /**
     * Adapter data, rebuilt from checkedAlbumFiles after each pick so that index i in both lists
     * is the same image.
     */
    var pushImgDatas: ArrayList<ImgPushBean> = ArrayList()
    /**
     * Server ids of images the user removed; submit sends a delFile call for each. The delete
     * handler adds each id only once.
     */
    val needDelIds = ArrayList<Int>()
    /**
     * Picked images. A path starting with "http" marks an image already on the server, whose id is
     * in mediaType; any other path is a local file to upload.
     */
    val checkedAlbumFiles = ArrayList<AlbumFile>()
    /**
     * Marks images not yet on the server; the delete handler queues only ids above 0, so these
     * images are never sent to delFile.
     */
    val defaultMediaTypeId = -1
    var mAdapter: PushImgAdapter? = null

    override fun getLayout(): Int = R.layout.activity_send_stone_sale

    override fun getTitleStr(): String = "发布石料出售信息"

    override fun initEventAndData() {

        uploadFileViewModel = ViewModelProviders.of(this).get(BusinessViewModel::class.java)

        // getInt returns 0 when "id" is absent, so without a positive id the screen starts as a
        // new, empty listing.
        if (intent.extras != null) {

            this.intent.extras?.let {
                val id = it.getInt("id")

                if (id > 0)
                    mViewModel.queryStoneSaleDetail(id)
            }
        }

        // The loaded bean becomes the one later submitted, so fields the form does not write keep
        // their loaded values.
        mViewModel.mData.observe(this, Observer<StoneSaleDetailBean> {
            dataBean = it

            if (dataBean != null)
                setData()
        })

        // Loading is hidden on every result, but only 1 posts ReFreHomeBean on RxBus and replaces
        // this screen with GrabbingOrdersSuccess, tagged "SALE".
        mViewModel.releaseState.observe(this, Observer<Int> {

            hideLoading()

            if (it == 1) {

                Log.e("sub", "上传完成")

                RxBus.getDefault().post(ReFreHomeBean())

                val bundle = Bundle()
                bundle.putString("TAG", "SALE")
                RxActivityTool.skipActivityAndFinish(context, GrabbingOrdersSuccess::class.java, bundle)
            }
        })

        // The username fills the phone field by default; setData overwrites it when a listing is
        // loaded.
        etUserPhone.setText(AppConstant.USER_VO.username)

        btnQuerySend.setOnClickListener {

            // checkParams runs only when MyUtilJava.isFastClick() returns true.
            if (MyUtilJava.isFastClick()) {
                Log.e("sub", "验证参数")

                checkParams()
            }
        }

        // Visibility here reflects the image list at setup; afterwards notifyAdapter updates only
        // ivSendImg.
        if (pushImgDatas.size > 0)
            ivPushImg.visibility = View.GONE
        else
            ivPushImg.visibility = View.VISIBLE

        if (pushImgDatas.size == 3)
            ivSendImg.visibility = View.GONE
        else
            ivSendImg.visibility = View.VISIBLE

        // The add-image button offers camera or album through showBottomDialog.
        ivSendImg.setOnClickListener {
            showBottomDialog()
        }

        rlHuoWu.setOnClickListener {

            showSecondBottom("货物类型", pieceType)
        }

        rlHuoWuStatus.setOnClickListener {

            showStoneStatusBottom("货物状态", arrayListOf("现货", "预定"))
        }

        rlAddress.setOnClickListener {

            getAddress()
        }

        ivEndAddress.setOnClickListener {

            getAddress()
        }

        tvUserSaleMission.setOnClickListener {

            val bundle = Bundle()
            bundle.putString("url", "http://h5.trading.example/#/license/trading")
            RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
        }

        // Each dictionary entry's data value is appended to pieceType, which the goods type sheet
        // lists.
        val buyViewModel = ViewModelProviders.of(this).get(IssueStoneMessageViewModel::class.java)

        buyViewModel.getBuyStone()

        buyViewModel.mDatas.observe(this, Observer<List<GetSysDaDictBean>> {
            listBean.addAll(it)

            listBean.forEach {

                pieceType.add(it.data)
            }
        })

        uploadFileViewModel!!.delStatus.observe(this, Observer<String> {

        })

        // Upload reply with comma-separated paths and ids. The new ids are appended after the
        // server ids that submit already put in imgList, so kept images come first. For example,
        // kept id 12 plus a reply id of "40,41" gives imgList [12, 40, 41], so pictureOne is "12",
        // pictureTwo "40" and pictureThree "41". dataBean was created by checkParams before submit
        // could trigger this upload.
        uploadFileViewModel!!.imgDatas.observe(this,
            androidx.lifecycle.Observer<ImgPushMulBean> {

                val urls = it.filePath.split(",")

                val ids = it.id.split(",")

                // toInt throws if the reply holds an id that is not a number.
                for (i in ids.indices) {
                    imgList.add(ids[i].toInt())
                }

                // The picture fields are cleared first, so a slot no longer in imgList does not
                // keep an old id.
                dataBean!!.pictureOne = ""
                dataBean!!.pictureTwo = ""
                dataBean!!.pictureThree = ""

                for (i in imgList.indices) {

                    when (i) {

                        0 -> dataBean!!.pictureOne = imgList[i].toString()
                        1 -> dataBean!!.pictureTwo = imgList[i].toString()
                        2 -> dataBean!!.pictureThree = imgList[i].toString()
                    }
                }

                Log.e("sub", "上传参数")

                mViewModel.submit(dataBean!!)
            })

    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

    /**
     * Opens the map picker with KEY_REQUEST_CODE; the chosen place comes back through
     * onActivityResult.
     */
    private fun getAddress() {

        val intent = Intent(this, ActivityMapMainIndex::class.java)

        val customize = Customize()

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

        // The picker slides in from the bottom, and this screen gets no exit animation.
        overridePendingTransition(R.anim.slide_bottom_in, 0)
    }

    /**
     * Only a successful map pick with data is used; cancels and other requests leave the address
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data == null) return

        if (requestCode == ActivityMapMainIndex.KEY_REQUEST_CODE && resultCode == ActivityMapMainIndex.KEY_RESULT_CODE_SUCCESS) {

            // The pick is kept so that checkParams can read its region names and coordinates.
            selectPoiItem =
                data.getParcelableExtra<AddressDetail>(ActivityMapMainIndex.KEY_RESULT_DATA)

            // Province, city, district, detail and title are joined with no separators to form the
            // displayed address.
            tvChooseAddress.setText(
                selectPoiItem!!.pname.toString() +
                        selectPoiItem!!.cityname + selectPoiItem!!.adname + selectPoiItem!!.detail
                + selectPoiItem!!.title
            )
        }
    }

    /**
     * Checks run in form order, and the first failure shows a toast and returns. Values are copied
     * into dataBean as each check passes, so an early return still leaves the fields before it
     * updated.
     */
    private fun checkParams() {

        if (tvHuoWuClass.text.toString().isEmpty()) {

            RxToast.info("请选择货物类型")
            return
        }

        // A new bean is created only for a new listing; an edited one keeps the bean loaded from
        // the server.
        if (dataBean == null)
            dataBean = StoneSaleDetailBean()

        dataBean!!.goodsType = tvHuoWuClass.text.toString()

        dataBean!!.goodsStatus = tvHuoWuStatus.text.toString()

        if (tvHuoWuStatus.text.toString().isEmpty()) {

            RxToast.info("请选择货物状态")
            return
        }

        // The price is only checked for being non-empty and is stored as the raw text.
        if (etPiece.text.toString().isEmpty()) {
            RxToast.info("请输入价格")
            return
        }

        dataBean!!.goodsPrice = etPiece.text.toString()

        if (etStoneNum.text.toString().isEmpty()) {

            RxToast.info("请输入吨数")
            return
        }

        // Text that is not a number parses as 0, so "abc" and "0" are both rejected, while "0.5"
        // passes.
        if ((etStoneNum.text.toString().toFloatOrNull() ?: 0f) <= 0) {
            RxToast.info("吨数不能为0")

            return
        }

        if (tvChooseAddress.text.toString().isEmpty()) {

            RxToast.info("请选择提货地")
            return
        }

        // Origin and coordinates change only after a map pick in this session; when an edit skips
        // the picker, the loaded values stay. positionX takes the latitude and positionY the
        // longitude.
        if (selectPoiItem != null) {

            dataBean!!.placeOrigin =
                selectPoiItem!!.pname.toString() + selectPoiItem!!.cityname + selectPoiItem!!.adname
            dataBean!!.positionX = selectPoiItem!!.lat.toString()

            dataBean!!.positionY = selectPoiItem!!.lng.toString()
        }

        // The detail address is whatever the address field shows: either the joined map result or
        // the loaded placeDetails.
        dataBean!!.placeDetails = tvChooseAddress.text.toString()

        dataBean!!.goodsWeight = etStoneNum.text.toString()

        if (etUserName.text.toString().isEmpty()) {
            RxToast.info("请输入联系人姓名")
            return
        }

        dataBean!!.contacts = etUserName.text.toString()

        if (etUserPhone.text.toString().isEmpty()) {
            RxToast.info("请输入联系人手机号")
            return
        }

        // The number must pass MyUtil.isPhone, not just be non-empty.
        if (!MyUtil.isPhone(etUserPhone.text.toString())) {

            RxToast.info("请输入正确的手机号格式")
            return
        }

        dataBean!!.telephone = etUserPhone.text.toString()

        dataBean!!.describe = markEt.text.toString()

        if (!cbIsAgree.isChecked) {
            RxToast.info("请先阅读同意用户协议")
            return
        }

        submit()
    }

    /**
     * Sends deletions for removed server images, then splits the picks into ids already on the
     * server and local files. The listing is submitted either here or from the imgDatas observer.
     */
    private fun submit() {

        showLoading()

        for (del in needDelIds) {

            uploadFileViewModel!!.delFile(del)
        }

        // imgList is rebuilt on each attempt so that a second tap does not repeat ids.
        imgList.clear()

        val files = ArrayList<File>()

        for (albumFile in checkedAlbumFiles) {

            // Images already on the server carry their file id in mediaType
            if (albumFile.path.startsWith("http")) {

                imgList.add(albumFile.mediaType)
            } else {
                files.add(RxFileTool.getFileByPath(albumFile.path))
            }
        }

        Log.e("sub", "上传照片")

        // When there are files to upload, submission waits for the imgDatas reply; otherwise the
        // kept server ids fill the picture fields and the listing goes out now.
        if (!files.isEmpty()) {

            uploadFileViewModel!!.uploadFile(files)
        } else {

            dataBean!!.pictureOne = ""
            dataBean!!.pictureTwo = ""
            dataBean!!.pictureThree = ""

            for (i in imgList.indices) {

                when (i) {

                    0 -> dataBean!!.pictureOne = imgList[i].toString()
                    1 -> dataBean!!.pictureTwo = imgList[i].toString()
                    2 -> dataBean!!.pictureThree = imgList[i].toString()
                }
            }

            mViewModel.submit(dataBean!!)
        }
    }

    /**
     * Copies the loaded listing into the form. Each non-blank url, url1 and url2 becomes an image
     * whose id is read from pictureOne, pictureTwo and pictureThree with toInt, which throws on
     * text that is not a number.
     */
    private fun setData() {

        tvHuoWuClass.text = dataBean!!.goodsType

        tvHuoWuStatus.text = dataBean!!.goodsStatus

        etPiece.setText(dataBean!!.goodsPrice)

        etStoneNum.setText(dataBean!!.goodsWeight)

        tvChooseAddress.setText(dataBean!!.placeDetails)

        markEt.setText(dataBean!!.describe)

        etUserName.setText(dataBean!!.contacts)

        etUserPhone.setText(dataBean!!.telephone)

        pushImgDatas.clear()

        if (!dataBean!!.url.isBlank()) {

            val imgPushBean = ImgPushBean()

            imgPushBean.id = dataBean!!.pictureOne.toInt()

            imgPushBean.filePath = dataBean!!.url

            pushImgDatas.add(imgPushBean)

        }

        if (!dataBean!!.url1.isBlank()) {

            val imgPushBean = ImgPushBean()

            imgPushBean.id = dataBean!!.pictureTwo.toInt()

            imgPushBean.filePath = dataBean!!.url1

            pushImgDatas.add(imgPushBean)

        }

        if (!dataBean!!.url2.isBlank()) {

            val imgPushBean = ImgPushBean()

            imgPushBean.id = dataBean!!.pictureThree.toInt()

            imgPushBean.filePath = dataBean!!.url2

            pushImgDatas.add(imgPushBean)

        }

        // Loaded images go into checkedAlbumFiles with their server id as mediaType, so submit
        // treats those with "http" paths as kept rather than uploaded.
        for (imgPushBean in pushImgDatas) {

            val albumFile = AlbumFile()

            albumFile.path = imgPushBean.filePath

            albumFile.mediaType = imgPushBean.id

            checkedAlbumFiles.add(albumFile)
        }

        notifyAdapter()
    }

    /**
     * The sheet is built once and cached; later calls show the same sheet, so titleStr and datas
     * from the first call stay in use. A tap writes the label into tvHuoWuClass, marks it in the
     * adapter through resetBtn, and closes the sheet.
     */
    private fun showSecondBottom(titleStr: String, datas: List<Any>) {

        if (secondBottomDialog == null) {
            val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
            val layout =
                View.inflate(context, R.layout.layout_list_choice, null)
            val titleTv = layout.findViewById<TextView>(R.id.titleTv)
            titleTv.text = titleStr

            val subTitleTv = layout.findViewById<TextView>(R.id.subTitleTv)
            subTitleTv.text = ""

            val cancelTv = layout.findViewById<TextView>(R.id.cancelTv)
            cancelTv.setOnClickListener {
                secondBottomDialog!!.dismiss()
            }

            val listChoiceAdapter = ListChoiceAdapter(R.layout.item_list_choice, datas)

            layout.rclView.layoutManager = LinearLayoutManager(context)

            layout.rclView.adapter = listChoiceAdapter

            listChoiceAdapter.setOnItemClickListener { adapter, v, i ->

                tvHuoWuClass.text = datas[i].toString()

                listChoiceAdapter.resetBtn(datas[i].toString())

                secondBottomDialog!!.dismiss()

            }

            builder.addContentHeaderView(layout)

            secondBottomDialog = builder.build()

            secondBottomDialog!!.show()

        } else {

            secondBottomDialog!!.show()
        }
    }

    /**
     * Same cached-sheet pattern as the type sheet, here filling tvHuoWuStatus from the two fixed
     * status options.
     */
    private fun showStoneStatusBottom(titleStr: String, datas: List<Any>) {

        if (stoneStatusBottomDialog == null) {
            val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
            val layout =
                View.inflate(context, R.layout.layout_list_choice, null)
            val titleTv = layout.findViewById<TextView>(R.id.titleTv)
            titleTv.text = titleStr

            val subTitleTv = layout.findViewById<TextView>(R.id.subTitleTv)
            subTitleTv.text = ""

            val cancelTv = layout.findViewById<TextView>(R.id.cancelTv)
            cancelTv.setOnClickListener {
                stoneStatusBottomDialog!!.dismiss()
            }

            val listChoiceAdapter = ListChoiceAdapter(R.layout.item_list_choice, datas)

            layout.rclView.layoutManager = LinearLayoutManager(context)

            layout.rclView.adapter = listChoiceAdapter

            listChoiceAdapter.setOnItemClickListener { adapter, v, i ->

                tvHuoWuStatus.text = datas[i].toString()

                listChoiceAdapter.resetBtn(datas[i].toString())

                stoneStatusBottomDialog!!.dismiss()

            }

            builder.addContentHeaderView(layout)

            stoneStatusBottomDialog = builder.build()

            stoneStatusBottomDialog!!.show()

        } else {

            stoneStatusBottomDialog!!.show()
        }
    }

    /**
     * Album multi-select is limited to the free slots: with one image already chosen, up to two
     * more can be picked. New files get -1 as their id, and pushImgDatas is rebuilt from
     * checkedAlbumFiles so indices stay aligned.
     */
    private fun seclectPhoto() {

        Album.image(this)
            .multipleChoice()
            .selectCount(3 - checkedAlbumFiles.size)
            .camera(false)
            .columnCount(4)
            .onResult(object : Action<java.util.ArrayList<AlbumFile>> {
                override fun onAction(it: java.util.ArrayList<AlbumFile>) {
                    for (file in it) {
                        file.mediaType = defaultMediaTypeId
                    }

                    checkedAlbumFiles.addAll(it)

                    pushImgDatas.clear()

                    for (i in 0 until checkedAlbumFiles.size) {
                        val imgPushBean = ImgPushBean()

                        imgPushBean.filePath = checkedAlbumFiles[i].path

                        imgPushBean.id = checkedAlbumFiles[i].mediaType

                        pushImgDatas.add(imgPushBean)
                    }

                    notifyAdapter()
                }
            }).onCancel(object : Action<String> {
                override fun onAction(it: String) {

                }
            })
            .start()
    }

    /**
     * Captures one photo, compresses it and appends it like an album pick; any exception while
     * setting up the camera is only printed.
     */
    private fun takePhoto() {

        try {
            val localPath = RxFileTool.getSDCardPath() + Date().time

            Album.camera(this)
                .image()
                .onResult(object : Action<String> {
                    override fun onAction(it: String) {
                        val albumFile = AlbumFile()

                        albumFile.mediaType = defaultMediaTypeId

                        // The compressed copy is what gets uploaded. The id is left at -1, which
                        // keeps the image out of `needDelIds`.
                        val compressToFile = CompressHelper.getDefault(context).compressToFile(File(it))

                        albumFile.path = compressToFile.path

                        checkedAlbumFiles.add(albumFile)

                        pushImgDatas.clear()

                        for (i in checkedAlbumFiles.indices) {

                            val imgPushBean = ImgPushBean()

                            imgPushBean.filePath = checkedAlbumFiles[i].path

                            imgPushBean.id = checkedAlbumFiles[i].mediaType

                            pushImgDatas.add(imgPushBean)
                        }

                        notifyAdapter()
                    }
                })
                .onCancel(object : Action<String> {
                    override fun onAction(it: String) {
                    }
                })
                .start()


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The adapter is created once around the pushImgDatas list itself, so later calls only refresh
     * it after that list has been cleared and refilled. The add button hides once three images are
     * present.
     */
    private fun notifyAdapter() {

        if (mAdapter == null) {
            mAdapter = PushImgAdapter(R.layout.item_push_img, pushImgDatas)

            val layoutManager = LinearLayoutManager(context)

            layoutManager.orientation = LinearLayoutManager.HORIZONTAL

            ivPushImg.layoutManager = layoutManager

            ivPushImg.adapter = mAdapter

            mAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->

            }

            // Removing an image queues its server id for deletion when it is above 0, then drops
            // index i from both lists so they stay aligned.
            mAdapter!!.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, i ->

                when (view.id) {

                    R.id.down_Bt -> {

                        if (pushImgDatas[i].id != null && pushImgDatas[i].id!! > 0) {

                            if (!needDelIds.contains(pushImgDatas[i].id!!)) {

                                needDelIds.add(pushImgDatas[i].id!!)
                            }
                        }

                        // The size check keeps removeAt from failing if checkedAlbumFiles is
                        // shorter than the adapter list.
                        if (checkedAlbumFiles.size > i) {

                            checkedAlbumFiles.removeAt(i)
                        }

                        pushImgDatas.removeAt(i)

                        notifyAdapter()

                    }
                }
            }
        } else {

            mAdapter!!.notifyDataSetChanged()
        }

        if (pushImgDatas.size >= 3) {

            ivSendImg.visibility = View.GONE
        } else {
            ivSendImg.visibility = View.VISIBLE
        }
    }

    /**
     * Album is set up with MediaLoader before each choice. The sheet offers one camera item and
     * one album item, and it can be dismissed by cancelling.
     */
    private fun showBottomDialog() {

        Album.initialize(AlbumConfig.newBuilder(context).setAlbumLoader(MediaLoader()).build())

        BottomPopupWindow(context)
            .builder()
            .setTitle("上传图片")
            .addSheetItem("拍一张照片", Color.parseColor("#037BFF"),
                object : BottomPopupWindow.OnSheetItemClickListener {
                    override fun onClick(which: Int) {

                        takePhoto()
                    }
                })

            .addSheetItem(
                "从相册选一张", Color.parseColor("#037BFF")
            ) { seclectPhoto() }.setCanceled(true).show()
    }
}
