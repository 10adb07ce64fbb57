/*
 * Stand-in for the MPAndroidChart v3 class com.github.mikephil.charting.animation.Easing: only the
 * easing option the app passes to animateY. The stand-in charts do not animate.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
