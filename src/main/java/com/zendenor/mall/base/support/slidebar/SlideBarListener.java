package com.zendenor.mall.base.support.slidebar;

/**
 * Told the position the user released a {@link SlideBar} on.
 */
public interface SlideBarListener {

    void onPositionSelected(int position);
}
