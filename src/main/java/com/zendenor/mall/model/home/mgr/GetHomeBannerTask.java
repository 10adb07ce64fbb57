/*
 * Fetches the home carousel list by posting an empty JSON object and turning the reply into
 * HomeBanner items through Json2HomeBanner, which yields null when the reply has no data or fails
 * to parse.
 */
package com.zendenor.mall.model.home.mgr;

import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.model.home.vo.HomeBanner;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取首页轮播图数据
 *
 */

public class GetHomeBannerTask extends OkHttpPostJsonTask<List<HomeBanner>> {

    @Override
    protected JSONObject initParams() {
        return new JSONObject();
    }

    @Override
    protected List<HomeBanner> parseResponse(JSONObject response) {
        return Json2HomeBanner.json2HorizontalBannerAdInfo(response);

    }

    @Override
    protected String initAction() {
        return "https://portal.example/ims/sys/news/phone/getCarouselList.shtml";
    }
}
