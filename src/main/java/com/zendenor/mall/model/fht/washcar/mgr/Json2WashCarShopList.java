/*
 * Converts a wash-shop list response, held as an org.json JSONObject, into WashCarShop objects.
 * json2WashCarShopList walks the "rows" array and reads each row's scalar fields through
 * JsonUtils. It builds the images list with json2WashCarShopImageList and the cover with
 * json2WashCarShopImage, handing both the same row. Each method returns null instead of an empty
 * result when its key is absent, JSON-null or empty, and also returns null when parsing throws, so
 * callers must null-check every result. Image URLs are stored with a fixed base path placed before
 * the server's imgUrl.
 */
package com.zendenor.mall.model.fht.washcar.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.washcar.vo.WashCarShop;
import com.zendenor.mall.model.fht.washcar.vo.WashCarShopImage;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2WashCarShopList {

    //json转洗车店列表
    public static List<WashCarShop> json2WashCarShopList(JSONObject jo){
        // Stays null until the input checks pass, and is returned as built once every row has been
        // read.
        List<WashCarShop> washCarShopList = null;
        try {
            // A null object, or a missing or JSON-null "rows" key, yields null rather than an
            // empty list.
            if (jo == null || jo.isNull("rows")){
                return null;
            }

            washCarShopList = new ArrayList<>();

            JSONArray joArray = jo.getJSONArray("rows");

            int joArrayLength = joArray.length();
            // An empty rows array also returns null, so a caller cannot tell "no shops" from "no
            // data" by the result alone.
            if (joArrayLength == 0){
                return null;
            }

            // Rows are appended in array order, so the returned list keeps the server's ordering.
            for (int i = 0; i < joArrayLength; i ++){
                // The cast assumes every element is a JSON object; an element of another type
                // throws ClassCastException, which the catch below turns into a null result for
                // the whole list, so one bad row discards the others.
                JSONObject rowJo = (JSONObject) joArray.get(i);
                if (rowJo != null){
                    String address = JsonUtils.getStringFromJson(rowJo, "address");
                    String areaId = JsonUtils.getStringFromJson(rowJo, "areaId");
                    String areaName = JsonUtils.getStringFromJson(rowJo, "areaName");
                    String businessHours = JsonUtils.getStringFromJson(rowJo, "businessHours");
                    String createTime = JsonUtils.getStringFromJson(rowJo, "createTime");
                    boolean del = JsonUtils.getBooleanFromJson(rowJo, "del");
                    String describe = JsonUtils.getStringFromJson(rowJo, "describe");
                    Long distance = JsonUtils.getLongFromJson(rowJo, "distance");
                    String distanceDescribe = JsonUtils.getStringFromJson(rowJo, "distanceDescribe");
                    String latitude = JsonUtils.getStringFromJson(rowJo, "latitude");
                    String longitude = JsonUtils.getStringFromJson(rowJo, "longitude");
                    boolean patronage = JsonUtils.getBooleanFromJson(rowJo, "patronage");
                    int patronageCount = JsonUtils.getIntFromJson(rowJo, "patronageCount");
                    String phone = JsonUtils.getStringFromJson(rowJo, "phone");
                    String score = JsonUtils.getStringFromJson(rowJo, "score");
                    int serviceCount = JsonUtils.getIntFromJson(rowJo, "serviceCount");
                    String shopName = JsonUtils.getStringFromJson(rowJo, "shopName");
                    Long shopTypeId = JsonUtils.getLongFromJson(rowJo, "shopTypeId");
                    String shopTypeName = JsonUtils.getStringFromJson(rowJo, "shopTypeName");
                    String updateTime = JsonUtils.getStringFromJson(rowJo, "updateTime");
                    // A row without images or coverImage still becomes a shop, with null in those
                    // fields, because both helpers catch their own exceptions and return null
                    // instead of failing the row.
                    List<WashCarShopImage> images = json2WashCarShopImageList(rowJo);

                    WashCarShop washCarShop = new WashCarShop();
                    washCarShop.setAddress(address);
                    washCarShop.setAreaId(areaId);
                    washCarShop.setAreaName(areaName);
                    washCarShop.setBusinessHours(businessHours);
                    washCarShop.setCreateTime(createTime);
                    washCarShop.setDel(del);
                    washCarShop.setDescribe(describe);
                    washCarShop.setDistance(distance);
                    washCarShop.setDistanceDescribe(distanceDescribe);
                    washCarShop.setLatitude(latitude);
                    washCarShop.setLongitude(longitude);
                    washCarShop.setPatronage(patronage);
                    washCarShop.setPatronageCount(patronageCount);
                    washCarShop.setPhone(phone);
                    washCarShop.setScore(score);
                    washCarShop.setServiceCount(serviceCount);
                    washCarShop.setShopName(shopName);
                    washCarShop.setShopTypeId(shopTypeId);
                    washCarShop.setShopTypeName(shopTypeName);
                    washCarShop.setUpdateTime(updateTime);
                    washCarShop.setImages(images);
                    washCarShop.setCoverImage(json2WashCarShopImage(rowJo));
                    washCarShopList.add(washCarShop);
                }
            }
        } catch (Exception e) {
            // Failures are reported to Bugly as caught exceptions and logged before returning
            // null; a list partly filled before the failure is dropped.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2WashCarShopList Json解析洗车列表出错" + e.toString());
            return null;
        }
        return washCarShopList;
    }

    public static WashCarShopImage json2WashCarShopImage(JSONObject jo){
        WashCarShopImage washCarShopImage = null;
        try {
            // Returns null when the row is null, the "coverImage" key is missing or JSON-null, or
            // coverImage is not an object, in which case getJSONObject throws and the catch
            // returns null.
            if (jo == null || jo.isNull("coverImage")){
                return null;
            }
            if (jo.length() == 0){
                return null;
            }

            washCarShopImage = new WashCarShopImage();

            JSONObject rowJo = jo.getJSONObject("coverImage");
            // Only a non-empty cover object produces a result; an empty {} falls through to the
            // final return null.
            if (rowJo != null && rowJo.length() != 0){
                boolean cover = JsonUtils.getBooleanFromJson(rowJo, "cover");
                boolean del = JsonUtils.getBooleanFromJson(rowJo, "del");
                String createTime = JsonUtils.getStringFromJson(rowJo, "createTime");
                int id = JsonUtils.getIntFromJson(rowJo, "id");
                String imageType = JsonUtils.getStringFromJson(rowJo, "imageType");
                String imgName = JsonUtils.getStringFromJson(rowJo, "imgName");
                String imgPath = JsonUtils.getStringFromJson(rowJo, "imgPath");
                String imgUrl = JsonUtils.getStringFromJson(rowJo, "imgUrl");
                String random = JsonUtils.getStringFromJson(rowJo, "random");

                washCarShopImage = new WashCarShopImage();
                washCarShopImage.setCover(cover);
                washCarShopImage.setDel(del);
                washCarShopImage.setCreateTime(createTime);
                washCarShopImage.setId(id);
                washCarShopImage.setImageType(imageType);
                washCarShopImage.setImgName(imgName);
                washCarShopImage.setImgPath(imgPath);
                // The server value is appended to a fixed base path, so a value such as a.jpg is
                // stored as the base path followed by a.jpg.
                washCarShopImage.setImgUrl("https://images.example/ims/" + imgUrl);
                washCarShopImage.setRandom(random);

                return washCarShopImage;
            }
        } catch (Exception e) {
            // Unlike the list parser, errors here are only logged, not reported to Bugly.
            LogUtils.v("json2WashCarShopImage" + e.toString());
            return null;
        }
        return null;
    }

    //json转洗车店图片list
    public static List<WashCarShopImage> json2WashCarShopImageList(JSONObject jo){
        // Applies the same field mapping and URL prefix as the cover parser, but to every object
        // in the row's "images" array.
        List<WashCarShopImage> washCarShopImageList = null;
        try {
            if (jo == null || jo.isNull("images")){
                return null;
            }
            if (jo.length() == 0){
                return null;
            }

            washCarShopImageList = new ArrayList<>();
            JSONArray joArray = jo.getJSONArray("images");

            int joArrayLength = joArray.length();

            // As with rows, an empty images array yields null rather than an empty list; for two
            // image objects the result has two entries in array order.
            if (joArrayLength == 0){
                return null;
            }

            for (int i = 0; i < joArrayLength; i ++){
                // The same cast assumption holds as in the rows loop: a non-object entry throws,
                // and the catch makes the whole image list null, which the shop row then stores.
                JSONObject rowJo = (JSONObject) joArray.get(i);
                if (rowJo != null){
                    boolean cover = JsonUtils.getBooleanFromJson(rowJo, "cover");
                    boolean del = JsonUtils.getBooleanFromJson(rowJo, "del");
                    String createTime = JsonUtils.getStringFromJson(rowJo, "createTime");
                    int id = JsonUtils.getIntFromJson(rowJo, "id");
                    String imageType = JsonUtils.getStringFromJson(rowJo, "imageType");
                    String imgName = JsonUtils.getStringFromJson(rowJo, "imgName");
                    String imgPath = JsonUtils.getStringFromJson(rowJo, "imgPath");
                    String imgUrl = JsonUtils.getStringFromJson(rowJo, "imgUrl");
                    String random = JsonUtils.getStringFromJson(rowJo, "random");

                    WashCarShopImage washCarShopImage = new WashCarShopImage();
                    washCarShopImage.setCover(cover);
                    washCarShopImage.setDel(del);
                    washCarShopImage.setCreateTime(createTime);
                    washCarShopImage.setId(id);
                    washCarShopImage.setImageType(imageType);
                    washCarShopImage.setImgName(imgName);
                    washCarShopImage.setImgPath(imgPath);
                    washCarShopImage.setImgUrl("https://images.example/ims/" + imgUrl);
                    washCarShopImage.setRandom(random);
                    washCarShopImageList.add(washCarShopImage);
                }
            }

            return washCarShopImageList;
        } catch (Exception e) {
            LogUtils.v("json2WashCarShopImageList" + e.toString());
            return null;
        }
    }
}
