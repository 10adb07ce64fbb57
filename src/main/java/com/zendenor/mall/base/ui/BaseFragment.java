package com.zendenor.mall.base.ui;

import android.support.v4.app.Fragment;

/**
 * 描述:Base Fragment
 *
 */
public abstract class BaseFragment extends Fragment {

}
