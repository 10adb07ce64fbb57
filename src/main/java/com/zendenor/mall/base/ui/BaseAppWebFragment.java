package com.zendenor.mall.base.ui;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 承载网页内容的 Fragment 基类，生命周期与控件绑定同 {@link BaseAppFragment}。
 */
public abstract class BaseAppWebFragment extends BaseAppFragment {

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {// 参数必须为 String

    }
}
