/*
 * initEventAndData wires the choice grids, album grid and view-model observers, then asks for both
 * dictionaries and, given an id extra, the shop. Dictionaries and shop can arrive in either order,
 * so both paths tick choices against detail. Picked images are compressed and uploaded at once,
 * with the returned ids kept in logoId and albumList. submit validates in a fixed order and sends
 * an application or an update, chosen by whether detail was set.
 */
package com.pelterio.pay.trading.ui

import android.content.Intent

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.nanchen.compresshelper.CompressHelper
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxFileTool
import com.vondear.rxtool.view.RxToast
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.pelterio.pay.R
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.trading.adapter.MultiChoiceAdapter
import com.pelterio.pay.trading.adapter.PushImgAdapter
import com.pelterio.pay.trading.bean.BusinessDetailsBean
import com.pelterio.pay.trading.bean.GetSysDaDictBean
import com.pelterio.pay.trading.bean.ImgPushBean
import com.pelterio.pay.trading.model.BusinessViewModel
import com.pelterio.pay.trading.model.BussinessDetailsViewModel
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.widget.MediaLoader
import com.zym.map.base.entity.AddressDetail
import com.zym.map.main.ActivityMapMainIndex

import kotlinx.android.synthetic.main.activity_business_move_to.*

import java.io.File

/**
 * 商家入驻: the merchant form of the trading hall (name, map address, industries, scale, hours,
 * hotline, introduction, logo, album). Pictures are uploaded as soon as they are picked. Opened
 * without extras it applies (AddBusiness); with "id" (the own shop, from BussinessDetailsActivity)
 * the shop is loaded and the form updates it. On success MoveToSuccessActivity follows.
 */
class BusinessMoveToActivity : DLBaseActivity<BusinessViewModel>() {

    /**
     * The two adapters are built on these same list objects, so the observers refill the lists in
     * place and then notify rather than replacing them.
     */
    private val industryList = ArrayList<GetSysDaDictBean>()
    private val scaleList = ArrayList<GetSysDaDictBean>()
    private val industryAdapter = MultiChoiceAdapter(R.layout.item_multi_choice, industryList)
    private val scaleAdapter = MultiChoiceAdapter(R.layout.item_multi_choice, scaleList)
    private val albumList = ArrayList<ImgPushBean>()
    private var province = ""
    private var city = ""
    private var area = ""
    private var address = ""
    private var latitude = 0.0
    private var longitude = 0.0
    private var logoId = 0
    /** The shop being edited; null when applying. */
    private var detail: BusinessDetailsBean? = null

    override fun getLayout() = R.layout.activity_business_move_to

    override fun getTitleStr() = "商家入驻"

    override fun initEventAndData() {
        // Scale is single choice in effect: submit uses only the first ticked scale entry.
        scaleAdapter.checkedSize = 1
        showChoices(rvIndustry, industryAdapter)
        showChoices(rvScale, scaleAdapter)
        rvAlbum.layoutManager = GridLayoutManager(context, 3)
        val albumAdapter = PushImgAdapter(R.layout.item_push_img, albumList)
        rvAlbum.adapter = albumAdapter
        albumAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.down_Bt) {
                // Removing the entry drops its id from the album string built in submit; nothing
                // else happens to the uploaded picture here.
                albumList.removeAt(position)
                albumAdapter.notifyDataSetChanged()
            }
        }

        mViewModel.sysDatas.observe(this, Observer {
            industryList.clear()
            industryList.addAll(it)
            // If the shop details arrived first, detail is already set and its comma-separated
            // industry names are ticked now; if not, detail is null and fill ticks them later.
            checkByName(industryAdapter, industryList, detail?.industry?.split(","))
        })
        mViewModel.scaleDatas.observe(this, Observer {
            scaleList.clear()
            scaleList.addAll(it)
            checkByName(scaleAdapter, scaleList, detail?.businessScale?.let { s -> listOf(s) })
        })
        mViewModel.logoDatas.observe(this, Observer {
            // Only the first id and path of the comma-joined result are used, and the id must
            // parse as an int.
            logoId = it.id.split(",")[0].toInt()
            Glide.with(this).load(it.filePath.split(",")[0]).into(ivLogo)
        })
        mViewModel.imgDatas.observe(this, Observer {
            // Ids and paths are paired by index and appended to the pictures already held; a
            // missing path becomes empty, so ids "5,6" with path "a.jpg" add (5, a.jpg) and (6,
            // empty).
            val ids = it.id.split(",")
            val paths = it.filePath.split(",")
            for (i in ids.indices) {
                val img = ImgPushBean()
                img.id = ids[i].toInt()
                img.filePath = paths.getOrElse(i) { "" }
                albumList.add(img)
            }
            albumAdapter.notifyDataSetChanged()
        })
        mViewModel.businessStatus.observe(this, Observer {
            RxToast.success("提交成功")
            RxActivityTool.skipActivityAndFinish(context, MoveToSuccessActivity::class.java)
        })
        mViewModel.getSysData()
        mViewModel.getScale()

        if (intent.hasExtra("id")) {
            // getIntExtra gives -1 when the id is absent or not an int, and any id at or below 0
            // is sent as an empty string.
            val id = intent.getIntExtra("id", -1)
            val detailsViewModel = addViewModel<BussinessDetailsViewModel>()
            detailsViewModel.mDatas.observe(this, Observer { fill(it) })
            detailsViewModel.getBusinessDetails(if (id > 0) id.toString() else "")
        }

        rlAddress.setOnClickListener {
            startActivityForResult(Intent(this, ActivityMapMainIndex::class.java), ActivityMapMainIndex.KEY_REQUEST_CODE)
            overridePendingTransition(R.anim.slide_bottom_in, 0)
        }
        ivLogo.setOnClickListener { pickImages(true, 1) }
        ivAddAlbum.setOnClickListener {
            // Caps the album at MAX_ALBUM: with 4 pictures held, the picker allows at most 2 more.
            if (albumList.size >= MAX_ALBUM) {
                RxToast.info("最多上传${MAX_ALBUM}张图片")
            } else {
                pickImages(false, MAX_ALBUM - albumList.size)
            }
        }
        btnSubmit.setOnClickListener { submit() }
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

    private fun showChoices(rv: RecyclerView, adapter: MultiChoiceAdapter) {
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.adapter = adapter
    }

    /** Ticks the dictionary entries whose text is in [names] (the shop being edited). */
    private fun checkByName(adapter: MultiChoiceAdapter, list: List<GetSysDaDictBean>, names: List<String>?) {
        for (bean in list) {
            // Matches by display text but stores ticks by dictionary id as a string; existing
            // ticks are never cleared here.
            if (names != null && names.contains(bean.data)) adapter.choiceMap[bean.dataDictId.toString()] = true
        }
        adapter.notifyDataSetChanged()
    }

    private fun checked(adapter: MultiChoiceAdapter, list: List<GetSysDaDictBean>) =
        list.filter { adapter.choiceMap[it.dataDictId.toString()] == true }

    private fun fill(bean: BusinessDetailsBean) {
        detail = bean
        etShopName.setText(bean.shopName)
        province = bean.province
        city = bean.city
        area = bean.area
        address = bean.address
        latitude = RxDataTool.stringToDouble(bean.latitude)
        longitude = RxDataTool.stringToDouble(bean.longitude)
        tvAddress.text = bean.address
        etBusinessHours.setText(bean.businessHours)
        etHotline.setText(bean.consumerHotline)
        etIntroduction.setText(bean.introduction)
        logoId = bean.logo
        Glide.with(this).load(bean.logoPath).into(ivLogo)
        // The shop's own album replaces whatever is held, so pictures added before the details
        // loaded are dropped.
        albumList.clear()
        albumList.addAll(bean.companyAlbumExt)
        rvAlbum.adapter?.notifyDataSetChanged()
        // Ticks only entries already loaded; when the lists are still empty, the dictionary
        // observers do it later because detail is now set.
        checkByName(industryAdapter, industryList, bean.industry.split(","))
        checkByName(scaleAdapter, scaleList, listOf(bean.businessScale))
    }

    /** Album pick (the camera tile takes a new photo); every picture is compressed and uploaded. */
    private fun pickImages(logo: Boolean, count: Int) {
        Album.initialize(AlbumConfig.newBuilder(context).setAlbumLoader(MediaLoader()).build())
        Album.image(this)
            .multipleChoice()
            .selectCount(count)
            .camera(true)
            .columnCount(4)
            .onResult { result ->
                val files = ArrayList<File>()
                for (file in result) {
                    // Each picked file is compressed to a new file, and the whole batch goes to
                    // one upload call together with the logo flag.
                    files.add(CompressHelper.getDefault(context).compressToFile(RxFileTool.getFileByPath(file.path)))
                }
                mViewModel.uploadFile(files, logo)
            }
            .start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores results from other requests, cancelled picks and missing data, leaving the
        // previous address untouched.
        if (data == null || requestCode != ActivityMapMainIndex.KEY_REQUEST_CODE
            || resultCode != ActivityMapMainIndex.KEY_RESULT_CODE_SUCCESS) return
        val addr = data.getParcelableExtra<AddressDetail>(ActivityMapMainIndex.KEY_RESULT_DATA) ?: return
        province = addr.pname
        city = addr.cityname
        area = addr.adname
        // Parts are joined with no separator, so province P, city C, district A, detail D and
        // title T give PCADT.
        address = addr.pname + addr.cityname + addr.adname + addr.detail + addr.title
        latitude = addr.lat
        longitude = addr.lng
        tvAddress.text = address
    }

    private fun submit() {
        val industries = checked(industryAdapter, industryList)
        val scale = checked(scaleAdapter, scaleList).firstOrNull()
        // Checks run top to bottom and only the first failure is shown; hours, introduction, scale
        // and album may be empty.
        when {
            etShopName.text.toString().trim().isEmpty() -> RxToast.info("请输入商家名称")
            // A zero coordinate, as before any map pick or loaded shop, fails this check, and so
            // does any negative one.
            address.isEmpty() || latitude <= 0.0 || longitude <= 0.0 -> RxToast.info("请选择商家地址")
            industries.isEmpty() -> RxToast.info("请选择所属行业")
            etHotline.text.toString().trim().isEmpty() -> RxToast.info("请输入联系电话")
            logoId <= 0 -> RxToast.info("请上传商家logo")
            !MyUtilJava.isFastClick() -> return
            else -> {
                val name = etShopName.text.toString().trim()
                // Names and ids are joined from the same ordered list, so the nth name matches the
                // nth id.
                val industry = industries.joinToString(",") { it.data }
                val industryId = industries.joinToString(",") { it.dataDictId.toString() }
                val album = albumList.joinToString(",") { it.id.toString() }
                val scaleName = scale?.data ?: ""
                // The 1-based position of the scale in its list: the third entry gives 3, and no
                // scale gives 0 with an empty name.
                val scaleSort = if (scale == null) 0 else scaleList.indexOf(scale) + 1
                val hours = etBusinessHours.text.toString()
                val hotline = etHotline.text.toString().trim()
                val intro = etIntroduction.text.toString()
                // detail is set only by fill, so a loaded shop is updated under its own id and
                // anything else is a new application.
                if (detail == null) {
                    mViewModel.AddBusiness(name, province, city, area, address, longitude, latitude, industry,
                        scaleName, hours, hotline, intro, logoId, album, industryId, scaleSort)
                } else {
                    mViewModel.upDateBusiness(name, province, city, area, address, longitude, latitude, industry,
                        scaleName, hours, hotline, intro, logoId, album, industryId, scaleSort, detail!!.id.toInt())
                }
            }
        }
    }

    companion object {
        /**
         * Upper bound on album pictures, used both for the add-button check and the picker count.
         */
        const val MAX_ALBUM = 6
    }
}
