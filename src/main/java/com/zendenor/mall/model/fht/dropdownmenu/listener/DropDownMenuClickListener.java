/*
 * Declares one callback that receives the clicked View, an int list type and an untyped item
 * object.
 */
package com.zendenor.mall.model.fht.dropdownmenu.listener;

import android.view.View;

public interface DropDownMenuClickListener {
    void OnDropDownMenuItemClickListener(View view,int listType, Object o);
}
