/*
 * Wraps OkHttp in a chained request helper. A static factory (post, get, put or del) makes a fresh
 * instance, a client with ten-minute timeouts and a signed URL; add calls then fill the data, and
 * one build variant sends the call. Responses arrive on an OkHttp worker thread and are posted as
 * Message objects to handler, which calls the HttpCallBack on the thread that made the instance,
 * in the order start, then success, info or error, then end. The client, URL, body, request and
 * isOtherDataType flag are static, so each factory call replaces them and a chain should finish
 * before the next starts. downFile and down stream a file to disk the same way, reporting through
 * fileHandler.
 */
package com.pelterio.pay.http;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.blankj.rxbus.RxBus;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxEncryptTool;
import com.vondear.rxtool.RxFileTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.activity.LoginStartActivity;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.MyApp;
import com.pelterio.pay.base.MyUtil;
import com.pelterio.pay.bean.LogOutMsg;
import com.pelterio.pay.util.GsonBinder;
import com.pelterio.pay.util.RandomUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttp {
    /**
     * Holds the instance made by the latest instance() call; every factory and isOtherDataType
     * return this reference.
     */
    private static OkHttp okHttp;
    /**
     * Key/value data used as form fields, query parameters, multipart parts or a JSON map,
     * depending on the build variant and method; later code casts each value back to String.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Files attached as multipart parts by buildByFile.
     */
    private final List<File> files = new ArrayList<>();
    private HttpCallBack httpCallBack;
    private HttpFileCallBack httpFileCallBack;
    /**
     * Serialized as the whole JSON body by buildNull instead of params.
     */
    private final Object value = "";

    /**
     * Request built by the last build() call; static, so it is shared by all instances.
     */
    private static Request request;

    /**
     * Chooses how build() encodes the body; it keeps its initial value for a plain build() call,
     * which falls into the form-encoded default branch.
     */
    private int BUILD_TYPE = 300;
    private final int JSON_TYPE = 301;
    private final int FILE_TYPE = 302;
    private final int JSON_NULL = 303;


    static private final int POST = 1001;
    static private final int GET = 1002;
    static private final int PUT = 1003;
    static private final int DEL = 1004;
    /**
     * Set by the factory that started the chain and read by build() to pick the HTTP verb; being
     * static, a later factory call changes it for any chain not yet built.
     */
    static private int METHOD = 1000;

    private static OkHttpClient okHttpClient;
    /**
     * Content type for the bodies made by buildByJson and buildNull.
     */
    private final MediaType JSONType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Set through add(Object); when present it is serialized instead of params for a JSON body.
     */
    private Object obj;

    /**
     * Static body; buildByFile fills it before calling build(), whose FILE_TYPE branch leaves it
     * untouched.
     */
    private static RequestBody requestBody;
    private static String downUrl;
    private static String requestUrl;
    /**
     * build() copies this flag and resets it to false, so it affects only the next request.
     */
    private static boolean isOtherDataType;//数据是否是非正常json
    private static String filrDir;
    /**
     * Handled by handler by showing a login toast and switching to LoginStartActivity.
     */
    private final static int RELOGIN_MSG = 9000;

    /**
     * Set when a download starts and passed to HttpFileCallBack.success.
     */
    private File updateFile;//下载文件保存路径
    /**
     * Kept so cancelDownload can cancel the download in progress.
     */
    private Call downCall;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this instance, so a
     * factory must run on a thread with a Looper, normally the main thread, and every callback
     * runs there.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START:
                    httpCallBack.start();
                    break;
                case ERROR:
                    if (msg.obj != null) {
                        // A host-resolution failure shows a network toast instead of calling
                        // error; end is called either way.
                        if (msg.obj.toString().contains("No address associated with hostname")) {
                            RxToast.info("请打开网络连接");
                        } else {
                            httpCallBack.error(msg.obj.toString());
                        }
                    }
                    httpCallBack.end();
                    break;
                case VIPERROR:
                    if (msg.obj != null) {
                        // Same host-resolution check as ERROR, but other texts go to vipError.
                        if (msg.obj.toString().contains("No address associated with hostname")) {
                            RxToast.info("请打开网络连接");
                        } else {
                            httpCallBack.vipError(msg.obj.toString());
                        }
                    }
                    httpCallBack.end();
                    break;
                case TOKEN_ERROR:
                    // A LogOutMsg is posted on RxBus only when AppConstant.isReLogin is set and
                    // there is info text; no error callback is made, only end.
                    if (AppConstant.isReLogin && msg.obj != null) {
                        RxBus.getDefault().post(new LogOutMsg(msg.obj.toString()));
                    }
                    httpCallBack.end();
                    break;
                case SUCCESS:
                    // obj is either the Gson-parsed object or a raw String, depending on the
                    // callback's mType.
                    httpCallBack.success(msg.obj);
                    break;
                case SUCCESS_INFO:
                    httpCallBack.successInfo((String) msg.obj);
                    break;
                case END:
                    httpCallBack.end();
                    break;
                case RELOGIN_MSG:
                    RxToast.info("您还没有登录或账号信息已过期，请重新登录");
                    RxActivityTool.skipActivity(RxActivityTool.currentActivity(), LoginStartActivity.class);
                    break;
            }
        }

    };
    /**
     * Message codes for handler; they are constant fields, which lets them serve as case labels
     * above their declaration.
     */
    private final int START = 10001;
    private final int SUCCESS = 10002;
    private final int SUCCESS_INFO = 10005;
    private final int ERROR = 10003;
    private final int VIPERROR = 10007;
    private final int TOKEN_ERROR = 10006;
    private final int END = 10004;


    /**
     * Replaces the shared instance; an instance already held elsewhere keeps its own fields but
     * shares all the static ones.
     */
    public static void instance() {
        okHttp = new OkHttp();
    }


    /**
     * -post请求
     *
     * @param params 接口方法
     * @return
     */
    public static OkHttp post(String params) {
        instance();
        // A new client is built on every factory call, each with ten-minute call, connect, read
        // and write limits.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 超时时间设为10分钟
        builder.callTimeout(10, TimeUnit.MINUTES);
        builder.connectTimeout(10, TimeUnit.MINUTES);
        builder.readTimeout(10, TimeUnit.MINUTES);
        builder.writeTimeout(10, TimeUnit.MINUTES);
        okHttpClient = builder.build();
        METHOD = POST;
        String sign = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String appId = "YOUR_APP_ID";
            String timestamp = String.valueOf(RxTimeTool.getCurTimeMills());
            String signSecret = "YOUR_SIGN_SECRET";
            String nonce = com.pelterio.pay.util.RandomUtil.randomString(32);
            String signString = appId + "," + timestamp + "," + nonce + "," + signSecret;
            sign = RxEncryptTool.encryptMD5ToString(signString);
            // 接口地址
            String apiUrl = params + "?appId=%s&timestamp=%s&nonce=%s&sign=%s";

            requestUrl = String.format(apiUrl, appId, timestamp, nonce, sign);

        } else {
            // Below Lollipop no URL is set, and build() then uses this null value.
            requestUrl = null;
        }
        return okHttp;
    }

    /**
     * -get请求
     *
     * @param params 接口方法
     * @return
     */
    public static OkHttp get(String params) {
        // Same setup as post, but the URL is signed on every version.
        instance();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 超时时间设为10分钟
        builder.callTimeout(10, TimeUnit.MINUTES);
        builder.connectTimeout(10, TimeUnit.MINUTES);
        builder.readTimeout(10, TimeUnit.MINUTES);
        builder.writeTimeout(10, TimeUnit.MINUTES);
        okHttpClient = builder.build();
        METHOD = OkHttp.GET;
        String nonce = null;
        String sign = null;
        // Only the nonce depends on the version; below Lollipop it stays null and the text "null"
        // is both signed and sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            nonce = RandomUtil.randomString(32);
        }
        String appId = "YOUR_APP_ID";
        String timestamp = String.valueOf(RxTimeTool.getCurTimeMills());
        String signSecret = "YOUR_SIGN_SECRET";
        String signString = appId + "," + timestamp + "," + nonce + "," + signSecret;
        sign = RxEncryptTool.encryptMD5ToString(signString);
        // 接口地址
        String apiUrl = params + "?appId=%s&timestamp=%s&nonce=%s&sign=%s";
        requestUrl = String.format(apiUrl, appId, timestamp, nonce, sign);

        return okHttp;
    }

    /**
     * -put请求
     *
     * @param params 接口方法
     * @return
     */
    public static OkHttp put(String params) {
        // Same signed-URL setup as get, with METHOD set to PUT.
        instance();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 超时时间设为10分钟
        builder.callTimeout(10, TimeUnit.MINUTES);
        builder.connectTimeout(10, TimeUnit.MINUTES);
        builder.readTimeout(10, TimeUnit.MINUTES);
        builder.writeTimeout(10, TimeUnit.MINUTES);
        okHttpClient = builder.build();
        METHOD = OkHttp.PUT;
        String nonce = null;
        String sign = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            nonce = RandomUtil.randomString(32);
        }
        String appId = "YOUR_APP_ID";
        String timestamp = String.valueOf(RxTimeTool.getCurTimeMills());
        String signSecret = "YOUR_SIGN_SECRET";
        String signString = appId + "," + timestamp + "," + nonce + "," + signSecret;
        sign = RxEncryptTool.encryptMD5ToString(signString);
        // 接口地址
        String apiUrl = params + "?appId=%s&timestamp=%s&nonce=%s&sign=%s";
        requestUrl = String.format(apiUrl, appId, timestamp, nonce, sign);

        return okHttp;
    }

    /**
     * -delete请求
     *
     * @param params 接口方法
     * @return
     */
    public static OkHttp del(String params) {
        // Same signed-URL setup as get, with METHOD set to DEL.
        instance();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 超时时间设为10分钟
        builder.callTimeout(10, TimeUnit.MINUTES);
        builder.connectTimeout(10, TimeUnit.MINUTES);
        builder.readTimeout(10, TimeUnit.MINUTES);
        builder.writeTimeout(10, TimeUnit.MINUTES);
        okHttpClient = builder.build();
        METHOD = DEL;
        String nonce = null;
        String sign = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            nonce = RandomUtil.randomString(32);
        }
        String appId = "YOUR_APP_ID";
        String timestamp = String.valueOf(RxTimeTool.getCurTimeMills());
        String signSecret = "YOUR_SIGN_SECRET";
        String signString = appId + "," + timestamp + "," + nonce + "," + signSecret;
        sign = RxEncryptTool.encryptMD5ToString(signString);
        // 接口地址
        String apiUrl = params + "?appId=%s&timestamp=%s&nonce=%s&sign=%s";
        requestUrl = String.format(apiUrl, appId, timestamp, nonce, sign);

        return okHttp;
    }

    /**
     * Stores an object for buildByJson; it takes precedence over any key/value params.
     */
    public OkHttp add(Object obj) {
        this.obj = obj;
        return this;
    }

    public OkHttp add(String key, Object value) {
        // String.valueOf turns every value into text, so a null value becomes the text "null" and
        // later String casts hold.
        params.put(key, String.valueOf(value));
        return this;
    }

    /**
     * Merges a map into params; a duplicate key takes the new value.
     */
    public OkHttp add(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    /**
     * -(文件上传)添加文件，上传时表单字段名固定为"file"，key未使用
     *
     * @param key
     * @param file
     * @return
     */
    public OkHttp add(String key, File file) {
        this.files.add(file);
        return this;
    }

    /**
     * -参数body
     */
    public <T> void buildByJson(HttpCallBack<T> callBack) {
        // The body becomes the JSON of obj, or of params when obj is null.
        this.BUILD_TYPE = JSON_TYPE;
        this.build(callBack);
    }

    /**
     * -无参
     */
    public <T> void buildNull(HttpCallBack<T> callBack) {
        // The body is the JSON of the fixed value field, ignoring params and obj.
        this.BUILD_TYPE = JSON_NULL;
        this.build(callBack);
    }

    /**
     * -文件上传body
     */
    public <T> void buildByFile(HttpCallBack<T> callBack) {
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        // Each param becomes a text part, and each file becomes a part named "file" whose MIME
        // type is guessed from its name; the body is then stored in the static requestBody.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (String key : this.params.keySet()) {
            builder.addFormDataPart(key, (String) this.params.get(key));
        }
        if (this.files != null) {
            for (File file : this.files) {
                String fileName = file.getName();
                builder.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse(guessMimeType(fileName)), file));
            }
        }
        requestBody = builder.build();
        this.BUILD_TYPE = FILE_TYPE;
        this.build(callBack);
    }

    /**
     * Looks up a content type from the file name's extension through the JDK name map; a name with
     * no known mapping gets application/octet-stream.
     */
    private String guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(fileName);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * -请求body
     */
    public <T> void build(final HttpCallBack<T> callBack) {
        // START is posted before the body is built, so the callback's start runs even if a later
        // step throws.
        this.httpCallBack = callBack;
        handler.sendEmptyMessage(START);
        // URL and flag are copied into finals because the response callback runs later, when
        // another factory call may already have changed the statics.
        final String reqUrl = requestUrl;
        final boolean otherDataType = isOtherDataType;
        isOtherDataType = false;
        // Picks the body encoding from BUILD_TYPE; FILE_TYPE keeps the body buildByFile made, and
        // the default sends params as form fields.
        switch (BUILD_TYPE) {
            case JSON_TYPE:
                if (obj != null) {
                    GsonBinder.toJsonStr(obj);
                    requestBody = RequestBody.create(JSONType, GsonBinder.toJsonStr(obj));
                } else {
                    GsonBinder.toJsonStr(params);
                    requestBody = RequestBody.create(JSONType, GsonBinder.toJsonStr(params));
                }
                break;
            case JSON_NULL:
                requestBody = RequestBody.create(JSONType, GsonBinder.toJsonStr(value));
                break;
            case FILE_TYPE:
                break;
            default:
                FormBody.Builder builder = new FormBody.Builder();
                for (String s : params.keySet()) {
                    builder.add(s, (String) params.get(s));
                }
                requestBody = builder.build();
        }
        // For GET no body is sent: the signed URL is parsed and every param is appended as a query
        // parameter.
        if (METHOD == GET) {
            HttpUrl httpUrl = HttpUrl.parse(OkHttp.requestUrl);
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (String key : params.keySet()) {
                builder.addQueryParameter(key, (String) params.get(key));
            }
            // The bearer token is read from the "Authorization" shared preference only when the
            // cached AppConstant.Token is null or empty; the same check repeats for each verb.
            if (AppConstant.Token == null || AppConstant.Token.equals("")) {
                AppConstant.Token = RxSPTool.getString(MyApp.getInstance(), "Authorization");
            }
            request = new Request.Builder()
                    .header("Authorization", "Bearer " + AppConstant.Token)
                    .url(builder.build())
                    .get()
                    .build();
        } else if (METHOD == POST) {
            if (AppConstant.Token == null || AppConstant.Token.equals("")) {
                AppConstant.Token = RxSPTool.getString(MyApp.getInstance(), "Authorization");
            }
            request = new Request.Builder()
                    .header("Authorization", "Bearer " + AppConstant.Token)
                    .url(requestUrl)
                    .post(requestBody)
                    .build();
        } else if (METHOD == PUT) {
            if (AppConstant.Token == null || AppConstant.Token.equals("")) {
                AppConstant.Token = RxSPTool.getString(MyApp.getInstance(), "Authorization");
            }
            request = new Request.Builder()
                    .header("Authorization", "Bearer " + AppConstant.Token)
                    .url(requestUrl)
                    .put(requestBody)
                    .build();
        } else if (METHOD == DEL) {
            if (AppConstant.Token == null || AppConstant.Token.equals("")) {
                AppConstant.Token = RxSPTool.getString(MyApp.getInstance(), "Authorization");
            }
            request = new Request.Builder()
                    .header("Authorization", "Bearer " + AppConstant.Token)
                    .url(requestUrl)
                    .delete(requestBody)
                    .build();
        }
        // enqueue runs the call off the calling thread; both callbacks below report only through
        // handler messages.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure becomes ERROR with the exception text; handler then also calls
                // end.
                Message message = new Message();
                message.obj = e.getMessage();
                message.what = ERROR;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reads the whole body as text and turns every "null" string literal into "",
                    // so {"a":"null"} becomes {"a":""}.
                    String re = response.body().string().replace("\"null\"", "\"\"");
                    Log.e("re-response", re);
                    Log.e("re-url", response.request().url().toString());
                    // Turns bare null values that follow ':', '[' or ',' and precede ',', '}' or
                    // ']' into "", keeping the spacing: {"a": null,"b":[null]} becomes {"a":
                    // "","b":[""]}.
                    String returnValue = re.replaceAll("(?<=[:\\[,])(\\s*)null(?=\\s*[,}\\]])", "$1\"\"");
                    // In this mode the whole body is the payload, with no info, code or data
                    // wrapper.
                    if (otherDataType) {
                        if (returnValue.isEmpty()) {
                            Message message = new Message();
                            message.obj = "数据错误";
                            message.what = ERROR;
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            // A String result type gets the cleaned text as is; any other type is
                            // parsed with Gson.
                            if (callBack.mType.toString().equals("class java.lang.String")) {
                                message.obj = returnValue;
                                message.what = SUCCESS;
                                OkHttp.this.handler.sendMessage(message);
                                OkHttp.this.handler.sendEmptyMessage(END);
                                return;
                            }

                            Object object = GsonBinder.toObj(returnValue, callBack.mType);
                            response.close();
                            // A body Gson cannot map is reported through successInfo with a fixed
                            // message, not through error.
                            if (object == null) {
                                message.obj = "数据错误";
                                message.what = SUCCESS_INFO;
                            } else {
                                message.obj = object;
                                message.what = SUCCESS;
                            }
                            handler.sendMessage(message);
                        }
                        OkHttp.this.handler.sendEmptyMessage(END);
                        return;
                    }
                    // Normal mode expects an object with optional info, code and data; text that
                    // is not a JSON object jumps to the JSONException handler.
                    JSONObject jsonObject = new JSONObject(returnValue);
                    String info = "";
                    // info is sent before the code is checked, so successInfo can run before
                    // success or error for the same response.
                    if (jsonObject.has("info")) {
                        info = jsonObject.getString("info");
                        Message message = new Message();
                        message.obj = info;
                        message.what = SUCCESS_INFO;
                        handler.sendMessage(message);
                    }
                    if (jsonObject.has("code")) {
                        // getString also accepts a number, so "code":200 and "code":"200" both
                        // match the checks below.
                        String code = jsonObject.getString("code");
                        // Requests whose URL contains either fixed fragment get the whole cleaned
                        // body as SUCCESS, and no code check is made.
                        if (reqUrl.contains("/app/order/settle")|| reqUrl.contains("https://restapi.amap.com/v3/place/text?parameters")) {
                            Message message = new Message();
                            message.obj = returnValue;
                            message.what = SUCCESS;
                            handler.sendMessage(message);
                            OkHttp.this.handler.sendEmptyMessage(END);
                            return;
                        } else {
                            // With code 200, data is sent as text for a String type or parsed by
                            // Gson otherwise; with no data field only END follows.
                            if ("200".equals(code)) {
                                Message message = new Message();
                                if (jsonObject.has("data")) {
                                    if (callBack.mType.toString().equals("class java.lang.String")) {
                                        message.obj = jsonObject.getString("data");
                                        message.what = SUCCESS;
                                        handler.sendMessage(message);
                                        OkHttp.this.handler.sendEmptyMessage(END);
                                        return;
                                    } else {
                                        Object object = GsonBinder.toObj(jsonObject.getString("data"), callBack.mType);
                                        response.close();
                                        // A failed parse falls back to successInfo with the info
                                        // text.
                                        if (object == null) {//数据错误
                                            message.obj = info;
                                            message.what = SUCCESS_INFO;
                                        } else {//正确请求
                                            message.obj = object;
                                            message.what = SUCCESS;
                                        }
                                        handler.sendMessage(message);
                                    }
                                }
                            } else if ("9999".equals(code)) {
                                // Code 9999 and any code without its own branch go to error with
                                // the info text.
                                Message message = new Message();
                                message.obj = info;
                                message.what = ERROR;
                                handler.sendMessage(message);
                            } else if ("3000".equals(code)) {//VIP不能请求的接口
                                // Code 3000 is sent to vipError instead of error.
                                Message message = new Message();
                                message.obj = info;
                                message.what = VIPERROR;
                                handler.sendMessage(message);
                            } else if ("2001".equals(code)) {//登录信息失效
                                // Code 2001 is sent as TOKEN_ERROR, which handler may turn into a
                                // logout event.
                                Message message = new Message();
                                message.obj = info;
                                message.what = TOKEN_ERROR;
                                handler.sendMessage(message);
                            } else {
                                Message message = new Message();
                                message.obj = info;
                                message.what = ERROR;
                                handler.sendMessage(message);
                            }
                        }
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    // Malformed JSON is reported with a fixed retry message, and the URL is
                    // logged.
                    Message message = new Message();
                    message.obj = "网络开小差,请稍后重试";
                    Log.e("网络数据异常", requestUrl);
                    message.what = ERROR;
                    handler.sendMessage(message);
                    OkHttp.this.handler.sendEmptyMessage(END);

                }
                // Normal-mode responses end here, and handler calls end.
                OkHttp.this.handler.sendEmptyMessage(END);
            }
        });
    }

    /**
     * -传一个下载地址和一个本地目录
     *
     * @param downUrl
     * @param filrDirxml
     */

    public static OkHttp downFile(String downUrl, String filrDirxml) {
        // Stores the URL and target directory in statics for down(); the directory may be null or
        // empty.
        instance();
        OkHttp.downUrl = downUrl;
        OkHttp.filrDir = filrDirxml;
        return okHttp;
    }

    /***
     * 文件下载
     * **/
    public void down(final HttpFileCallBack fileCallBack) {
        this.httpFileCallBack = fileCallBack;
        // The download is a plain GET with no signature or Authorization header, on a new default
        // client that replaces the static one.
        Request downRequest = new Request.Builder()
                .url(downUrl)
                .build();
        okHttpClient = new OkHttpClient();
        this.downCall = okHttpClient.newCall(downRequest);
        downCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.obj = e.getMessage();
                message.what = FILE_ERROR;
                fileHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) {

                // Any status other than 200 is reported as FILE_ERROR with a fixed message.
                if (response.code() == 200) {
                    FileOutputStream fos = null;
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    // Files go into filrDir when it is set, otherwise into MyUtil's base path; the
                    // directory is created when missing.
                    File dir = new File(filrDir != null && !filrDir.isEmpty() ? filrDir : MyUtil.INSTANCE.getBasePath());
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The target always has the same fixed name: any old file is deleted and an
                    // empty one created before writing.
                    RxFileTool.createFileByDeleteOldFile(new File(dir, "zydllsks.apk").getPath());
                    updateFile = RxFileTool.getFileByPath(new File(dir, "zydllsks.apk").getPath());
                    try {
                        is = response.body().byteStream();
                        // OkHttp reports -1 when the length is unknown; the value is cast to int
                        // for start.
                        long contentLength = response.body().contentLength();
                        Message msg1 = new Message();
                        msg1.obj = (int) contentLength;
                        msg1.what = FILE_START;
                        fileHandler.sendMessage(msg1);
                        long currentLength = 0;
                        fos = new FileOutputStream(updateFile);

                        int len = 0;
                        // One FILE_PROGRESS message is sent per read of up to 2048 bytes, with the
                        // running total: a 5000-byte body reports 2048, 4096 and then 5000.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            currentLength += len;
                            Message msg3 = new Message();
                            msg3.obj = (int) currentLength;
                            msg3.what = FILE_PROGRESS;
                            fileHandler.sendMessage(msg3);
                        }
                        fos.flush();
                        fos.close();
                        Message msg2 = new Message();
                        msg2.what = FILE_SUCCESS;
                        fileHandler.sendMessage(msg2);
                    } catch (Exception e) {
                        Message message = new Message();
                        message.obj = "下载失败";
                        message.what = FILE_ERROR;
                        fileHandler.sendMessage(message);
                    } finally {
                        // Both streams are closed again here whatever happened; close failures are
                        // ignored.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    Message message = new Message();
                    message.obj = "下载失败";
                    message.what = FILE_ERROR;
                    fileHandler.sendMessage(message);
                }
            }
        });
    }

    private String getFileName(String filePath) {
        int start = filePath.lastIndexOf("/");
        if (start >= 0) {
            return filePath.substring(start + 1);
        }
        return filePath;
    }

    /**
     * Message codes for fileHandler, kept apart from the request codes.
     */
    private final int FILE_START = 100001;
    private final int FILE_SUCCESS = 100002;
    private final int FILE_PROGRESS = 100005;
    private final int FILE_ERROR = 100003;
    private final int FILE_END = 100004;

    /**
     * Adds a 1 MiB margin and checks external then internal free space from MemoryStatus: for
     * 5,000,000 bytes the space must exceed 6,048,576. On success it creates the target file.
     */
    private boolean memoryAvailable(long totalSize) {
        totalSize += 1024 * 1024;
        if (MemoryStatus.externalMemoryAvailable()) {
            if (MemoryStatus.getAvailableExternalMemorySize() > totalSize) {
                createFile(true);
                return true;
            } else if (MemoryStatus.getAvailableInternalMemorySize() > totalSize) {
                createFile(false);
                return true;
            } else {
                return false;
            }

        } else {
            if (MemoryStatus.getAvailableInternalMemorySize() > totalSize) {
                createFile(false);
                return true;
            } else {
                return false;
            }
        }

    }

    private final long totalSize = 0; //文件大小
    private final long downloadSize = 0;//已下载部分大小
    private final float count = 0;

    private void createFile(boolean isSD) {
        // filrDir and the URL's file name are joined with no separator, so "/a/b/" plus "x.apk"
        // gives "/a/b/x.apk".
        RxFileTool.createFileByDeleteOldFile(filrDir + getFileName(downUrl));
        updateFile = RxFileTool.getFileByPath(filrDir + getFileName(downUrl));
    }

    /**
     * Also bound to the creating thread's Looper; FILE_ERROR calls error and then end, while
     * FILE_SUCCESS calls only success.
     */
    Handler fileHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FILE_START:
                    httpFileCallBack.start((Integer) msg.obj);
                    break;
                case FILE_PROGRESS:
                    httpFileCallBack.progress((Integer) msg.obj);
                    break;
                case FILE_SUCCESS:
                    httpFileCallBack.success(updateFile);
                    break;
                case FILE_ERROR:
                    if (msg.obj != null) {
                        httpFileCallBack.error(msg.obj.toString());
                    }
                    httpFileCallBack.end();
                    break;
                case FILE_END:
                    httpFileCallBack.end();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A canceled OkHttp call is reported through onFailure, which sends FILE_ERROR.
     */
    public void cancelDownload() {
        if (this.downCall != null) {
            this.downCall.cancel();
        }
    }

    /**
     * Call after a factory and before build(); the flag is static, and build() reads it and resets
     * it to false.
     */
    public OkHttp isOtherDataType(boolean isOtherDataType) {//本次请求的数据是否是非正常的json
        OkHttp.isOtherDataType = isOtherDataType;
        return okHttp;
    }


}
