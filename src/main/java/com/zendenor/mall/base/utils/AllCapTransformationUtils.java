/*
 * Display-only transformation that shows each ASCII lowercase letter as the uppercase letter at
 * the same index of the replacement array.
 */
package com.zendenor.mall.base.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 描述: 输入框小写字母显示为大写（只改变显示，输入的内容不变）
 */
public class AllCapTransformationUtils extends ReplacementTransformationMethod {

    /**
     * Must match UPPER in length and order, because characters are paired by index.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();

    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
