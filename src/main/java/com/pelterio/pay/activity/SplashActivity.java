/*
 * Shows the launch splash and always ends by opening LoginStartActivity and finishing itself. It
 * first asks the server which splash to show. Type 1 plays a remote video, usually through the
 * app's caching proxy, with a skip button and a mute toggle. Any other type plays a bundled GIF
 * once. The video path is kept in shared preferences so initVideo can read it back. The cache
 * listener registered by initVideo is kept in a field so onDestroy can remove it from the shared
 * proxy. initEventAndData separately installs two launcher shortcuts on a background thread.
 */
package com.pelterio.pay.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.umeng.message.PushAgent;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.RxTool;
import com.pelterio.pay.R;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.base.BaseFragment;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.base.MyApp;
import com.pelterio.pay.bean.StartSplashBean;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.permission.PermissionUtil;
import com.pelterio.pay.util.MyUtilJava;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * is点击声音
     */
    private boolean voice = false;

    private Handler handler;
    private int time;
    private VideoView videoView;
    /**
     * Set only in the video's onPrepared callback, so it stays null until playback is ready; the
     * mute toggle relies on that null to ignore early taps.
     */
    private MediaPlayer mediaPlayer;
    private ImageView ivVoice;
    /**
     * Held so onDestroy can unregister the same instance from the proxy returned by
     * MyApp.getProxy.
     */
    private CacheListener cacheListener;

    //===============fragment===============

    List<BaseFragment> fragmentList = new ArrayList<>();
    ImageView splashIv;

    @Override
    public void init(Bundle savedInstanceState) {

        // Push start-up is reported only when this is not the first launch and the stored
        // APP_FIRST value is not -1.
        if (!PermissionUtil.Companion.isFirst(context)
                && RxSPTool.getInt(this, PermissionUtil.Companion.getAPP_FIRST()) != -1) {
            PushAgent.getInstance(context).onAppStart();
        }

        //============================
        ivVoice = findViewById(R.id.ivVoice);
        splashIv = findViewById(R.id.splashIv);
        videoView = findViewById(R.id.videoView);
        //=========================
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        //========================
        OkHttp
                .get(ServiceManager.INSTANCE.getGetInfoStrart())
                .buildByJson(new HttpCallBack<StartSplashBean>() {
                    // Chooses between the video and GIF layouts from the server's reply; both
                    // branches toggle the same five views to opposite visibilities.
                    public void success(StartSplashBean startSplashBean) {
                        // Type 1 means video: the path is saved under SP_VIDEO first, because
                        // initVideo reads it back from preferences rather than taking it as an
                        // argument.
                        if (startSplashBean.getType() == 1) {
                            RxSPTool.putString(context, AppConstant.SP_VIDEO, startSplashBean.getPath());
                            //=========== 视频图片处理========
                            findViewById(R.id.btnJump).setVisibility(View.VISIBLE);
                            videoView.setVisibility(View.VISIBLE);
                            ivVoice.setVisibility(View.VISIBLE);
                            splashIv.setVisibility(View.GONE);
                            findViewById(R.id.ivGifShow).setVisibility(View.GONE);
                            // On Android 6+ without storage write permission, the permission is
                            // requested, but playback starts immediately with initVideo(true),
                            // which plays the raw URL and bypasses the cache. It does not wait for
                            // the user's answer.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (PackageManager.PERMISSION_GRANTED
                                        != ContextCompat.checkSelfPermission(context,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    ActivityCompat.
                                            requestPermissions(SplashActivity.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                                    , 1);
                                    initVideo(true);
                                } else {
                                    Log.i("aaa", "权限已申请");
                                    initVideo(false);
                                }
                            } else {
                                initVideo(false);
                            }
                        } else {
                            ivVoice.setVisibility(View.GONE);
                            findViewById(R.id.btnJump).setVisibility(View.GONE);
                            videoView.setVisibility(View.GONE);
                            findViewById(R.id.ivGifShow).setVisibility(View.VISIBLE);
                            splashIv.setVisibility(View.VISIBLE);
                            // Guards the Glide call, since this callback can arrive after the
                            // activity's context is gone.
                            if (context == null)
                                return;
                            Glide.with((Context) context).asGif().load(R.drawable.splash_test).into(new SimpleTarget<GifDrawable>() {
                                @Override
                                public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                    // One loop only, so onAnimationEnd fires after a single pass
                                    // and drives the navigation.
                                    resource.setLoopCount(1);

                                    splashIv.setImageDrawable(resource);
                                    resource.start();

                                    // The end of the single loop is the only exit on the GIF path;
                                    // there is no skip button there.
                                    resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                        @Override
                                        public void onAnimationStart(Drawable drawable) {
                                            super.onAnimationStart(drawable);
                                        }

                                        @Override
                                        public void onAnimationEnd(Drawable drawable) {
                                            super.onAnimationEnd(drawable);
                                            RxActivityTool.skipActivityAndFinish(context, LoginStartActivity.class);
                                        }

                                    });
                                }
                            });
                        }
                    }

                    // Any failure of the splash request skips straight to login, so the user is
                    // never stuck on the splash.
                    public void error(String msg) {
                        RxActivityTool.skipActivityAndFinish(context, LoginStartActivity.class);
                    }
                });


        //=========================================================================
        //点击跳过
        findViewById(R.id.btnJump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within two seconds of a previous click are ignored, so a double tap cannot
                // launch the next screen twice.
                if (!RxTool.isFastClick(2 * 1000)) {
                    videoView.clearFocus();
                    RxActivityTool.skipActivityAndFinish(context, LoginStartActivity.class);
                }

            }
        });
        //点击声音
        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the video is prepared are ignored, because there is no player to
                // change the volume on yet.
                if (mediaPlayer == null) {
                    return;
                }
                // voice starts false to match the zero volume set in onPrepared, so each tap flips
                // the flag, the icon and the volume together.
                if (voice) {
                    voice = false;
                    findViewById(R.id.ivVoice).setBackgroundResource(R.mipmap.voice_not);
                    mediaPlayer.setVolume(0f, 0f);
                } else {
                    voice = true;
                    findViewById(R.id.ivVoice).setBackgroundResource(R.mipmap.voice);
                    mediaPlayer.setVolume(1f, 1f);
                }

            }
        });
    }

    //    启动视频
    private void initVideo(boolean Code) {
        // Code true plays the stored URL directly; false plays the proxy URL so the video is
        // streamed through and cached by HttpProxyCacheServer. The listener and isCached check
        // only log progress.
        HttpProxyCacheServer proxy = MyApp.getProxy(context);
        proxy.registerCacheListener(cacheListener = new CacheListener() {
            @Override
            public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                Log.e("HUAN", "已缓存" + percentsAvailable);
            }
        }, RxSPTool.getString(context,AppConstant.SP_VIDEO));
        String proxyUrl = proxy.getProxyUrl(RxSPTool.getString(context,AppConstant.SP_VIDEO));
        if (proxy.isCached(RxSPTool.getString(context,AppConstant.SP_VIDEO))) {
            Log.i("aaaa", "已缓存");
        } else {
            Log.i("aaaa", "未缓存");
        }
        Log.i("aaaapath", proxyUrl);
        if (Code) {
            videoView.setVideoPath(RxSPTool.getString(context,AppConstant.SP_VIDEO));
        } else {
            videoView.setVideoPath(proxyUrl);
        }
        // Playback starts only once prepared; the player is kept for the mute toggle and always
        // starts at zero volume.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The view's background is cleared only when the first frame renders, so
                        // the background stays visible until then; returning true marks every info
                        // event as handled.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
                mediaPlayer = mp;
                mediaPlayer.setVolume(0f, 0f);
                mediaPlayer.start();
            }
        });
        videoView.findFocus();

        /*
            播放完成斜调
         */
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Natural end of the video navigates to login, the same target as the skip button.
            @Override
            public void onCompletion(MediaPlayer mp) {
                RxActivityTool.skipActivityAndFinish(context, LoginStartActivity.class);

            }
        });
    }


    /**
     * Uses the same one-second fast-click guard pattern as the skip button, with the same
     * LoginStartActivity target.
     */
    private void gotoMainActivity() {
        if (!RxTool.isFastClick(1000)) {
            MyUtilJava.startActivityAndFinish(context, LoginStartActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers the GIF and error paths, where initVideo never ran; the field is
        // cleared so a repeat call does nothing.
        if (cacheListener != null) {
            MyApp.getProxy(this).unregisterCacheListener(cacheListener);
            cacheListener = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public BasePresenterImpl initPresenter() {
        return null;
    }

    @Override
    public String getTitleStr() {
        return null;
    }

    /**
     * Builds two dynamic launcher shortcuts, "order" and "distribute_order", each opening its
     * activity with FLAG_ACTIVITY_CLEAR_TASK. ShortcutManager needs API 25, which the caller
     * checks.
     */
    private void setShortCut() {
        final ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        final ShortcutInfo shortcut1 = new ShortcutInfo.Builder(this, "order")
                .setShortLabel(context.getResources().getString(R.string.quick_order))
                .setLongLabel(context.getResources().getString(R.string.quick_order))
                .setIcon(Icon.createWithResource(context, R.mipmap.ic_home_buy_menu))
                .setIntents(
                        new Intent[]{
                                new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, QuickOrderActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        })
                .build();
        final ShortcutInfo shortcut2 = new ShortcutInfo.Builder(this, "distribute_order")
                .setShortLabel(context.getResources().getString(R.string.pai_order))
                .setLongLabel(context.getResources().getString(R.string.pai_order))
                .setIcon(Icon.createWithResource(context, R.mipmap.ic_home_distribute_menu))
                .setIntents(
                        new Intent[]{
                                new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, DistributeOrderActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        })
                .build();
        // setDynamicShortcuts replaces the whole dynamic set, so repeated launches keep exactly
        // these two rather than adding copies.
        shortcutManager.setDynamicShortcuts(Arrays.asList(shortcut1, shortcut2));
    }

    @Override
    public void initEventAndData() {
        // Shortcuts are installed only when APP_FIRST is not -1, on a separate thread, and only on
        // Android 7.1 (N_MR1) or later.
        if (RxSPTool.getInt(this, PermissionUtil.Companion.getAPP_FIRST()) != -1) {
            //==================设置快捷键===============================
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        setShortCut();
                    }
                }
            }).start();
        }
    }

    @Override
    public void refreData() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void showNoData() {

    }
}
