/*
 * Stand-in for the AgentWeb library (com.just.agentweb) class AgentWebUIControllerImplBase: the
 * dialogs AgentWeb shows the user; here the question before a page is opened in another app.
 */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

public class AgentWebUIControllerImplBase {

    public AgentWebUIControllerImplBase() {
    }

    /** Asks whether to leave for another app; open runs when the user agrees. */
    public void onOpenPagePrompt(WebView view, String url, final Runnable open) {
        if (!(view.getContext() instanceof Activity) || ((Activity) view.getContext()).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(view.getContext())
                .setMessage("Open this page in another app?\n" + url)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        open.run();
                    }
                })
                .show();
    }
}
