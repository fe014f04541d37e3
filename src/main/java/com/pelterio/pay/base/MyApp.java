/*
 * Sets up the process when it starts. onCreate gives secondary processes their own WebView data
 * directory and starts analytics and crash reporting. Only when the value stored under the
 * APP_FIRST key is not -1 does it also configure screen scaling, routing, WeChat, push, sharing,
 * quick login and the X5 web kernel. After that branch it always rebuilds the home menu lists from
 * RootMenuResVo and the saved SP_MENU string. State is shared through statics: the instance from
 * getInstance, the two menu lists, quickLogin, and the video cache proxy reached through getProxy.
 * attachBaseContext runs before onCreate and decides whether MultiDex is installed.
 */
package com.pelterio.pay.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import anet.channel.util.Utils;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$home;
import com.blankj.rxbus.RxBus;
import com.danikula.videocache.HttpProxyCacheServer;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.crash.AGConnectCrash;
import com.netease.nis.quicklogin.QuickLogin;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.vondear.rxtool.RxFileTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.RxTool;
import com.pelterio.pay.R;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.bean.RootMenuResVo;
import com.pelterio.pay.eventmsg.MenuEditMsg;
import com.pelterio.pay.eventmsg.PushMsg;
import com.pelterio.pay.permission.PermissionUtil;
import com.pelterio.pay.util.ForegroundCallbacks;
import com.pelterio.pay.util.WebViewUtil;
import com.pelterio.pay.widget.menu.NavigationItem;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;

public class MyApp extends Application {


    /**
     * Assigned as the first step of onCreate and never cleared, so getInstance returns null before
     * that.
     */
    private static MyApp instance;

    /**
     * Registers the app's route group and ARouter's own (its autowired and interceptor services) after ARouter.init:
     * the app holds no generated route index for ARouter's dex scan to find.
     */
    public static void addRouteGroups() {
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$home());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        // ARouter.init looked its interceptor service up (_ARouter.afterInit) before these groups existed, and
        // every activity route needs it: the same lookup again, now that it can be found.
        try {
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * app 单例模式
     */
    public static synchronized MyApp getInstance() {
        return instance;
    }


    /**
     * Every home menu entry in RootMenuResVo order, so an entry's menuNo equals its index here.
     * Each initHomeMenu call clears and refills it.
     */
    public static List<NavigationItem> allMenuList = new ArrayList<>();
    /**
     * Holds the entries picked for display, in the order of the saved SP_MENU indices. Each
     * element is the same object held in allMenuList.
     */
    public static List<NavigationItem> showMenuList = new ArrayList<>();
    /**
     * These four start at -1 and are never assigned in this class.
     */
    public static int DIMEN_DPI = -1;
    public static float DIMEN_RATE = -1.0F;
    public static int SCREEN_WIDTH = -1;
    public static int SCREEN_HEIGHT = -1;

    /**
     * Set only inside onCreate's APP_FIRST branch, so it stays null whenever that branch is
     * skipped.
     */
    public static QuickLogin quickLogin;

    static {

        // Runs once when MyApp is loaded, which is before onCreate, so every SmartRefreshLayout
        // built afterwards gets these default header and footer creators.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //设置全局的Header构建器
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                // The layout's primary colors are set each time a default header is built, not
                // once globally.
                return new MaterialHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }


    /**
     * Stays null until the first getProxy call builds it, after which every call returns the same
     * server.
     */
    private HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast requires the application context to be a MyApp; any other Application type
        // throws ClassCastException.
        MyApp app = (MyApp) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    /**
     * The cache is capped at 1024 * 1024 * 1024 = 1,073,741,824 bytes and kept in its own
     * directory under the SD card path.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .cacheDirectory(new File(RxFileTool.getSDCardPath(), "video-cache"))
                .maxCacheSize(1024 * 1024 * 1024)
                .build();
    }


    /**
     * 非主进程中为WebView设置单独的数据目录
     */
    public void fixWebViewDataDirectoryBug() {
        // Setting a data directory suffix exists only from API 28 (P), where WebView refuses to
        // share one data directory between processes of the same app, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            // The main process is named after the package, so only the app's other processes get a
            // suffix.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so that getInstance already returns this app while the rest of
        // startup runs.
        instance = this;
        super.onCreate();
        fixWebViewDataDirectoryBug();
        WebViewUtil.handleWebViewDir(Utils.context);

        // preInit comes first here; the full UMConfigure.init runs later on a background thread,
        // and only inside the APP_FIRST branch.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "Umeng");

        ForegroundCallbacks.init(this);
        RxTool.init(this);

        // Initializes AGConnect only if no instance exists yet, so the crash log call below has an
        // instance to use.
        if (AGConnectInstance.getInstance() == null) {
            AGConnectInstance.initialize(getApplicationContext());

        }
        AGConnectCrash.getInstance().log("set info log.");


        // Everything in this block runs only when the int stored under the APP_FIRST key is not
        // -1. When it is -1, all of these SDKs are skipped on this start, but initHomeMenu below
        // still runs.
        if (RxSPTool.getInt(this, PermissionUtil.Companion.getAPP_FIRST()) != -1) {
            AutoSize.initCompatMultiProcess(this);
            AutoSizeConfig.getInstance().setExcludeFontScale(true).setBaseOnWidth(true);
            // ARouter.init must come before addRouteGroups, which adds groups to the initialized
            // router and then repeats its after-init lookup.
            ARouter.init(this);
            addRouteGroups();
            //微信的id appid
            if (AppConstant.wx_api == null)
                AppConstant.wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            // registerApp runs on every start, whether wx_api was just created or already existed.
            AppConstant.wx_api.registerApp("YOUR_WECHAT_APP_ID");
            // Reading INSTANCE initializes the ServiceManager singleton now, during startup.
            ServiceManager mServiceManager = ServiceManager.INSTANCE;
            JShareInterface.setDebugMode(true);

            // The full analytics init runs off the main thread so it does not delay onCreate;
            // nothing here waits for it to finish.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE,
                            "YOUR_UMENG_MESSAGE_SECRET");

                }
            }).start();

            PushAgent mPushAgent = PushAgent.getInstance(this);
            // Caps the number of this app's push notifications shown at once at 10.
            mPushAgent.setDisplayNotificationNumber(10);
            //注册推送服务，每次调用register方法都会回调该接口
            mPushAgent.register(new IUmengRegisterCallback() {

                @Override
                public void onSuccess(String deviceToken) {
                    //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                    Log.i("home", "注册成功：deviceToken：-------->  " + deviceToken);
                    // The token is saved under the key deviceToken and posted as a sticky PushMsg,
                    // so a subscriber that registers after this callback still receives the latest
                    // token.
                    RxSPTool.putString(MyApp.this, "deviceToken", deviceToken);
                    RxBus.getDefault().postSticky(new PushMsg(deviceToken));
                }

                @Override
                public void onFailure(String s, String s1) {
                    Log.e("home", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
                }
            });

//华为通道
            HuaWeiRegister.register(this);

//oppo通道
            OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");

            // The WeChat app id and secret given to JShare here are the ones its WeChat sharing
            // uses.
            PlatformConfig platformConfig = new PlatformConfig();
            platformConfig.setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
            JShareInterface.init(this, platformConfig);
            // 创建QuickLogin实例，传入此应用的appId
            quickLogin = QuickLogin.getInstance(this, "YOUR_QUICKLOGIN_BUSINESS_ID");
            // 打开debug模式，调试的时候使用，release版本不要加
            quickLogin.setDebugMode(true);

            //搜集本地tbs内核信息并上报服务器，服务器返回结果决定使用哪个内核。
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

                @Override

                public void onViewInitFinished(boolean arg0) {
                    // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                    Log.e("print", "加载内核是否成功:" + arg0);
                    // Only a failed load starts the kernel download; a successful load does
                    // nothing further.
                    if (!arg0) {
                        TbsDownloader.startDownload(getApplicationContext());
                    }
                }

                @Override

                public void onCoreInitFinished() {
                }
            };
            //x5内核初始化接口

            HashMap<String, Object> map = new HashMap<>();
            // These TBS settings and the download policy below are all set before
            // initX5Environment is called.
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);

            // Lets the kernel download run over mobile data, not only Wi-Fi.
            QbSdk.setDownloadWithoutWifi(true);
            QbSdk.initX5Environment(this, cb);


        }

        // Runs on every start, whether or not the APP_FIRST block ran.
        initHomeMenu(this);
    }



    private void initHomeMenu(Context context) {
        // Its parallel arrays give, for each menu position i, the images, name, class and menu
        // image of entry i.
        RootMenuResVo mRootMenuResVo = new RootMenuResVo();
        allMenuList.clear();
        // The loop length comes from homeMenuClzs. Every other array read here must be at least
        // that long, or an ArrayIndexOutOfBoundsException stops startup.
        for (int i = 0; i < mRootMenuResVo.homeMenuClzs.length; i++) {
            NavigationItem vo = new NavigationItem();
            vo.setImgSrc(mRootMenuResVo.homeImgSrcs[i]);
            vo.setLitterImgSrc(mRootMenuResVo.homeSmallImgSrcs[i]);
            vo.setMenuNo(i);
            vo.setName(mRootMenuResVo.homeMenuNames[i]);
            vo.setClz(mRootMenuResVo.homeMenuClzs[i]);
            vo.setMenuImgSrc(mRootMenuResVo.homeMenuImgSrcs[i]);
            allMenuList.add(vo);
        }

        // SP_MENU holds comma-separated indices into allMenuList. For example, "2,0,3" gives
        // showMenuList = [allMenuList[2], allMenuList[0], allMenuList[3]] in that order.
        String sp_menu = RxSPTool.getString(context, "SP_MENU");
        if (sp_menu.isEmpty()) {
            showMenuList.clear();
            // With nothing saved, the first four entries are shown, which needs allMenuList to
            // hold at least four items.
            String[] numberString = "0,1,2,3".split(",");
            for (String index : numberString) {
                int i = Integer.parseInt(index);
                showMenuList.add(allMenuList.get(i));
            }

            // Posted sticky in both branches, so a screen that subscribes later still learns the
            // menu lists were rebuilt.
            RxBus.getDefault().postSticky(new MenuEditMsg());
        } else {
            showMenuList.clear();
            String[] numberString = sp_menu.split(",");
            for (String index : numberString) {
                // A non-numeric piece throws NumberFormatException, and an index outside
                // allMenuList throws IndexOutOfBoundsException. Duplicate indices add the same
                // entry twice.
                int i = Integer.parseInt(index);
                showMenuList.add(allMenuList.get(i));
            }
            RxBus.getDefault().postSticky(new MenuEditMsg());
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate; MultiDex is installed only when isFirst returns false.
        if (!PermissionUtil.Companion.isFirst(this)) {
            MultiDex.install(base);
        }
    }
}
