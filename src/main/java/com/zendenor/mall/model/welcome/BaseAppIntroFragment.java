/*
 * Base for intro slides that inflates the subclass's layout once and keeps that view across
 * onCreateView calls. It binds ButterKnife to the view, then lets the subclass set it up in
 * onInitView. It also hands the host activity to AppManagerHelper when the view is created and
 * again when the fragment is destroyed.
 */
package com.zendenor.mall.model.welcome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.ui.BaseFragment;

public abstract class BaseAppIntroFragment extends BaseFragment{
    protected View rootView;

    /**
     * Basic fragment lifecycle
     */

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        ButterKnife.bind(this, rootView);
        // 避免缓存时，出现删除view的问题
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused rootView may still be attached to its old container; detaching it avoids the
        // "child already has a parent" error when the fragment adds it again.
        if (parent != null) {
            parent.removeView(rootView);
        }
        onInitView();
        AppManagerHelper.INSTANCE.addActivity(getActivity());
        return rootView;
    }

    public String getName() {
        // Returns BaseAppFragment's class name for every subclass.
        return BaseAppFragment.class.getName();
    }

    @Override
    public void onDestroy() {
        AppManagerHelper.INSTANCE.finishActivity(getActivity());
        super.onDestroy();
    }

    /** 初始化控件 */
    protected abstract void onInitView();

    /** 设置布局文件 */
    protected abstract int getLayoutResource();
}
