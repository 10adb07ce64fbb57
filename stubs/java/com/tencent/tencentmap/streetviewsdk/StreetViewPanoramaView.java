/*
 * Stand-in for the Tencent street-view SDK view
 * com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView: a real FrameLayout (usable from XML)
 * that draws nothing and hands out its StreetViewPanorama controller.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StreetViewPanoramaView extends FrameLayout {

    private final StreetViewPanorama panorama = new StreetViewPanorama();

    public StreetViewPanoramaView(Context context) {
        super(context);
    }

    public StreetViewPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StreetViewPanoramaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StreetViewPanorama getStreetViewPanorama() {
        return panorama;
    }
}
