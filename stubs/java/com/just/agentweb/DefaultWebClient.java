/*
 * Stand-in for the AgentWeb library (com.just.agentweb) class DefaultWebClient: the WebViewClient
 * AgentWeb sets when the app hands in none. Web pages load in the WebView; links of other schemes
 * go to the app that handles them (after asking, with OpenOtherAppWays.ASK), and ones no app
 * handles are dropped when unknown schemes are intercepted; a main-frame load error shows the
 * AgentWeb error view.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

public class DefaultWebClient extends WebViewClient {

    /** How a link to another app is opened. */
    public enum OpenOtherAppWays {
        ASK
    }

    private final AgentWeb agentWeb;

    private final OpenOtherAppWays openOtherAppWays;

    private final boolean interceptUnknownScheme;

    private final AgentWebUIControllerImplBase uiController;

    private boolean mainFrameError;

    DefaultWebClient(AgentWeb agentWeb, OpenOtherAppWays openOtherAppWays, boolean interceptUnknownScheme,
                     AgentWebUIControllerImplBase uiController) {
        this.agentWeb = agentWeb;
        this.openOtherAppWays = openOtherAppWays;
        this.interceptUnknownScheme = interceptUnknownScheme;
        this.uiController = uiController;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http:") || lower.startsWith("https:") || lower.startsWith("about:")
                || lower.startsWith("javascript:") || lower.startsWith("file:") || lower.startsWith("data:")) {
            return false;
        }
        final Intent intent;
        try {
            intent = lower.startsWith("intent:")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return interceptUnknownScheme;
        }
        final Activity activity = agentWeb.getActivity();
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return interceptUnknownScheme;
        }
        Runnable open = new Runnable() {
            @Override
            public void run() {
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    // the handling app went away
                }
            }
        };
        if (openOtherAppWays == OpenOtherAppWays.ASK) {
            uiController.onOpenPagePrompt(view, url, open);
        } else {
            open.run();
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainFrameError = false;
        super.onPageStarted(view, url, favicon);
    }

    /** Called (also through the newer overload) for errors of the main frame. */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mainFrameError = true;
        agentWeb.showErrorView();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mainFrameError) {
            agentWeb.hideErrorView();
        }
        super.onPageFinished(view, url);
    }
}
