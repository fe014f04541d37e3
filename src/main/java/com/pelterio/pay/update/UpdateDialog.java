/*
 * Shows an app-update prompt built from an UpdateVo, then on a button tap downloads the new
 * package and hands the file to the installer. newInstance fills in the title and text, sets
 * touch-outside behaviour from getIsMustUpdate() and shows the dialog. onClick checks the storage
 * write permission and either asks the hosting Activity for it or starts downFile. The download
 * callbacks swap the button row for a progress bar and on success call installApp, which checks
 * the install permission and, if it is missing, sends the user to system settings through a second
 * dialog.
 */
package com.pelterio.pay.update;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.maning.updatelibrary.InstallUtils;
import com.pelterio.pay.R;
import com.pelterio.pay.base.BaseDialog;
import com.pelterio.pay.base.MyUtil;
import com.pelterio.pay.bean.UpdateVo;
import com.pelterio.pay.http.HttpFileCallBack;
import com.pelterio.pay.http.OkHttp;

import java.io.File;

public class UpdateDialog extends BaseDialog implements View.OnClickListener {
    private TextView mTvTitle;
    private TextView mTvUpdateInfo;
    private TextView mBtnUpdate;
    private TextView mBtnBackgroundUpdate;
    private ProgressBar mNumberProgressBar;
    private UpdateVo mUpdateEntity;
    private LinearLayout mBtnLv;
    /**
     * The Activity is kept because requestPermissions, the Toasts and the AlertDialog all need it.
     */
    Activity context;
    /**
     * Public so the hosting Activity can match it in its permission-result handler; this class
     * does not handle that result itself.
     */
    public static final int REQUEST_CODE_REQUEST_PERMISSIONS = 111;

    /**
     * Any positive getIsMustUpdate() counts as mandatory, while 0 or a negative value gives an
     * optional update that also closes on an outside tap. setUpdateVo runs before show(), so the
     * dialog appears with its text already set. A null UpdateVo fails inside setUpdateVo before
     * anything is shown.
     */
    public static UpdateDialog newInstance(UpdateVo mUpdateEntity, Activity context) {
        UpdateDialog updateAppDialog = new UpdateDialog(context);
        updateAppDialog.setUpdateVo(mUpdateEntity);
        if (mUpdateEntity.getIsMustUpdate() > 0) {
            updateAppDialog.setCanceledOnTouchOutside(false);
        } else {
            // Android's Dialog also makes itself cancelable again when outside-touch cancelling is
            // turned on, which undoes the setCancelable(false) from initListeners for optional
            // updates.
            updateAppDialog.setCanceledOnTouchOutside(true);
        }
        updateAppDialog.show();
        return updateAppDialog;
    }

    /**
     * initViews must run before initListeners and before any setUpdateVo call, since both use the
     * view fields it assigns.
     */
    public UpdateDialog(Activity context) {
        super(context);
        this.context = context;
        initViews();
        initListeners();
    }

    protected void initViews() {
        mTvTitle = findViewById(R.id.title_tv);
        mTvUpdateInfo = findViewById(R.id.content_tv);
        mBtnUpdate = findViewById(R.id.now_update_tv);
        mBtnBackgroundUpdate = findViewById(R.id.no_update_tv);
        mNumberProgressBar = findViewById(R.id.progress_bar);
        mBtnLv = findViewById(R.id.btn_ll);
    }

    protected void initListeners() {
        mBtnUpdate.setOnClickListener(this);
        mBtnBackgroundUpdate.setOnClickListener(this);
        mBtnUpdate.setOnClickListener(this);
        mBtnBackgroundUpdate.setOnClickListener(this);
        // The back key and outside taps are blocked by default; newInstance relaxes the outside
        // tap only for optional updates.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    public UpdateDialog setUpdateVo(UpdateVo mUpdateEntity) {
        this.mUpdateEntity = mUpdateEntity;
        initUpdateInfo(mUpdateEntity);
        return this;
    }

    /**
     * The title shows the version string from getNum() rather than a fixed heading, and the body
     * comes straight from getContent().
     */
    private void initUpdateInfo(UpdateVo updateVo) {
        String version = updateVo.getNum();
        mTvUpdateInfo.setText(updateVo.getContent());
        mTvTitle.setText(version);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_update_app;
    }


    /**
     * Left empty; clicks are wired in initListeners from the constructor.
     */
    @Override
    protected void initEvent() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Without the storage permission, this tap only asks the Activity for it and starts no
            // download.
            case R.id.now_update_tv:
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //没有权限，去请求权限
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_REQUEST_PERMISSIONS);
                } else {
                    //有权限，正常操作
                    downFile();
                }
                break;
            // Runs the same permission check and download, then dismisses the dialog. The download
            // carries on with no visible progress, and success still reaches installApp.
            case R.id.no_update_tv:
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //没有权限，去请求权限
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_REQUEST_PERMISSIONS);
                } else {
                    //有权限，正常操作
                    downFile();
                }
                dismiss();
                break;
        }
    }

    /**
     * Reference to the download most recently started by downFile.
     */
    OkHttp okHttp;

    /**
     * 下载文件
     */
    private void downFile() {
        // The file is saved under MyUtil's base path. The URL comes from the mUpdateEntity stored
        // by setUpdateVo.
        okHttp = OkHttp.downFile(mUpdateEntity.getUrl(), MyUtil.INSTANCE.getBasePath());
        okHttp.down(new HttpFileCallBack() {
            // The value passed to start becomes the progress bar's maximum, and later progress
            // values are drawn against it; for example, start(100) then progress(40) fills the bar
            // to 40%.
            @Override
            public void start(int progress) {
                if (isShowing()) {
                    mNumberProgressBar.setVisibility(View.VISIBLE);
                    mNumberProgressBar.setMax(progress);
                    // Hiding the buttons keeps a second download from being started while this one
                    // runs.
                    mBtnLv.setVisibility(View.GONE);
                }
            }

            @Override
            public void progress(int progress) {
                if (isShowing()) {
                    mNumberProgressBar.setProgress(Math.round(progress));
                }
            }

            // The install runs whether or not the dialog is still visible, so a download sent to
            // the background still ends in the installer.
            @Override
            public void success(File file) {
                if (isShowing()) {
                    dismiss();
                    installApp(file);
                } else {
                    installApp(file);
                }
            }

            // The Toast always appears. If the dialog is still showing, a mandatory update gets
            // its buttons back so the user can retry, and an optional one simply closes.
            @Override
            public void error(String e) {
                Toast.makeText(context, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                if (isShowing()) {
                    if (mUpdateEntity.getIsMustUpdate() > 0) {
                        mNumberProgressBar.setVisibility(View.GONE);
                        mBtnLv.setVisibility(View.VISIBLE);
                    } else {
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * 安装应用
     */
    private void installApp(File mApkFile) {
        // mApkFile is captured by the callbacks below, so the direct install and the install after
        // visiting settings use the same path.
        InstallUtils.checkInstallPermission(context, new InstallUtils.InstallPermissionCallBack() {
            @Override
            public void onGranted() {
                //去安装应用
                InstallUtils.installAPK(context, mApkFile.getPath(),
                        new InstallUtils.InstallCallBack() {
                            @Override
                            public void onSuccess() {
                                //onSuccess：表示系统的安装界面被打开
                                Toast.makeText(context, "正在安装程序", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFail(Exception e) {
                                Toast.makeText(context, "安装失败", Toast.LENGTH_SHORT).show();
                            }
                        });
            }

            // Shown when the install permission is missing. Cancel only closes this alert, and
            // Settings opens the system permission page.
            @Override
            public void onDenied() {
                //弹出弹框提醒用户
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setTitle("温馨提示")
                        .setMessage("必须授权才能安装APK，请设置允许安装")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //打开设置页面
                                InstallUtils.openInstallPermissionSetting(context, new InstallUtils.InstallPermissionCallBack() {
                                    // This path installs with empty callbacks, so unlike the
                                    // direct path it shows no Toast on success or failure, and a
                                    // refusal in settings leads to nothing further.
                                    @Override
                                    public void onGranted() {
                                        //去安装应用
                                        InstallUtils.installAPK(context, mApkFile.getPath(),
                                                new InstallUtils.InstallCallBack() {
                                                    @Override
                                                    public void onFail(Exception e) {
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onDenied() {

                                    }
                                });
                            }
                        }).create();
                alertDialog.show();
            }
        });
    }

}
