package com.zendenor.mall.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 应用内 Fragment 的基类。
 * <li> onCreateView 加载 {@link #getLayoutResource()} 指定的布局并绑定 ButterKnife
 * <li> onViewCreated 注册 EventBus 后调用 {@link #onInitView()} 初始化控件
 * <li> onDestroyView 注销 EventBus；绑定在 onDetach 时才解除，子类在 onDestroyView / onDestroy 中
 * 调用 super 之后仍可以使用绑定的控件（例如地图的 onDestroy）
 */
public abstract class BaseAppFragment extends BaseFragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResource(), container, false);

        // A view created again (for example by a pager) gets a fresh binding; the old one is
        // released first.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //注册 EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        onInitView();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {// 参数必须为 String

    }

    /** 设置布局文件 */
    protected abstract int getLayoutResource();

    /** Fragment 标题 */
    protected abstract String getFragmentTitle();

    /** 初始化控件 */
    protected abstract void onInitView();
}
