/*
 * Collects identity details for real-name verification: name, ID number, phone, SMS code, address
 * and an ID-card photo. A photo taken with the camera or picked from the album is compressed,
 * Base64-encoded and passed to the presenter's cardIdentify. When recognition succeeds,
 * cardidSuccess fills the form and stores carUrl. Submitting checks each field in turn and then
 * calls realName, and applySuccess broadcasts a refresh event and moves to the result screen. A
 * code request starts a countdown only once the presenter reports success, and that timer is
 * cancelled in onDestroy.
 */
package com.pelterio.pay.activity

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.nanchen.compresshelper.CompressHelper
import com.qmuiteam.qmui.layout.QMUIButton
import com.qmuiteam.qmui.layout.QMUIRelativeLayout
import com.siberiadante.customdialoglib.BottomPopupWindow
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxFileTool
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.RxRegTool
import com.vondear.rxtool.view.RxToast
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.yanzhenjie.album.AlbumFile
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.CardIdentifyBean
import com.pelterio.pay.bean.RealNameReFreBean
import com.pelterio.pay.presenter.RealNameActivityPresenter
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.view.RealNameActivityView
import com.pelterio.pay.widget.InputEditTextView
import com.pelterio.pay.widget.MediaLoader
import com.pelterio.pay.widget.RealNameTipDialog
import java.io.File
import java.util.ArrayList

class RealNameActivity : BaseActivity<RealNameActivityView, RealNameActivityPresenter?>(), RealNameActivityView {
    /**
     * Presenter callback for a recognized card. It stores cardUrl in carUrl, which the submit
     * check requires to be non-empty, copies name, number and address into the form, and reveals
     * rlSendImg, which also opens the photo picker.
     */
    override fun cardidSuccess(t: CardIdentifyBean) {
        carUrl = t.cardUrl
        findViewById<InputEditTextView>(R.id.nameEt).inputText = t.name
        findViewById<InputEditTextView>(R.id.idCardEt).inputText = t.num
        findViewById<InputEditTextView>(R.id.idAddress).inputText = t.address
        findViewById<RelativeLayout>(R.id.rlSendImg).visibility = View.VISIBLE
    }

    /**
     * Posts RealNameReFreBean on the default RxBus for any subscribers, then skipActivityAndFinish
     * opens AskLoanResultActivity and finishes this one, so Back does not return to the filled
     * form.
     */
    override fun applySuccess() {
        RxBus.getDefault().post(RealNameReFreBean())
        RxActivityTool.skipActivityAndFinish(context, AskLoanResultActivity::class.java)
    }

    /**
     * The countdown starts only after the presenter reports the code as sent, so a failed send
     * leaves getCodeTv enabled for a retry.
     */
    override fun sendMessageSuccess() {
        countDown()
    }

    /**
     * Kept so onDestroy can cancel it; each countDown call replaces it with a new timer.
     */
    var timer: CountDownTimer? = null

    override fun initPresenter(): RealNameActivityPresenter? {
        return RealNameActivityPresenter()
    }

    override fun refreData() {}
    override fun loadMore() {}
    override fun getLayout(): Int {
        return R.layout.activity_real_name
    }

    override fun init(savedInstanceState: Bundle?) {
        // Pre-fills the phone with the logged-in username; the !! operators make init throw if
        // AppConstant.USER_VO or its username is null.
        findViewById<InputEditTextView>(R.id.phoneEt).inputText = AppConstant.USER_VO!!.username!!
        findViewById<QMUIButton>(R.id.authBtn).setOnClickListener {
            val name = findViewById<InputEditTextView>(R.id.nameEt).inputText
            if (name.isEmpty()){
                RxToast.info("请输入姓名")
                return@setOnClickListener
            }
            val idCard = findViewById<InputEditTextView>(R.id.idCardEt).inputText
            if (idCard.isEmpty()){
                RxToast.info("请输入身份证号")
                return@setOnClickListener
            }
            val phone = findViewById<InputEditTextView>(R.id.phoneEt).inputText

            if (phone.isEmpty()){
                RxToast.info("请输入手机号")
                return@setOnClickListener
            }
            // The phone must be exactly 11 characters and start with "1"; a 10-character value or
            // one starting with "2" is rejected here.
            if (phone.length != 11 || !phone.startsWith("1")){
                RxToast.info("请输入正确的手机号")
                return@setOnClickListener
            }
            // The code is read from a plain EditText, unlike the other fields, which are
            // InputEditTextView widgets.
            val code = findViewById<EditText>(R.id.codeTv).text.toString()
            if (code.isEmpty()){
                RxToast.info("请输入验证码")
                return@setOnClickListener
            }
            val address = findViewById<InputEditTextView>(R.id.idAddress).inputText
            if (address.isEmpty()){
                RxToast.info("请输入住址")
                return@setOnClickListener
            }
            // carUrl is only set by cardidSuccess, so submission is blocked until a photo has been
            // recognized, even if every field was typed by hand.
            if (carUrl == ""){
                RxToast.info("请上传照片 ")
                return@setOnClickListener
            }
            // The request goes out only when isFastClick() returns true; otherwise the click is
            // dropped after all checks have passed, with no toast.
            if (MyUtilJava.isFastClick()){
                mPresenter!!.realName(name,idCard,phone,code,address,carUrl)
            }
        }

        findViewById<ImageView>(R.id.ivToPhoto).setOnClickListener {
            showBottomDialog()
        }
        findViewById<RelativeLayout>(R.id.rlSendImg).setOnClickListener {
            showBottomDialog()
        }
    }

    private fun showBottomDialog() {
        // The Album library is configured with MediaLoader every time the sheet opens, before
        // either takePhoto or seclectPhoto calls into Album.
        Album.initialize(AlbumConfig.newBuilder(context)
                .setAlbumLoader(MediaLoader())
                .build())
        val window = BottomPopupWindow(context).builder()
        window.setTitle("上传图片")
        window.addSheetItem("拍一张照片", Color.parseColor("#037BFF"),
                        object : BottomPopupWindow.OnSheetItemClickListener {
                            override fun onClick(which: Int) {
                                //拍照
                                takePhoto()
                            }
                        })
                .addSheetItem("从相册选一张", Color.parseColor("#037BFF"),
                        object : BottomPopupWindow.OnSheetItemClickListener {
                            override fun onClick(which: Int) {
                                //相册
                                seclectPhoto()

                            }
                        })
                .setCanceled(true)
                .show()
    }

    /**
     * Opens a single-choice, four-column album grid with no camera tile. Single choice means it[0]
     * is the one picked file. It is compressed, its bitmap is Base64-encoded for recognition, and
     * the same bitmap is shown in ivToPhoto whatever the recognition result.
     */
    private fun seclectPhoto() {
        Album.image(this) // Image selection.
                .singleChoice()
                .camera(false)
                .columnCount(4)
                .onResult(Action<ArrayList<AlbumFile>> {
                    val file = CompressHelper.getDefault(context)
                            .compressToFile(File(it[0].path))
                    mPresenter!!.cardIdentify(MyUtilJava.bitmapToBase64(RxImageTool.getBitmap(file)))

                    Glide.with(this).load(RxImageTool.getBitmap(file)).into(findViewById<ImageView>(R.id.ivToPhoto))

                })
                .onCancel(
                        Action<String> {
                        }

                ).start()
    }

    /**
     * Camera counterpart of seclectPhoto: the captured path is compressed, sent for recognition
     * and previewed the same way. Exceptions thrown while building or starting the request are
     * printed and swallowed.
     */
    private fun takePhoto() {
        try {
            val file = RxFileTool.getSDCardPath() + System.currentTimeMillis()

            // Take camera.
            Album.camera(this)
                    .image() // Image capture.
                    .onResult(Action<String> {
                        val file = CompressHelper.getDefault(context)
                                .compressToFile(File(it))
                        mPresenter!!.cardIdentify(MyUtilJava.bitmapToBase64(RxImageTool.getBitmap(file)))
                        Glide.with(this).load(RxImageTool.getBitmap(file)).into(findViewById<ImageView>(R.id.ivToPhoto))
                    })
                    .onCancel(
                            Action<String> {
                            }

                    )
                    .start()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initEventAndData() {

        findViewById<InputEditTextView>(R.id.idCardEt).setOnInputEditTextViewClickListener(object : InputEditTextView.OnInputEditTextViewClickListener {
            override fun rightIconClick() {
                findViewById<InputEditTextView>(R.id.idCardEt).clearInput()
            }

            // When the ID field loses focus with text in it, RxRegTool.IDCardValidate checks the
            // number, and any message other than "有效" is shown as the field's error.
            override fun focusChangeListener(string: String?, hasFocus: Boolean) {
                if (!hasFocus && string!!.isNotEmpty()) {
                    val msg = RxRegTool.IDCardValidate(findViewById<InputEditTextView>(R.id.idCardEt).inputText)
                    if (msg != "有效") findViewById<InputEditTextView>(R.id.idCardEt).showError(msg)
                }
            }

        })

        findViewById<InputEditTextView>(R.id.phoneEt).setOnInputEditTextViewClickListener(object : InputEditTextView.OnInputEditTextViewClickListener {
            override fun rightIconClick() {
                RealNameTipDialog(context).show()
            }

            override fun focusChangeListener(string: String?, hasFocus: Boolean) {
                if (!hasFocus && string!!.isNotEmpty()) {
                }
            }

        })

        // Sending the code only checks that the phone is 11 characters long; the leading "1" rule
        // applies only on submit.
        findViewById<TextView>(R.id.getCodeTv).setOnClickListener {
            if (findViewById<InputEditTextView>(R.id.phoneEt).inputText.length == 11){
                if (MyUtilJava.isFastClick()) {
                    mPresenter!!.sendMessage(findViewById<InputEditTextView>(R.id.phoneEt).inputText)
                }
            }
        }

        // Ticking the agreement checkbox enables authBtn, and unticking it disables the button.
        findViewById<CheckBox>(R.id.xieYiCb).setOnCheckedChangeListener { buttonView, isChecked ->
            //协议
            findViewById<QMUIButton>(R.id.authBtn).isEnabled = isChecked
        }

        // Opens WebActivity with "title" and "url" extras to show the agreement page.
        findViewById<TextView>(R.id.realNameXieYiTv).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "实名认证协议")
            bundle.putString("url", "https://h5.service.example//#/license/realname")
            RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
        }
        // Dials a fixed customer-service number through MyUtil.callPhone.
        findViewById<QMUIRelativeLayout>(R.id.customerServiceRv).setOnClickListener {
            MyUtil.callPhone(context,"0000-0000000")
        }

    }


    /**
     * Disables getCodeTv and counts down from 60100 ms in 1000 ms steps. The extra 100 ms makes
     * the first tick read 60100 / 1000 = 60 seconds. Without it, elapsed time would leave
     * something like 59 950 ms, which integer division shows as 59.
     */
    fun countDown() {
        findViewById<TextView>(R.id.getCodeTv).isEnabled = false
        timer = object : CountDownTimer(60100, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                 findViewById<TextView>(R.id.getCodeTv).text = String.format("还剩 %d 秒", millisUntilFinished / 1000)
            }

            // Re-enables the button and restores its label so a new code can be requested.
            override fun onFinish() {
                findViewById<TextView>(R.id.getCodeTv).isEnabled = true
                findViewById<TextView>(R.id.getCodeTv).text = "获取验证码"

            }
        }
        timer!!.start()
    }

    /**
     * Cancelling the timer stops later onTick or onFinish calls from touching views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) timer!!.cancel()
    }

    override fun getTitleStr(): String {
        return "实名认证"
    }

    var carUrl = ""

}
