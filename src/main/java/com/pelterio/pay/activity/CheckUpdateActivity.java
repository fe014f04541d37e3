/*
 * Screen that shows the running app's version name, starts an update check, opens the user service
 * agreement in WebActivity, and lets the user share a download link to WeChat chats or Moments.
 * Its views and click handling are bound through CheckUpdateActivity_ViewBinding. init turns the
 * title bar's right text view into a share button that opens a bottom ShareDialog. Each share path
 * builds ShareParams and passes them to JShareInterface with mShareListener. That listener's
 * callbacks only post a text message to handler, and handleMessage shows the text as a toast. The
 * refresh, load-more and event hooks from BaseActivity are left empty.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.presenter.CheckUpdateActivityPresenter;
import com.pelterio.pay.util.MyUtilJava;
import com.pelterio.pay.util.UpdateUtils;
import com.pelterio.pay.view.CheckUpdateActivityView;
import com.pelterio.pay.widget.ShareDialog;

import java.util.HashMap;

/**
 * 检查更新界面
 */

public class CheckUpdateActivity extends BaseActivity<CheckUpdateActivityView, CheckUpdateActivityPresenter> implements CheckUpdateActivityView {

    @BindView(R.id.checkUpdateTv)
    TextView checkUpdateTv;
    @BindView(R.id.serverTv)
    TextView serverTv;
    @BindView(R.id.versionNumTv)
    TextView versionNumTv;
    /**
     * Replaced by a new ShareDialog each time showShareDialog runs, so only the most recently
     * opened dialog is held.
     */
    private ShareDialog customDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_check_update;
    }

    @Override
    public CheckUpdateActivityPresenter initPresenter() {
        return new CheckUpdateActivityPresenter();
    }

    @Override
    public void refreData() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public String getTitleStr() {
        return "检查更新";
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

        // The title bar's right text view is reused as the share button on this screen.
        right_tv.setText("分享");
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        // Shows the version name of the installed app as reported by RxAppTool.
        versionNumTv.setText(RxAppTool.getAppVersionName(context));
    }

    private void showShareDialog() {
        // The id array lists the dialog_share views whose clicks reach the listener below. qqLl
        // and smsLl are registered, but they fall to the default branch and do nothing. Only the
        // cancel branch dismisses the dialog in this code.
        customDialog = new ShareDialog(context, R.layout.dialog_share,
                new int[]{R.id.btn_cancel, R.id.weChatLl, R.id.pyqLl, R.id.qqLl, R.id.smsLl}, 0, true, true, Gravity.BOTTOM);
        customDialog.setOnDialogItemClickListener(new ShareDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(ShareDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.weChatLl:
                        // Both WeChat targets first check that the WeChat client is installed. If
                        // it is not, a toast asks the user to install it and nothing is shared.
                        if (MyUtilJava.isWeixinAvilible(context)) {
                            shareWechat();
                        } else {
                            RxToast.info("请先安装微信客户端");
                        }
                        break;
                    case R.id.pyqLl:
                        if (MyUtilJava.isWeixinAvilible(context)) {
                            shareWechatMoments();
                        } else {
                            RxToast.info("请先安装微信客户端");
                        }
                        break;
                    //取消
                    case R.id.btn_cancel:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        customDialog.setCancelable(true);
        customDialog.show();
    }

    private void shareWechat() {
        // Builds a WeChat chat share with the app_name title, a fixed text, the logo as both URL
        // and bitmap, and the download link. The result arrives later through mShareListener, not
        // as a return value.
        ShareParams sp = new ShareParams();
        sp.setTitle(getResources().getString(R.string.app_name));
        sp.setText("点击下载矿山易购");
        sp.setShareType(3);
        sp.setImageUrl("http://logo-host.example/logo/logo.png");
        sp.setImageData(RxImageTool.getBitmap(R.mipmap.ic_logo));//传bitmap数据给微信
        sp.setUrl("http://download-host.example/down/qrcode/app");
        JShareInterface.share(Wechat.Name, sp, mShareListener);
    }

    private void shareWechatMoments() {
        // Same payload as shareWechat except for the text line, sent to WeChat Moments instead.
        ShareParams sp = new ShareParams();
        sp.setShareType(3);
        sp.setTitle(getResources().getString(R.string.app_name));
        sp.setText("您口袋里的矿山助手");
        sp.setShareType(3);
        sp.setImageUrl("http://logo-host.example/logo/logo.png");
        sp.setImageData(RxImageTool.getBitmap(R.mipmap.ic_logo));//传bitmap数据给微信
        sp.setUrl("http://download-host.example/down/qrcode/app");

        JShareInterface.share(WechatMoments.Name, sp, mShareListener);
    }

    /**
     * None of the three callbacks touches the UI. Each one posts its text to handler, so the toast
     * is shown from handleMessage on the thread that handler is tied to.
     */
    private PlatActionListener mShareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (null != handler) {
                Message message = handler.obtainMessage();
                message.obj = "分享成功";
                handler.sendMessage(message);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, final Throwable error) {
            // Logs the numeric error code and the throwable before the user sees the failure
            // toast.
            Logger.e(TAG, "error:" + errorCode + ",msg:" + error);
            if (null != handler) {
                Message message = handler.obtainMessage();
                // Reads error.getMessage() directly, so this path expects onError to receive a
                // non-null Throwable.
                message.obj = "分享失败:" + error.getMessage() + "---" + errorCode;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (null != handler) {
                Message message = handler.obtainMessage();
                message.obj = "分享取消";
                handler.sendMessage(message);
            }
        }
    };

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * constructs the activity. String.valueOf turns whatever obj holds into the toast text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RxToast.info(String.valueOf(msg.obj));
        }
    };

    /**
     * Both ids reach this method through the debounced click listeners set in
     * CheckUpdateActivity_ViewBinding.
     */
    @OnClick({R.id.checkUpdateTv, R.id.serverTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkUpdateTv:
                // The activity itself is passed along with a fixed "set" tag, and the update flow
                // then runs inside UpdateUtils.
                UpdateUtils.checkUpdate(context, this, "set");
                break;

            case R.id.serverTv:
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户服务协议");
                bundle.putString("url", "http://h5.shop.example/#/license/index");
                RxActivityTool.skipActivity(context, WebActivity.class, bundle);
                break;
        }
    }
}
