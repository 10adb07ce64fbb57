/*
 * Stand-in for the MPAndroidChart v3 class com.github.mikephil.charting.components.Description: the
 * text a chart shows as its description.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public Description() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
