package com.zendenor.mall.base.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * 描述: 所有带工具栏的 Activity 基类（BaseActivity、BaseActivityCoordinator、
 * BaseActivityCoordinatorHorizontalBanner、BaseActivityCoordinatorSearch、BaseActivityElevationNo 等）的公共父类。
 * <p>
 * 各个子基类自行完成布局、EventBus 注册以及 {@link com.zendenor.mall.base.helper.AppManagerHelper} 的登记，
 * 这里只提供统一的继承层级。
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

}
