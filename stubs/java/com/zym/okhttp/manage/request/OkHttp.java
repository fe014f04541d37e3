// Stand-in for com.zym.okhttp's OkHttp manager: keeps the shared config (the app sends its requests through its own http.OkHttp).
package com.zym.okhttp.manage.request;

public final class OkHttp {
    private static final OkHttp INSTANCE = new OkHttp();
    private OkHttpConfig config;

    private OkHttp() {
    }

    public static OkHttp getInstance() {
        return INSTANCE;
    }

    public void init(OkHttpConfig config) {
        this.config = config;
    }
}
