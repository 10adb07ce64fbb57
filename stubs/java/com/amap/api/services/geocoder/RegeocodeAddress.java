package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK class RegeocodeAddress. Addresses come from a small table of
 * Chinese cities (centre point, province, city, district, city code, area code): a point gets the
 * place of the nearest city centre.
 */
public class RegeocodeAddress {
    private static final String[][] PLACES = {
            // lat, lng, province, city, district, city code, area code
            {"39.9042", "116.4074", "北京市", "北京市", "东城区", "010", "110101"},
            {"31.2304", "121.4737", "上海市", "上海市", "黄浦区", "021", "310101"},
            {"39.0842", "117.2010", "天津市", "天津市", "和平区", "022", "120101"},
            {"29.5630", "106.5516", "重庆市", "重庆市", "渝中区", "023", "500103"},
            {"23.1291", "113.2644", "广东省", "广州市", "越秀区", "020", "440104"},
            {"22.5431", "114.0579", "广东省", "深圳市", "福田区", "0755", "440304"},
            {"30.2741", "120.1551", "浙江省", "杭州市", "上城区", "0571", "330102"},
            {"32.0603", "118.7969", "江苏省", "南京市", "玄武区", "025", "320102"},
            {"30.5928", "114.3055", "湖北省", "武汉市", "江岸区", "027", "420102"},
            {"30.5728", "104.0668", "四川省", "成都市", "锦江区", "028", "510104"},
            {"34.3416", "108.9398", "陕西省", "西安市", "新城区", "029", "610102"},
            {"36.6512", "117.1201", "山东省", "济南市", "历下区", "0531", "370102"},
            {"34.7466", "113.6254", "河南省", "郑州市", "中原区", "0371", "410102"},
            {"41.8057", "123.4315", "辽宁省", "沈阳市", "和平区", "024", "210102"},
    };

    private final String province, city, district, cityCode, adCode;

    private RegeocodeAddress(String[] place) {
        province = place[2];
        city = place[3];
        district = place[4];
        cityCode = place[5];
        adCode = place[6];
    }

    /** Stand-in only: the place of the table city nearest to the point. */
    public static RegeocodeAddress near(double latitude, double longitude) {
        String[] nearest = PLACES[0];
        double best = Double.MAX_VALUE;
        for (String[] place : PLACES) {
            double dLat = Double.parseDouble(place[0]) - latitude;
            double dLng = (Double.parseDouble(place[1]) - longitude) * Math.cos(Math.toRadians(latitude));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        return new RegeocodeAddress(nearest);
    }

    public String getFormatAddress() {
        return (province.equals(city) ? "" : province) + city + district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
