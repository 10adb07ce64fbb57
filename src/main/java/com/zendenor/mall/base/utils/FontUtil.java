/*
 * Loads typefaces from assets/fonts/<name>.ttf through the application context and caches each one
 * by name in a static map. Repeated requests for a name get the same Typeface object, and both
 * lookups synchronize on that map.
 */
package com.zendenor.mall.base.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class FontUtil {
    private FontUtil() {
    }

    private static final Map< String, Typeface > sTypefaceCache = new HashMap<>();

    public static Typeface get(Context context, String fontPath) {
        synchronized (sTypefaceCache) {
            if (! sTypefaceCache.containsKey(fontPath)) {
                Typeface t = Typeface.createFromAsset(
                        context.getApplicationContext().getAssets(),
                        "fonts/" + fontPath + ".ttf"
                );
                sTypefaceCache.put(fontPath, t);
            }
            return sTypefaceCache.get(fontPath);
        }
    }

    public static String getName(@NonNull Typeface font) {
        synchronized (sTypefaceCache) {
            for (Map.Entry< String, Typeface > entry : sTypefaceCache.entrySet()) {
                // Compares by identity, so only Typeface instances handed out by get are found.
                // Any other font returns null.
                if (entry.getValue() == font) {
                    return entry.getKey();
                }
            }
            return null;
        }
    }
}
