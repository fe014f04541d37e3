/*
 * Shows paged export records from the presenter and turns a tapped record into an .xls report that
 * is either shared or previewed. A tap on tvSend or tvCheck requests storage permissions, then
 * asks the presenter for that record's orders. The presenter answers through checkSuccess, which
 * fills orderList and calls exportExcel, and exportExcel sets fileName. The share and preview
 * steps both read fileName afterwards, so exportExcel must run before them. The page counter and
 * beanList are shared by the paging callbacks and the adapter.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.android.utils.Logger
import cn.jiguang.share.wechat.Wechat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxFileTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.DaoChuAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.OrderExcel
import com.pelterio.pay.presenter.DaoChuPresenter
import com.pelterio.pay.util.ExcelUtil
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.view.DaoChuView
import com.pelterio.pay.widget.ShareDialog
import kotlinx.android.synthetic.main.activity_dao_chu_list.*
import java.io.File
import java.text.SimpleDateFormat

class DaoChuListActivity : BaseActivity<DaoChuView, DaoChuPresenter>(), DaoChuView {
    /**
     * Folder object for the export directory, assigned on each exportExcel call.
     */
    private var file: File?= null
    /**
     * Rows for the spreadsheet, rebuilt from scratch by every getRecordData call.
     */
    private var recordList: ArrayList<ArrayList<String?>?>? = null
    /**
     * Running totals, reset to zero at the start of getRecordData and summed over orderList.
     */
    var newWeight=0.0
    var totalPrice=0.0
    private var customDialog: ShareDialog? = null
    /**
     * Orders of the record being exported, replaced wholesale in checkSuccess.
     */
    private var orderList: ArrayList<OrderExcel> = ArrayList()
    /**
     * Twelve column headers; each row built in getRecordData has twelve cells in this same order.
     */
    private val title = arrayOf(
        "订单编号",
        "厂区名称",
        "车牌号",
        "司机姓名",
        "料类名称",
        "单价",
        "吨数",
        "订单金额",
        "进场时间",
        "出场时间",
        "订单状态",
        "备注"
    )
    /**
     * One-based page index, raised by loadMore and reset to 1 by refreData.
     */
    var page = 1
    /**
     * Full path of the last generated file; null until exportExcel has run once.
     */
    private var fileName: String? = null
    /**
     * The adapter keeps this same list instance, so clearing or adding to it and then notifying
     * updates the view.
     */
    var beanList = ArrayList<OrderExcel>()
    var mAdapter: DaoChuAdapter? = null

    override fun getLayout(): Int {
        return R.layout.activity_dao_chu_list
    }

    override fun getTitleStr(): String {
        return "导出记录"
    }

    override fun initPresenter(): DaoChuPresenter {
        return DaoChuPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Loads the first page on creation; the results come back through findListSuccess.
        mPresenter.statisticalelectPage(page)
    }

    override fun initEventAndData() {

    }
    /**
     * 用 X5 文件浏览器打开文件
     * @param path 文件路径
     */
    private fun openOtherFile(path: String) {
        // Options handed to the X5 reader as plain strings; the result callback is left empty.
        val params: HashMap<String, String> = HashMap()
        params["style"] = "1"
        params["local"] = "false"
        "#ff8b3d".also { params["topBarBgColor"] = it }
        QbSdk.openFileReader(this, path, params, ValueCallback<String> { })
    }
    /**
     * 加载更多
     */
    override fun loadMore() {
        // Incremented before the request, so findListSuccess appends the new page instead of
        // clearing.
        page++
        mPresenter.statisticalelectPage(page)
    }

    /**
     * 刷新数据
     */
    override fun refreData() {
        // Resetting to 1 makes findListSuccess clear beanList before adding the fresh results.
        page=1
        mPresenter.statisticalelectPage(page)
    }

    /**
     * 刷新列表
     */
    private fun notifyAdapter(){
        // The first call builds the adapter, layout manager and listeners; later calls only
        // refresh the existing adapter.
        if (mAdapter == null) {
            mAdapter = DaoChuAdapter(R.layout.item_daochu_list, beanList)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            rclView.hasFixedSize()
            rclView.isNestedScrollingEnabled = false
            mAdapter!!.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position -> }
            // Both child buttons follow the same permission flow and differ only in the type
            // string, "send" or "check", which checkSuccess uses to choose between sharing and
            // previewing.
            mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                when(view.id){
                    R.id.tvSend->{
                        RxToast.info("正在生成，请稍等")
                        if (MyUtilJava.isFastClick()) {
                            XXPermissions.with(context)
                                .permission(Permission.READ_EXTERNAL_STORAGE)
                                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                                .request(object : OnPermission {
                                    override fun hasPermission(
                                        granted: MutableList<String>,
                                        all: Boolean
                                    ) {
                                        // position indexes beanList as it is when permission is
                                        // granted.
                                        mPresenter.orderSummaryList(beanList[position], "send")
                                    }

                                    override fun noPermission(denied: List<String>, never: Boolean) {
                                        // Only a permanent denial shows a toast and opens the
                                        // permission settings page; an ordinary denial does
                                        // nothing.
                                        if (never) {
                                            RxToast.info("请打开储存权限")
                                            XXPermissions.startPermissionActivity(
                                                context,
                                                denied
                                            )
                                        }
                                    }

                                })
                        }
                    }
                    R.id.tvCheck->{
                        RxToast.info("正在生成，请稍等")
                        if (MyUtilJava.isFastClick()) {
                            XXPermissions.with(context)
                                .permission(Permission.READ_EXTERNAL_STORAGE)
                                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                                .request(object : OnPermission {
                                    override fun hasPermission(
                                        granted: MutableList<String>,
                                        all: Boolean
                                    ) {
                                        mPresenter.orderSummaryList(beanList[position], "check")
                                    }

                                    override fun noPermission(denied: List<String>, never: Boolean) {
                                        if (never) {
                                            RxToast.info("请打开储存权限")
                                            XXPermissions.startPermissionActivity(
                                                context,
                                                denied
                                            )
                                        }
                                    }

                                })
                        }
                    }
                }
            }
            // Shown while beanList is empty.
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else
            mAdapter!!.notifyDataSetChanged()
    }

    /**
     * 生成Excel文件
     */
     fun exportExcel(){
        // Builds a path such as <app dir>/Recordzydl/<yyyy-MM-dd HH-mm-ss>统计报表.xls; the time part
        // uses hyphens, so the file name has no colons.
        fileName = getSDPath() + "/Recordzydl/" + RxTimeTool.getCurTimeString(SimpleDateFormat("yyyy-MM-dd HH-mm-ss")) + "统计报表.xls"
        file = File("${getSDPath()}/Recordzydl")
         // The directory has to exist before initFile creates the file inside it.
         makeDir(file!!)
        RxFileTool.initFile(fileName)
        // Writes the header row first; writeObjListToExcel then adds the data rows and the summary
        // row.
        ExcelUtil.initExcel(fileName,title)
        ExcelUtil.writeObjListToExcel(getRecordData(),fileName,this)
    }
    /**
     * 将订单数据集合转化成 ArrayList<ArrayList<String>>，末行为汇总
     * @return
     */
    private fun getRecordData(): java.util.ArrayList<java.util.ArrayList<String?>?> {
        // A new list on every call keeps repeated exports from stacking up old rows.
        recordList = java.util.ArrayList()
         newWeight=0.0
         totalPrice=0.0
        for (i in 0 until orderList.size) {
            val excel=orderList[i]
            val beanList = java.util.ArrayList<String?>()
            beanList.add(excel.orderNo)
            beanList.add(excel.factoryName)
            beanList.add(excel.plateNumber)
            beanList.add(excel.driverName)
            beanList.add(excel.stoneName)
            beanList.add(excel.price)
            beanList.add(excel.netWeight)
            beanList.add(excel.totalPrice)
            // The times are parsed with toLong, so a non-numeric inTime or outTime throws
            // NumberFormatException.
            beanList.add(RxTimeTool.milliseconds2String(excel.inTime.toLong()))
            beanList.add(RxTimeTool.milliseconds2String(excel.outTime.toLong()))
            // Only status "4" and "-1" get a label; any other status leaves the cell empty.
            when(excel.status){
                "4"->{
                    beanList.add("已完成")
                }
                "-1"->{
                    beanList.add("已作废")
                }
                else->{
                    beanList.add("")
                }
            }
            beanList.add(excel.dispositon)
            recordList!!.add(beanList)
            // Example: netWeight values "12.5" and "7.5" add up to newWeight 20.0, which
            // format2Decimals then formats for the summary row.
            newWeight += RxDataTool.stringToDouble(excel.netWeight)
            totalPrice += RxDataTool.stringToDouble(excel.totalPrice)
        }
        // The summary row also has twelve cells; the totals sit in the seventh and eighth cells,
        // under the 吨数 and 订单金额 headers.
        val beanList = java.util.ArrayList<String?>()
        beanList.add("")
        beanList.add("")
        beanList.add("")
        beanList.add("")
        beanList.add("")
        beanList.add("")
        beanList.add("汇总吨数："+RxDataTool.format2Decimals(newWeight.toString()))
        beanList.add("汇总金额："+RxDataTool.format2Decimals(totalPrice.toString()))
        beanList.add("")
        beanList.add("")
        beanList.add("")
        beanList.add("")
        recordList!!.add(beanList)
        return recordList!!
    }
    /**
     * 获取SD path路径
     * @return
     */
    private fun getSDPath(): String {
        // Uses the app-specific external directory when storage is mounted and that directory is
        // available, and otherwise the internal files directory; both results end with a
        // separator.
        var sdDir: File? = null
        val sdCardExist = Environment.getExternalStorageState() ==
                Environment.MEDIA_MOUNTED //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = context.getExternalFilesDir(null) //获取应用外部文件目录
            if (sdDir != null) {
                return sdDir.absolutePath + File.separator
            }
        }
        sdDir = context.filesDir
        return sdDir.absolutePath + File.separator
    }

    fun makeDir(dir: File) {
        // Recurses up to the first existing ancestor and then creates each missing level from the
        // top down, ending with dir itself.
        if (!dir.parentFile.exists()) {
            makeDir(dir.parentFile)
        }
        dir.mkdir()
    }

    override fun findListSuccess(t: MutableList<OrderExcel>) {
       // Page 1 replaces the list; any later page is appended to it.
       if (page==1)
           beanList.clear()
        beanList.addAll(t)
        notifyAdapter()
    }

    override fun checkSuccess(t: MutableList<OrderExcel>,type:String) {
        // The export runs synchronously here, so fileName is set before the share or preview below
        // reads it.
        orderList.clear()
        orderList.addAll(t)
        exportExcel()
        if (type=="send"){
            showShareDialog()
        }else{
            //预览
            openOtherFile(fileName!!)
        }
    }

    private fun showShareDialog() {
        // Registers the cancel button and the share-target views as the clickable items; clicks
        // are sent to the listener set below.
        customDialog =
            ShareDialog(context, R.layout.dialog_share_one,intArrayOf(R.id.btn_cancel,R.id.weixinLl,R.id.pyqLl,R.id.qqLl,R.id.smsLl) , 0, true, true, Gravity.BOTTOM)
        customDialog!!.setOnDialogItemClickListener { dialog, view ->
            when (view.id) {
                // Shares only after the WeChat availability check passes; otherwise a toast asks
                // the user to install WeChat or grant app-list access.
                R.id.weixinLl -> {
                    if (MyUtilJava.isWeixinAvilible(context)) {
                        ShareFileToWeiXin()
                    } else {
                        RxToast.info("请先安装微信客户端或者打开读取已安装应用列表权限")
                    }
                }
                R.id.pyqLl -> {
                    if (!MyUtilJava.isWeixinAvilible(context)) {
                        RxToast.info("请先安装微信客户端或者打开读取已安装应用列表权限")
                    }
                }
                R.id.btn_cancel->{
                    dialog.dismiss()
                }
            }
        }
        customDialog!!.setCancelable(true)
        customDialog!!.show()
    }

    private fun ShareFileToWeiXin() {
        val shareParams = ShareParams()
        // 7: 文件分享
        shareParams.shareType = 7
        // Shares the file written by the most recent exportExcel call.
        shareParams.filePath = fileName
        JShareInterface.share(Wechat.Name, shareParams, mShareListener)
    }
    private val mShareListener =
        object : PlatActionListener {
            override fun onComplete(platform: Platform, action: Int, data: java.util.HashMap<String, Any>) {
                // Each outcome is posted to handler as a message, so the toast is shown on the
                // handler's thread and not on the callback's thread.
                if (handler != null) {
                    val msg = handler.obtainMessage()
                    msg.obj = "分享成功"
                    handler.sendMessage(msg)
                }
            }

            override fun onError(platform: Platform, action: Int, errorCode: Int, error: Throwable) {
                Logger.e(TAG, "error:" + errorCode + ",msg:" + error)
                if (handler != null) {
                    val msg = handler.obtainMessage()
                    msg.obj = "分享失败:" + error.message + "---" + errorCode
                    handler.sendMessage(msg)
                }
            }

            override fun onCancel(platform: Platform, action: Int) {
                if (handler != null) {
                    val msg = handler.obtainMessage()
                    msg.obj = "分享取消"
                    handler.sendMessage(msg)
                }
            }
        }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. The
     * listener above reads this field only when a callback fires, after construction, so it is
     * already set by then.
     */
    private val handler: Handler =
        object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                RxToast.info(msg.obj.toString())
            }
        }


    /**
     * These view callbacks do nothing in this activity.
     */
    override fun daochuSuccess() {

    }

    override fun timeOut() {

    }

    override fun getSuccessBack(t: String) {

    }

}
