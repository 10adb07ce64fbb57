/*
 * Stand-in for the AgentWeb library (com.just.agentweb) interface AgentWebSettings: applies
 * WebSettings to the WebView AgentWeb creates.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface AgentWebSettings {

    /** Sets up the settings of the given WebView. */
    AgentWebSettings toSetting(WebView webView);

    /** Settings of the WebView last set up, or null before toSetting. */
    WebSettings getWebSettings();
}
