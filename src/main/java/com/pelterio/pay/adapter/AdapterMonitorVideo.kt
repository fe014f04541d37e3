/*
 * Binds rows of live monitoring video, one player per row. For each row, convert sets the SDK
 * access token, creates an EZPlayer for the item's device serial and channel, and wraps the player
 * and row views in a MyCallBack kept in a map keyed by layout position. MyCallBack attaches the
 * player to the row's SurfaceView and turns player status messages into the error, cover and
 * start-icon states. It also fetches a snapshot URL on a background thread and hands it to a
 * main-thread Handler that loads it with Glide. The host calls onPause and onDestory, which act on
 * every callback in the map.
 */
package com.pelterio.pay.adapter

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.videogo.errorlayer.ErrorInfo
import com.videogo.openapi.EZOpenSDK
import com.videogo.openapi.EZPlayer
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.FactoryLiveFullScreenActivity
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.bean.VideoDataVo
import com.pelterio.pay.util.GsonBinder

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONObject

import java.io.IOException

/**
 * 监控视频列表
 */
class AdapterMonitorVideo(layoutResId: Int, data: List<VideoDataVo>?) : BaseQuickAdapter<VideoDataVo, BaseViewHolder>(layoutResId, data) {
    /**
     * Holds the callback made by the latest bind of each layout position, so later binds and the
     * host's lifecycle calls can reach that row's player.
     */
    private val myCallBackMap: HashMap<Int, MyCallBack>
    override fun convert(helper: BaseViewHolder, item: VideoDataVo) {
        val normalLv = helper.getView<LinearLayout>(R.id.normalLv)
        val errorLv = helper.getView<LinearLayout>(R.id.errorLv)
        helper.setText(R.id.title_tv, item.title)
        EZOpenSDK.getInstance().setAccessToken(AppConstant.VideoToken)
        // A recycled position still has the player from its earlier bind. It is stopped and
        // released here so the old stream does not keep running behind the new one.
        val old = myCallBackMap[helper.layoutPosition]
        if (old != null && old.player != null) {
            old.player!!.stopRealPlay()
            old.player!!.release()
            old.player = null
        }
        // channel_num is a string; a non-numeric value makes toInt throw NumberFormatException
        // during binding.
        val player = EZOpenSDK.getInstance().createPlayer(item.device_serial, item.channel_num.toInt())
        val back = MyCallBack(player, normalLv, errorLv,helper,item)
        // This replaces the previous entry for the position, whose player was released above.
        myCallBackMap.put(helper.layoutPosition, back)

        helper.getView<RelativeLayout>(R.id.fullScreenRv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val bundle = Bundle()
                // The whole item is sent as JSON under the key videoData for the full-screen
                // screen to read back.
                bundle.putString("videoData", GsonBinder.toJsonStr(item))
                RxActivityTool.skipActivity(
                        mContext, FactoryLiveFullScreenActivity::class.java, bundle)
            }
        })
    }

    /**
     * Stops every stored stream but keeps the players, so a row can be restarted from its start
     * icon.
     */
    fun onPause() {
        for (back in myCallBackMap.values) {
            back.pause()
        }
    }

    /**
     * Stops and releases every stored player and the surface it drew on.
     */
    fun onDestory() {
        for (back in myCallBackMap.values) {
            back.destory()
        }
    }

    init {
        myCallBackMap = HashMap()
    }

    /**
     * Ties one row's player to its SurfaceView lifecycle and play/stop taps. Its Handlers are
     * built in convert, so their messages run on the main thread.
     */
    inner class MyCallBack(ezPlayer: EZPlayer?,normalLv: LinearLayout,errorLv: LinearLayout,helper:BaseViewHolder,item: VideoDataVo) : SurfaceHolder.Callback {
        val surfaceView: SurfaceView
        internal var mHolder: SurfaceHolder? = null
        val errorTv:TextView
        lateinit var coverIv:ImageView
        var player: EZPlayer?=null
        val startIv: ImageView
        /**
         * Becomes true only when the player reports success through mHandler. It becomes false on
         * failure, on a surface tap, on pause and on destory.
         */
        var isPlaying = false
        var coverHandler:Handler

        private val mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // 播放成功
                    102 -> {
                        isPlaying = true
                        errorLv.setVisibility(View.GONE)
                        coverIv.setVisibility(View.GONE)
                    }
                    103 -> {
                        //播放失败
                        isPlaying = false
                        // Only the description reaches the user, as a toast; the other fields are
                        // read but not shown.
                        val info = msg.obj as ErrorInfo
                        val errorCode = info.errorCode
                        val moduleCode = info.moduleCode
                        val description = info.description
                        val sulution = info.sulution
                        RxToast.showToast(description)
                        errorLv.setVisibility(View.VISIBLE)
                        normalLv.setVisibility(View.GONE)
                    }
                    // 视频尺寸变化，格式为 "宽:高"
                    134 -> {
                    try {
                        val sizeStr = msg.obj as String
                        // For example "1280:720" gives width 1280 and height 720. A string without
                        // a colon fails at sizes[1], and the catch below absorbs that.
                        val sizes = sizeStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val width = Integer.parseInt(sizes[0])
                        val height = Integer.parseInt(sizes[1])
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                }
            }
        }

        init {
            surfaceView = helper.getView<SurfaceView>(R.id.surfaceView)
            this.player = ezPlayer
            mHolder = surfaceView.getHolder()
            errorTv = helper.getView<TextView>(R.id.error_tv)
            coverIv = helper.getView<ImageView>(R.id.cover_iv)
            startIv = helper.getView<ImageView>(R.id.pauseAndPlayIv)
            setCover(item)
            // Lets the user retry after a failure by restarting the stream and swapping the error
            // layout back to the normal one.
            errorTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (player != null) {
                        player!!.startRealPlay()
                        errorLv.setVisibility(View.GONE)
                        normalLv.setVisibility(View.VISIBLE)
                    }
                }
            });
            (surfaceView.getTag(R.id.surfaceView) as? SurfaceHolder.Callback)?.let { mHolder!!.removeCallback(it) }
            surfaceView.setTag(R.id.surfaceView, null)
            if (player != null) {
                player!!.setHandler(mHandler)
                surfaceView.setTag(R.id.surfaceView, this)
                mHolder!!.addCallback(this)
                player!!.setSurfaceHold(mHolder)//与设置的SurfaceHolder一致就可以了

                startIv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The start icon hides at once, while the cover stays until the success
                        // message arrives.
                        if (!isPlaying) {
                            player!!.startRealPlay()
                            startIv.setVisibility(View.GONE)
                        }
                    }
                })
                // Tapping the picture while it plays stops the stream and shows the start icon and
                // cover again.
                surfaceView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (isPlaying) {
                            player!!.stopRealPlay()
                            startIv.setVisibility(View.VISIBLE)
                            coverIv.setVisibility(View.VISIBLE)
                            isPlaying = !isPlaying
                        }
                    }
                })
            }

            // The snapshot URL arrives from a network thread. This Handler moves the Glide load to
            // the main thread, and skips it when the hosting Activity is finishing or destroyed.
            coverHandler = object:Handler(){
                override fun handleMessage(msg: Message) {
                    val ctx = mContext
                    if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) return
                    Glide.with(mContext).load(msg.obj.toString()).into(coverIv)
                }
            }

        }

        /**
         * Posts the token, serial and channel as a form body. On success, the data.picUrl value is
         * passed to coverHandler. A failure is only logged, so the row keeps no cover.
         */
        private fun setCover(item: VideoDataVo) {
            Thread(object : Runnable {
                override fun run() {
                    val client = OkHttpClient()
                    val params = HashMap<String, String>()
                    // A null VideoToken throws here, on the background thread, and no request is
                    // sent.
                    params.put("accessToken", AppConstant.VideoToken!!)
                    params.put("deviceSerial", item.device_serial)
                    params.put("channelNo", item.channel_num)
                    val body: RequestBody
                    val builder = FormBody.Builder()
                    for (key in params.keys) {
                        builder.add(key, params[key] as String)
                    }
                    body = builder.build()
                    val request = Request.Builder()
                            .url("https://open.ys7.com/api/lapp/device/capture")
                            .post(body)
                            .build()
                    client.newCall(request).enqueue(object : Callback {

                        override fun onFailure(call: Call, e: IOException) {
                            Log.e("call", e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            val responseText = response.body!!.string()
                            val json = JSONObject(responseText)
                            // A reply without a data object ends quietly. A data object without
                            // picUrl makes getString throw.
                            val data = json.optJSONObject("data") ?: return
                            val picUrl = data.getString("picUrl")
                            val message = Message()
                            message.obj = picUrl
                            coverHandler.sendMessage(message)
                        }
                    })
                }
            }).start()
        }

        /**
         * Android may recreate the surface, for example after scrolling. Re-pointing the player at
         * the new holder keeps playback drawing to a live surface.
         */
        override fun surfaceCreated(holder: SurfaceHolder) {
            if (player != null) {
                player!!.setSurfaceHold(holder)
            }
            mHolder = holder
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        /**
         * Detaches the player before the surface goes away. Clearing mHolder makes destory skip
         * releasing a surface that no longer exists.
         */
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            if (player != null) {
                player!!.setSurfaceHold(null)
            }
            mHolder = null
        }

        /**
         * Unlike the surface tap, this does not show the cover image.
         */
        fun pause() {
            if (player != null) {
                player!!.stopRealPlay()
            }
            startIv.visibility = View.VISIBLE
            isPlaying = false
        }

        /**
         * After this the player is released, so the row needs a new bind before it can play again.
         */
        fun destory() {
            if (player != null) {
                player!!.stopRealPlay()
                player!!.release()
            }
            if (mHolder != null) {
                mHolder!!.surface.release()
            }
            startIv.visibility = View.VISIBLE
            isPlaying = false
        }

    }
}
