/*
 * Plays one camera's live stream full screen with the EZOpenSDK player, using a device described
 * by a JSON "videoData" extra. init reads that extra, sets the title, shows the loading indicator
 * and starts real play on the SurfaceView's holder. The player reports its state to mHandler,
 * which hides the loading indicator. The SurfaceHolder callbacks attach and detach the surface as
 * Android creates and destroys it. A header bar hides itself after three seconds and comes back
 * when the surface is tapped, and onDestroy stops and frees the player.
 */
package com.pelterio.pay.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.Toast
import com.videogo.errorlayer.ErrorInfo
import com.videogo.openapi.EZOpenSDK
import com.videogo.openapi.EZPlayer
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.VideoDataVo
import com.pelterio.pay.presenter.FactoryLiveFullScreenPresenter
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.view.FactoryLiveFullScreenView
import kotlinx.android.synthetic.main.activity_video_full_screen.*

class FactoryLiveFullScreenActivity : BaseActivity<FactoryLiveFullScreenView, FactoryLiveFullScreenPresenter>(), FactoryLiveFullScreenView, SurfaceHolder.Callback {


    // Detaches the player from a surface that is going away, so it no longer renders into it.
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        player?.setSurfaceHold(null)
        mHolder = null
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    // Each time the surface is recreated, the new holder is handed back to the player.
    override fun surfaceCreated(holder: SurfaceHolder) {
        player?.setSurfaceHold(holder)
        mHolder = holder
    }

    override fun initPresenter(): FactoryLiveFullScreenPresenter {
        return FactoryLiveFullScreenPresenter()
    }

    var videoData: VideoDataVo? = null
    var mHolder: SurfaceHolder? = null
    var player: EZPlayer? = null
    // The no-argument Handler binds to the looper of the thread building the activity, so
    // showRunnable runs on the UI thread.
    var timeHandler = Handler()
    override fun init(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= 21) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option

            window.statusBarColor = Color.TRANSPARENT
        }
        // The extra must be present: the !! throws otherwise, and the code after this treats
        // videoData as non-null.
        videoData = GsonBinder.toObj(intent.extras!!.getString("videoData"), VideoDataVo::class.java)

        titleTv.text = videoData!!.title
        backIv.setOnClickListener { onBackIv() }
        showLoading()
        initMonitorVideo()
    }

    override fun initEventAndData() {
        // Schedules the first hiding of headRv 3000 ms after setup.
        timeHandler.postDelayed(showRunnable, 3000)
        findViewById<SurfaceView>(R.id.surface_view).setOnClickListener {
            // Tapping only acts while the header is hidden, so taps on a visible header do not
            // stack extra hide runnables.
            if (headRv.visibility == View.GONE) {
                headRv.visibility = View.VISIBLE
                timeHandler.postDelayed(showRunnable, 3000)
            }
        }
    }

    // The access token is set on the SDK singleton before the player is created. channel_num goes
    // through parseInt, so a non-numeric value throws NumberFormatException.
    private fun initMonitorVideo() {
        EZOpenSDK.getInstance().setAccessToken(AppConstant.VideoToken)
        mHolder = findViewById<SurfaceView>(R.id.surface_view).holder
        player = EZOpenSDK.getInstance().createPlayer(videoData!!.device_serial, Integer.parseInt(videoData!!.channel_num))
        player!!.setSurfaceHold(mHolder)
        player!!.setHandler(mHandler)
        player!!.startRealPlay()
        // The callback is registered after playback starts, so a later surfaceCreated rebinds
        // whatever holder is current.
        mHolder!!.addCallback(this)
    }

    // Receives the player's state messages
    private val mHandler = object : Handler() {
        // In this handler, 103 carries an ErrorInfo whose description is shown as a toast, 102
        // only hides the loading indicator, and codes not listed are ignored.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                103 -> {
                    val info = msg.obj as ErrorInfo
                    val moduleCode = info.moduleCode
                    val errorCode = info.errorCode
                    val description = info.description
                    val sulotion = info.sulution
                    hideLoading()
                    Toast.makeText(this@FactoryLiveFullScreenActivity, description, Toast.LENGTH_SHORT).show()
                }
                102 -> {
                    hideLoading()
                }
                134 -> {
                    try {
                        val retStr = msg.obj as String
                        val array = retStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        Integer.parseInt(array[0])
                        Integer.parseInt(array[1])
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
        }
    }
    var showRunnable: Runnable = Runnable { headRv.visibility = View.GONE }

    // The player is stopped before it is released. It is then nulled so that later surface
    // callbacks, which use player?., do nothing.
    override fun onDestroy() {
        player?.stopRealPlay()
        player?.release()
        player = null
        super.onDestroy()
    }


    override fun getLayout(): Int {
        return R.layout.activity_video_full_screen
    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

    override fun getTitleStr(): String {
        return ""
    }
}
