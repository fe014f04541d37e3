/*
 * Shows an electronic weighing ticket for one order, passed in as JSON under the "data" extra, and
 * lets the user save the rendered ticket to the gallery. init decodes the order, asks the
 * ElecNotePresenter to create the ticket and fills the text views. The view callback setQrCodePath
 * then draws the QR code into qrCodeIv. The save button requests storage permissions, snapshots
 * rotationLv into a PNG under getSDPath, inserts it into MediaStore and broadcasts a media scan.
 */
package com.pelterio.pay.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.util.QMUIDrawableHelper
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.MyOrderVo
import com.pelterio.pay.presenter.ElecNotePresenter
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.util.RxQRCode
import com.pelterio.pay.view.ElecNoteView
import kotlinx.android.synthetic.main.activity_elec_note.*
import java.io.File
import java.io.FileNotFoundException

class ElecNoteActivity : BaseActivity<ElecNoteView,ElecNotePresenter>(),ElecNoteView{

    /**
     * This is null until init decodes the extra. setData dereferences it with !!, so it must run
     * only after a non-null decode, which the let in init ensures.
     */
    private var orderVo: MyOrderVo.DataBean?=null

    override fun getLayout(): Int {
        return R.layout.activity_elec_note
    }

    override fun error() {
        RxActivityTool.finishActivity()
    }

    override fun refreData() {

    }

    override fun initPresenter(): ElecNotePresenter {
        return ElecNotePresenter()
    }

    override fun getTitleStr(): String {
        return "电子磅单"
    }

    override fun initEventAndData() {

    }
    override fun loadMore() {

    }

    override fun init(savedInstanceState: Bundle?) {
        // The !! throws if the intent has no extras. If toObj yields null, the let below skips
        // both the presenter call and setData.
        orderVo = GsonBinder.toObj(intent.extras!!.getString("data"),MyOrderVo.DataBean::class.java)
        orderVo?.let {
            // The presenter call comes before the text fields are filled. The QR code arrives
            // separately through setQrCodePath.
            mPresenter!!.createElecNote(it)
            setData()
        }

        savePicBtn.setOnClickListener {
            XXPermissions.with(context).permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(object: OnPermission{
                        override fun hasPermission(granted: MutableList<String>, all: Boolean) {
                            // This captures rotationLv as it is drawn at tap time, so the QR image
                            // is in the picture only if it has already been set.
                            val bmp = QMUIDrawableHelper.createBitmapFromView(rotationLv)
                            // getSDPath ends with a separator, so this gives e.g.
                            // <dir>/1234567890123.png. The millisecond stamp keeps repeated saves
                            // from overwriting each other.
                            val pathImage = getSDPath() + RxTimeTool.getCurTimeMills() + ".png"
                            if (RxImageTool.save(bmp, pathImage, Bitmap.CompressFormat.PNG)) {
                                // The success toast is shown only after the gallery insert
                                // succeeds.
                                val file = File(pathImage)
                                try {
                                    // insertImage copies the file into the gallery and returns
                                    // null on failure. An unreadable file raises
                                    // FileNotFoundException instead. Both paths show the same
                                    // error toast.
                                    if (MediaStore.Images.Media.insertImage(contentResolver,
                                            file.absolutePath, file.name, null) != null) {
                                        RxToast.success("成功保存到相册")
                                    } else {
                                        RxToast.error("保存到相册失败")
                                    }
                                } catch (e: FileNotFoundException) {
                                    Log.i("Exception Msg", Log.getStackTraceString(e))
                                    RxToast.error("保存到相册失败")
                                }

                                // The scan broadcast is sent whenever the PNG was written, whether
                                // or not the gallery insert worked. If save returns false, no
                                // toast or broadcast happens.
                                sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.parse("file://$pathImage")))
                            }
                        }

                        override fun noPermission(denied: MutableList<String>, never: Boolean) {
                            // Only a permanent denial gets a response: a toast and a jump to the
                            // permission settings for the denied list. An ordinary denial is
                            // silent.
                            if(never){
                                RxToast.info("请打开储存权限")
                                XXPermissions.startPermissionActivity(context,denied)
                            }
                        }

                    })
        }
    }

    // App-specific external files dir when mounted, otherwise internal files dir
    fun getSDPath(): String {
        // Even when storage is mounted, getExternalFilesDir can return null, hence the second
        // check before falling back.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val externalFilesDir = context.getExternalFilesDir(null)
            if (externalFilesDir != null) {
                return externalFilesDir.absolutePath + File.separator
            }
        }
        return context.filesDir.absolutePath + File.separator
    }

    @SuppressLint("SetTextI18n")
    private fun setData(){
        // Each line is a fixed label plus the field. Through the string template, a null field
        // prints as the text "null".
        orderNumTv.text = "凭证单号：${orderVo!!.orderNo}"
        timeTv.text = "时间：${orderVo!!.outTime}"
        customerNameTv.text = "客户名称：${orderVo!!.customerName}"
        stoneNameTv.text = "物料名称：${orderVo!!.stoneName}"
        maoTv.text = "毛   重：${orderVo!!.grossWeight}吨"
        piTv.text = "皮   重：${orderVo!!.tareWeight}吨"
        jingTv.text = "净   重：${orderVo!!.weight}吨"
        plateNumTv.text = "车牌号码：${orderVo!!.plateNumber}"
        // The remark and measurer lines get their labels only; no order field fills them.
        markTv.text = "备注说明："
        jlPersonNameTv.text = "计量员："
        facNameTv.text = orderVo!!.facName
    }

    override fun setQrCodePath(filepath: String?) {
        // The !! throws if the presenter passes a null path.
        RxQRCode.createQRCode(filepath!!,qrCodeIv)
    }
}
