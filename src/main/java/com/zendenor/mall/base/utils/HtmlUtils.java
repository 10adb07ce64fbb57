/*
 * Parses an HTML string into styled text, using legacy mode on Android N and later and the
 * single-argument call below that.
 */
package com.zendenor.mall.base.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {

    private HtmlUtils() {
    }

    public static Spanned fromHtml(String source) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }
}
