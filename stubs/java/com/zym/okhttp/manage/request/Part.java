// Stand-in for com.zym.okhttp's Part (one common request parameter; the app only passes an empty list).
package com.zym.okhttp.manage.request;

public class Part {
}
