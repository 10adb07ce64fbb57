/*
 * Builds HomeNews items from a news-list reply, one per object in its data array, mirroring the
 * banner parser field for field and prefixing the image and news paths with the same portal base.
 * A missing data key, a JSON null or any parse error yields null; only a well-formed reply yields
 * a list, which may be empty.
 */
package com.zendenor.mall.model.home.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.home.vo.HomeNews;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接口返回的json解析成对象
 */

public class Json2HomeNews {

    public static List<HomeNews> json2HotNewsList(JSONObject json) {
        List<HomeNews> homeNewsList = null;
        try {
            // Null input is checked before isNull, so a null reply reaches the else branch rather
            // than throwing.
            if (json != null && !json.isNull("data")) {
                homeNewsList = new ArrayList<HomeNews>();
                JSONArray data = json.getJSONArray("data");
                int size = data.length();
                for (int i = 0; i < size; ++i) {
                    // A non-object element throws here, and the catch turns the whole result into
                    // null, dropping the items already added.
                    JSONObject object = (JSONObject) data.get(i);
                    if (object != null) {
                        String createTime = JsonUtils.getStringFromJson(object, "createTime");
                        String imgName = JsonUtils.getStringFromJson(object, "imgName");
                        String imgPath = JsonUtils.getStringFromJson(object, "imgPath");
                        String imgUrl = JsonUtils.getStringFromJson(object, "imgUrl");
                        String newsTitle = JsonUtils.getStringFromJson(object, "newsTitle");
                        String newsUrl = JsonUtils.getStringFromJson(object, "newsUrl");
                        String summary = JsonUtils.getStringFromJson(object, "summary");
                        int typeId = JsonUtils.getIntFromJson(object, "typeId");
                        HomeNews homeNews = new HomeNews();
                        homeNews.setCreateTime(createTime);
                        homeNews.setImgName(imgName);
                        homeNews.setImgPath(imgPath);
                        // Only imgUrl and a non-empty newsUrl get the base prefix; imgPath and the
                        // other text fields are copied unchanged.
                        homeNews.setImgUrl("https://portal.example/ims/" + imgUrl);
                        homeNews.setNewsTitle(newsTitle);
                        homeNews.setNewsUrl(newsUrl == null || newsUrl.isEmpty() ? "" : "https://portal.example/ims/" + newsUrl);//添加域名
                        homeNews.setSummary(summary);
                        homeNews.setTypeId(typeId);
                        homeNewsList.add(homeNews);
                    }
                }
            } else {
                homeNewsList = null;
            }
        } catch (Exception e) {
            // After reporting and logging, the error is absorbed and null is returned, so callers
            // must check for null instead of catching.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2HotNewsList Json解析热点新闻出错" + e.toString());
            homeNewsList = null;
        }
        return homeNewsList;
    }
}
