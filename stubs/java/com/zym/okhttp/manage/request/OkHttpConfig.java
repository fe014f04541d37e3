// Stand-in for com.zym.okhttp's OkHttpConfig and its Builder (common params, headers, timeout, interceptors).
package com.zym.okhttp.manage.request;

import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;

public class OkHttpConfig {
    private final List<Part> commenParams;
    private final Headers commenHeaders;
    private final int timeout;
    private final List<Interceptor> interceptors;
    private final boolean debug;

    private OkHttpConfig(Builder builder) {
        commenParams = builder.commenParams;
        commenHeaders = builder.commenHeaders;
        timeout = builder.timeout;
        interceptors = builder.interceptors;
        debug = builder.debug;
    }

    public static class Builder {
        private List<Part> commenParams;
        private Headers commenHeaders;
        private int timeout;
        private List<Interceptor> interceptors;
        private boolean debug;

        public Builder setCommenParams(List<Part> commenParams) {
            this.commenParams = commenParams;
            return this;
        }

        public Builder setCommenHeaders(Headers commenHeaders) {
            this.commenHeaders = commenHeaders;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setInterceptors(List<Interceptor> interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OkHttpConfig build() {
            return new OkHttpConfig(this);
        }
    }
}
