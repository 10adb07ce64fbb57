package com.zendenor.mall.base.vo;

import android.os.Parcelable;

/**
 * 所有 VO类 的基类
 */
public abstract class BaseVO implements Parcelable {
}
