/*
 * Collects one image and an amount for an acceptance application tied to the `facId` extra, then
 * passes them to the presenter. `init` reads the extras, fills in the amount field and wires up
 * the image, delete and submit clicks. Tapping the image checks camera and storage permissions,
 * then opens a bottom sheet to take a photo or pick one from the album. Both routes set the shared
 * `file` field and show the delete icon, and delete clears it again. Submit checks the file and
 * amount, calls `mPresenter.submit` and shows a progress dialog, which `setError` hides.
 */
package com.pelterio.pay.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.siberiadante.customdialoglib.BottomPopupWindow
import com.vondear.rxtool.RxFileTool
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.view.RxToast
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.yanzhenjie.album.AlbumFile
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.presenter.AcceptanceApplicationActivityPresenter
import com.pelterio.pay.view.AcceptanceApplicationActivityView
import com.pelterio.pay.widget.MediaLoader
import java.io.File
import java.util.Date

/**
 *  承兑申请
 * */
class AcceptanceApplicationActivity : BaseActivity<AcceptanceApplicationActivityView, AcceptanceApplicationActivityPresenter>(), AcceptanceApplicationActivityView {
    var facId = ""
    var money = ""
    override fun init(savedInstanceState: Bundle?) {
        // Both extras are required here: `!!` throws when the intent has no extras or when either
        // key is missing, so the screen cannot open without them.
        facId = intent.extras!!.getString("facId")!!
        money = intent.extras!!.getString("money")!!
        findViewById<EditText>(R.id.moneyEt).setText(money)
        findViewById<ImageView>(R.id.srcIv).setOnClickListener {
            // If even one of the three permissions is missing, all three are requested together.
            // The sheet opens only when the callback reports all of them granted, and a denial
            // does nothing.
            if (!XXPermissions.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                XXPermissions.with(context)
                        .permission("android.permission.CAMERA")
                        .permission("android.permission.READ_EXTERNAL_STORAGE")
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .request(object : OnPermission {
                            override fun noPermission(denied: MutableList<String>, never: Boolean) {
                            }

                            override fun hasPermission(granted: MutableList<String>, all: Boolean) {
                                if (all) showBottomDialog()
                            }
                        })
            } else {
                showBottomDialog()
            }
        }
        findViewById<ImageView>(R.id.imgDelIv).setOnClickListener {
            findViewById<ImageView>(R.id.srcIv).setImageResource(R.mipmap.ic_add_img)
            // Clearing `file` makes submit refuse again until a new image is chosen, and resetting
            // the placeholder keeps the view in line with that state.
            file = null
            findViewById<ImageView>(R.id.imgDelIv).visibility = View.GONE
        }
        findViewById<Button>(R.id.sureBtn).setOnClickListener {
            // The image is checked before the amount, so with both missing the user sees only the
            // image prompt.
            if (file == null) {
                RxToast.info("请上传相关图片")
                return@setOnClickListener
            }
            // The amount is read again from the field, so any edit to the prefilled value is what
            // gets sent. This local shadows the `money` field.
            val money = findViewById<EditText>(R.id.moneyEt).text.toString()
            if (money.isNullOrBlank()) {
                RxToast.info("请输入金额")
                return@setOnClickListener
            }
            val remark = findViewById<EditText>(R.id.remarkEt).text.toString()
            // `file` was checked above, so `!!` relies on that check. `facId` is the value read
            // from the intent in `init`.
            mPresenter.submit(context, file!!, money, remark, facId)
            // The progress dialog opens right after the call is made. `setError` is the hide path
            // shown here.
            showProDialog()
        }
    }

    /**
     * Shared by the two picker callbacks, the delete click and submit. Null means no image is
     * currently chosen.
     */
    var file: File? = null
    internal fun showBottomDialog() {
        // `Album` is set up with `MediaLoader` each time the sheet opens, before either
        // `takePhoto` or `seclectPhoto` can run.
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(MediaLoader())
                .build())
        val window = BottomPopupWindow(this).builder()
        window.setTitle("上传图片")
        window.addSheetItem("拍一张照片", Color.parseColor("#037BFF"),
                BottomPopupWindow.OnSheetItemClickListener {
                    takePhoto()
                }
        )
        window.addSheetItem("从相册选一张", Color.parseColor("#037BFF"),
                BottomPopupWindow.OnSheetItemClickListener {
                    seclectPhoto()
                }
        )
        window.setCanceled(true)
        window.show()

    }

    private fun seclectPhoto() {
        Album.image(this)
                .singleChoice()
                .camera(false)
                .columnCount(4)
                .onResult(Action<ArrayList<AlbumFile>> {
                    // `singleChoice` means the result list holds the one picked file, so index 0
                    // is that file.
                    file = RxFileTool.getFileByPath(it[0].path)
                    findViewById<ImageView>(R.id.srcIv).setImageBitmap(RxImageTool.getBitmap(file))
                    findViewById<ImageView>(R.id.imgDelIv).visibility = View.VISIBLE
                }).onCancel(Action<String> {
                }).start()
    }


    private fun takePhoto() {
        try {
            val path: String = RxFileTool.getSDCardPath() + Date().time

            // The camera result returns a path string, which is turned into a `File` and previewed
            // the same way as an album pick.
            Album.camera(this)
                    .image()
                    .onResult(Action<String> {
                        val bmp = RxFileTool.getFileByPath(it)
                        file = bmp
                        findViewById<ImageView>(R.id.srcIv).setImageBitmap(RxImageTool.getBitmap(bmp))
                        findViewById<ImageView>(R.id.imgDelIv).visibility = View.VISIBLE
                    }).onCancel(Action<String> {
                    }).start()
        } catch (e: Exception) {
            // Only errors thrown while building or starting the camera request are caught here.
            // The result callback runs later, outside this try.
            e.printStackTrace()
        }
    }

    override fun initPresenter(): AcceptanceApplicationActivityPresenter {
        return AcceptanceApplicationActivityPresenter()
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }


    override fun initEventAndData() {
    }

    override fun setError() {
        // Closes the dialog opened in the submit click so the user can try again.
        hideProDialog()
    }

    override fun getLayout(): Int {
        return R.layout.activity_acceptance_application
    }

    override fun getTitleStr(): String {
        return "承兑申请"
    }
}
