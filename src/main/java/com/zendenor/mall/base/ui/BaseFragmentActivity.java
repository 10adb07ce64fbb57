package com.zendenor.mall.base.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendenor.mall.base.helper.AppManagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 承载多个 Fragment（底部标签切换）的 Activity 基类。
 * <li> onCreate 时注册 EventBus，并登记到 {@link AppManagerHelper} 的界面栈中
 * <li> setContentView 之后绑定 ButterKnife，子类在 setContentView 返回后即可使用注解绑定的控件
 * <li> onDestroy 时注销 EventBus、解除绑定并从界面栈中移除
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册 EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        AppManagerHelper.INSTANCE.addActivity(this);
    }

    /**
     * 设置布局后立即绑定控件
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // A second call replaces the earlier binding, so the fields always point into the current
        // content view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {// 参数必须为 String

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        AppManagerHelper.INSTANCE.finishActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
