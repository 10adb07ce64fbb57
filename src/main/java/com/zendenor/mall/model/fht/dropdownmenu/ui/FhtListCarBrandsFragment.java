/*
 * Inflates the car-brand layout for the drop-down menu and adds no behaviour of its own beyond
 * what BaseFragment provides.
 */
package com.zendenor.mall.model.fht.dropdownmenu.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseFragment;
import com.zendenor.mall.model.fht.dropdownmenu.listener.DropDownMenuClickListener;

public class FhtListCarBrandsFragment extends BaseFragment {

    private DropDownMenuClickListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view to container itself.
        return inflater.inflate(R.layout.activity_fragment_fht_list_carbrands, container, false);
    }

}
