/*
 * Supplies the base fragment with a layout resource and a title string from resources, and does no
 * view setup, so the screen shows only what that layout declares.
 */
package com.zendenor.mall.model.fht.call.ui;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseAppFragment;

public class CallFragment extends BaseAppFragment {


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_call;
    }

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.home_tab_local_specialty);
    }

    @Override
    protected void onInitView() {

    }
}
