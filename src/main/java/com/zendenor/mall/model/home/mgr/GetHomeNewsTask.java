/*
 * Fetches the home headline news by posting an empty JSON object and parsing the reply through
 * Json2HomeNews, so callers get null rather than an exception when data is missing or malformed.
 */
package com.zendenor.mall.model.home.mgr;

import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.model.home.vo.HomeNews;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取首页新闻头条
 *
 */
public class GetHomeNewsTask extends OkHttpPostJsonTask<List<HomeNews>> {

    @Override
    protected JSONObject initParams() {
        return new JSONObject();
    }

    @Override
    protected List<HomeNews> parseResponse(JSONObject response) {
        return Json2HomeNews.json2HotNewsList(response);

    }

    @Override
    protected String initAction() {
        return "https://portal.example/ims/sys/news/phone/getNewsList.shtml";
    }
}
