/*
 * Stand-in for the Alibaba feedback SDK class com.alibaba.sdk.android.feedback.impl.FeedbackAPI.
 * The app calls openFeedbackActivity() with no Context and never initialises the SDK; this build
 * has no feedback service, so the call is only logged and opens nothing.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

public class FeedbackAPI {

    public static void openFeedbackActivity() {
        Log.i("FeedbackAPI", "openFeedbackActivity: no feedback service in this build");
    }
}
