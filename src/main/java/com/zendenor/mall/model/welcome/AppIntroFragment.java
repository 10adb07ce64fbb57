/*
 * Intro slide whose layout is chosen by the caller: newInstance stores the layout id in the
 * arguments bundle, onCreate reads it back, and the base class inflates it through
 * getLayoutResource.
 */
package com.zendenor.mall.model.welcome;

import android.os.Bundle;

public class AppIntroFragment extends BaseAppIntroFragment {

    private static final String ARG_LAYOUT_RES_ID = "layoutResId";
    private int layoutResId;

    public static AppIntroFragment newInstance(int layoutResId) {
        AppIntroFragment fragment = new AppIntroFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without that argument layoutResId stays 0, and that is what getLayoutResource then
        // returns.
        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
            layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
        }
    }

    @Override
    protected int getLayoutResource() {
        return layoutResId;
    }

    @Override
    protected void onInitView() {
        // NON-OP
    }
}
