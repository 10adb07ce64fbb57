/*
 * Turns a carousel reply into HomeBanner objects, one per element of its data array, copying the
 * text fields and typeId and prefixing the image and news paths with a fixed portal base. Any
 * failure is reported to the crash reporter and logged, and the caller gets null instead of a
 * partial list.
 */
package com.zendenor.mall.model.home.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.home.vo.HomeBanner;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接口返回的json解析成对象
 */

public class Json2HomeBanner {

    public static List<HomeBanner> json2HorizontalBannerAdInfo(JSONObject json) {
        List<HomeBanner> bannerAdInfos = null;
        try {
            // isNull is true for both a missing key and a JSON null, so either case returns null;
            // an empty array instead returns an empty list, which callers must treat differently.
            if (json != null && !json.isNull("data")) {
                bannerAdInfos = new ArrayList<HomeBanner>();
                JSONArray data = json.getJSONArray("data");
                int size = data.length();
                for (int i = 0; i < size; ++i) {
                    // The cast throws if an element is not an object; the catch below then
                    // discards every banner already parsed, and the whole result becomes null.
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
                        HomeBanner bannerAdInfo = new HomeBanner();
                        bannerAdInfo.setCreateTime(createTime);
                        bannerAdInfo.setImgName(imgName);
                        bannerAdInfo.setImgPath(imgPath);
                        // The image path and any non-empty news path from the reply are appended to the
                        // same fixed base, so the banner holds full URLs while imgPath stays as received.
                        bannerAdInfo.setImgUrl("https://portal.example/ims/" + imgUrl);
                        bannerAdInfo.setNewsTitle(newsTitle);
                        bannerAdInfo.setNewsUrl(newsUrl == null || newsUrl.isEmpty() ? "" : "https://portal.example/ims/" + newsUrl);//添加域名
                        bannerAdInfo.setSummary(summary);
                        bannerAdInfo.setTypeId(typeId);
                        bannerAdInfos.add(bannerAdInfo);
                    }
                }
            } else {
                bannerAdInfos = null;
            }
        } catch (Exception e) {
            // The exception is absorbed after reporting, so a malformed reply never reaches the
            // caller as an error.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2HotNewsList Json解析轮播广告出错" + e.toString());
            bannerAdInfos = null;
        }
        return bannerAdInfos;
    }
}
