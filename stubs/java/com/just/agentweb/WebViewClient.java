// Stand-in for AgentWeb 4.x (com.just.agentweb): the WebViewClient type AgentWeb accepts.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
