/*
 * Stand-in for the AgentWeb library (com.just.agentweb) class ChromeClientCallbackManager: holds
 * the callback types AgentWeb calls from its WebChromeClient.
 */
package com.just.agentweb;

import android.webkit.WebView;

public class ChromeClientCallbackManager {

    /** Told the title of each page the WebView receives. */
    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
